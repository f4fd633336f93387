/*
 * Lists product names as selectable tiles. A chosen product is painted with a selected drawable
 * and the rest with the black50 color, with white text in both cases. Taps go to
 * ActionClickListener with the bean, the holder and tag 4.
 */
package com.selvivex.belteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dock2.DockListenerAdapter;
import app.ui5.TitleViewHolder;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.ActionClickListener;
import com.selvivex.belteza.bean.ProductBean;

import java.util.ArrayList;

public class ProductAdapter extends RecyclerView.Adapter<TitleViewHolder> {
    /**
     * This list is set from outside, and getItemCount and onBindViewHolder read it without a null
     * check, so it must be assigned before the list is shown.
     */
    public ArrayList<ProductBean> beans;
    public DockListenerAdapter listener;


    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_genspace, parent, false);
        TitleViewHolder holder = new TitleViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, int position) {
        ProductBean bean = beans.get(position);
        holder.titleView.setText(bean.name);
        // Both branches set the background and text color because holders are reused. A tile that
        // once showed a chosen product must be repainted when it binds an unchosen one.
        if (bean.hasChoose) {
            holder.itemView.setBackground(App.instance.getResources().getDrawable(R.drawable.item_product_detail_bottom_selected, null));
            holder.titleView.setTextColor(App.instance.getResources().getColor(R.color.white, null));
        } else {
            holder.itemView.setBackgroundColor(App.instance.getResources().getColor(R.color.black50, null));
            holder.titleView.setTextColor(App.instance.getResources().getColor(R.color.white, null));
        }
        holder.itemView.setOnClickListener(new ActionClickListener(this, bean, holder, 4));
    }


    @Override
    public int getItemCount() {
        return beans.size();
    }
}
