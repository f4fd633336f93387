/*
 * Linear layout that announces each touch it handles on the shared RxBus, then falls back to the
 * standard touch and click handling.
 */
package com.selvivex.belteza.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.selvivex.base.common.rxbus.RxBus;

/**
 * 自定义LinearLayoutCompat
 */
public class CustomLinearLayoutCompat extends LinearLayoutCompat {

    public CustomLinearLayoutCompat(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // post event code 7 on the bus for every touch event
        RxBus.getInstance().send(7, Boolean.TRUE);
        // The bus post happens for every action type, not only ACTION_DOWN, and before the default
        // result is computed.
        return super.onTouchEvent(event);
    }

    @Override
    public final boolean performClick() {
        return super.performClick();
    }
}
