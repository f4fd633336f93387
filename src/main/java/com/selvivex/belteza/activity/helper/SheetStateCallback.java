/*
 * Starts the first page load the first time the sheet is fully expanded, and cancels the tagged
 * page request whenever the sheet is hidden.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.http.EasyHttp;

public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {

    public final OnlinePicSheet owner;

    public SheetStateCallback(OnlinePicSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_EXPANDED:
                if (owner.pendingLoad) {
                    // Cleared before loading, so later expansions never start another initial
                    // load.
                    owner.pendingLoad = false;
                    owner.loadPage(owner.page);
                }
                break;
            case BottomSheetBehavior.STATE_HIDDEN:
                EasyHttp.cancel("requestTag");
                break;
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
