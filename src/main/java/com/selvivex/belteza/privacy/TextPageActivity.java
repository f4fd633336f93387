package com.selvivex.belteza.privacy;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selvivex.belteza.R;

import app.belteza.listeners.DockClickListener2;

/**
 * A page that shows a close button, a title and a long text, scrollable (the terms and the
 * privacy policy). The given bindings of these pages hold no views, so the page builds its few
 * views itself.
 */
abstract class TextPageActivity extends AppCompatActivity {

    public TextView titleView;
    public TextView textView;

    /** String resource of the title. */
    abstract int titleRes();

    /** String resource of the text. */
    abstract int textRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = dp(20);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(padding, padding, padding, padding);

        // DockClickListener2 kind 6 closes the privacy policy and kind 7 the terms.
        Button close = new Button(this);
        close.setId(R.id.closeButton);
        close.setText(R.string.h5a_close);
        close.setOnClickListener(new DockClickListener2(this, this instanceof TermsActivity ? 7 : 6));
        column.addView(close);

        titleView = new TextView(this);
        titleView.setText(titleRes());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setTextColor(0xFFFFFFFF);
        column.addView(titleView);

        textView = new TextView(this);
        textView.setText(textRes());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(0xD9FFFFFF);
        textView.setLineSpacing(dp(4), 1f);
        textView.setTextIsSelectable(true);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(12);
        column.addView(textView, params);

        ScrollView scroll = new ScrollView(this);
        scroll.setBackgroundColor(getColor(R.color.h1_splash_background));
        scroll.addView(column);
        setContentView(scroll);
        setTitle(titleRes());
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
