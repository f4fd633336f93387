/*
 * Bottom sheet for buying unlocks. onCreateView inflates the sheet and styles the price labels
 * with spans. It then binds a ProductAdapter over the products list in a wrapping Flexbox layout
 * and sets a DockListenerAdapter as the adapter's listener. Both action views receive a
 * DockClickListener with mode 2.
 */
package com.selvivex.belteza.fragment;

import app.belteza.listeners.DockClickListener;

import app.dock2.DockListenerAdapter;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.R;
import com.selvivex.belteza.adapter.ProductAdapter;
import com.selvivex.belteza.bean.ProductBean;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class PurchaseFragment extends BottomSheetDialogFragment
{
    public RecyclerView productList;
    public TextView unlockOneText;
    public TextView unlockAllText;
    public TextView originalPriceText;
    public View firstActionView;
    public View secondActionView;
    /**
     * The same list object that the adapter's beans field holds, so changes to it reach the
     * adapter.
     */
    public ArrayList products;
    /**
     * Index of the chosen product, reset to 0 each time the view is created.
     */
    public int selectedIndex;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            String value = getArguments().getString("param1");
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Uses the fragment's own theme for the sheet.
        return new BottomSheetDialog(requireContext(), getTheme());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(2131558446, container, false);
        productList = view.findViewById(2131362589);
        unlockOneText = view.findViewById(2131362896);
        unlockAllText = view.findViewById(2131362891);
        originalPriceText = view.findViewById(2131362800);
        firstActionView = view.findViewById(2131362895);
        secondActionView = view.findViewById(2131362890);

        SpannableString spannableString = new SpannableString("Unlock one ($0.99)");
        int color = getResources().getColor(R.color.subtitle, null);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        // "Unlock one (" takes up indices 0 to 11, so 12 to 17 (end exclusive) colours just
        // "$0.99".
        spannableString.setSpan(colorSpan, 12, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        unlockOneText.setText(spannableString);

        SpannableString spannableString2 = new SpannableString("Unlock all ($4.99)");
        int colorDiscount = getResources().getColor(R.color.discount_color, null);
        ForegroundColorSpan colorDiscountSpan = new ForegroundColorSpan(colorDiscount);
        // The same offsets on a string of the same length pick out "$4.99", here in the discount
        // colour.
        spannableString2.setSpan(colorDiscountSpan, 12, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        unlockAllText.setText(spannableString2);

        SpannableString spannableStringOriginal = new SpannableString("Original price (10 * $0.99 = $9.9)");
        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
        // The strike-through runs from 16 to the end at 34, covering "10 * $0.99 = $9.9)" and
        // leaving "Original price (" plain.
        spannableStringOriginal.setSpan(strikethroughSpan, 16, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int colorDiscount2 = getResources().getColor(R.color.discount_color, null);
        ForegroundColorSpan colorDiscountSpan2 = new ForegroundColorSpan(colorDiscount2);
        // 29 to 33 picks out "$9.9", which gets the discount colour and a bold style through
        // StyleSpan(1), since Typeface.BOLD is 1.
        spannableStringOriginal.setSpan(colorDiscountSpan2, 29, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan styleSpan = new StyleSpan(1);
        spannableStringOriginal.setSpan(styleSpan, 29, 33, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        originalPriceText.setText(spannableStringOriginal);

        selectedIndex = 0;
        ArrayList productBeans = new ArrayList();
        if (!productBeans.isEmpty())
        {
            ProductBean productBean = (ProductBean) productBeans.get(0);
            // The first bean, when there is one, is marked as chosen so that it matches
            // selectedIndex 0.
            productBean.hasChoose = true;
        }
        this.products = productBeans;
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        // Row direction with wrapping lays the items out left to right, aligned to the start, and
        // starts a new line when a row is full.
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        productList.setLayoutManager(layoutManager);
        ArrayList orginal = this.products;
        ProductAdapter productAdapter = new ProductAdapter();
        productAdapter.beans = orginal;
        productList.setAdapter(productAdapter);
        productAdapter.listener =
                new DockListenerAdapter(PurchaseFragment.this, productAdapter);
        // Both views get separate but identical DockClickListener instances with mode 2.
        firstActionView.setOnClickListener(new DockClickListener(2));
        secondActionView.setOnClickListener(new DockClickListener(2));
        return view;
    }
}
