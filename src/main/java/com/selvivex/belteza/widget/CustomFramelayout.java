/*
 * Frame layout that, on each touch-down seen while deciding interception, re-enables dragging on
 * the bottom sheet behavior it holds, then leaves the interception result to the default
 * FrameLayout logic.
 */
package com.selvivex.belteza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * 自定义FrameLayout
 */
public class CustomFramelayout extends FrameLayout {

    /**
     * Must be assigned by the owner before any touch reaches this view, since every ACTION_DOWN
     * calls into it.
     */
    public BottomSheetBehavior bottomSheetBehavior;

    public CustomFramelayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // flag the attached bottom sheet behavior on every touch down
            bottomSheetBehavior.setDraggable(true);
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
