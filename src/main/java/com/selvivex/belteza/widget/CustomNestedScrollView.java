package com.selvivex.belteza.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import app.belteza.listeners.SwitchTask;

/**
 * NestedScrollView used as the content of the editor's bottom-sheet panels. Once attached it nudges
 * itself one pixel down (SwitchTask 12), so the sheet behaviour sees a scrolled child and hands
 * drags at the top edge back to the sheet.
 */
public class CustomNestedScrollView extends NestedScrollView {

    public CustomNestedScrollView(Context context) {
        super(context);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(new SwitchTask(this, 12));
    }
}
