/*
 * Bottom sheet callback for SplitActivity. It keeps expandButton selected exactly when the sheet's
 * state is 3, STATE_EXPANDED, and ignores slide progress.
 */
package com.selvivex.belteza.activity;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class SplitSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final SplitActivity activity;

    public SplitSheetCallback(SplitActivity splitActivity) {
        this.activity = splitActivity;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int newState) {
        this.activity.binding.expandButton.setSelected(newState == 3);
    }
}
