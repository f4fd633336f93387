/*
 * Bottom sheet callback that resizes the sheet while it slides, so its height equals peekHeight
 * minus its current top. State changes are ignored.
 */
package com.selvivex.belteza.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * BottomSheet 高度同步回调
 */
public final class BottomSheetHeightSync extends BottomSheetBehavior.BottomSheetCallback {
    public final int peekHeight;

    public BottomSheetHeightSync(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        int top = bottomSheet.getTop();
        // For example, a peekHeight of 2000 with the sheet's top at 800 gives a height of 1200.
        // The cast needs the sheet to sit in a CoordinatorLayout, and a new layout is set only
        // when the height actually changes.
        int height = peekHeight - top;
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            bottomSheet.setLayoutParams(lp);
        }
    }
}
