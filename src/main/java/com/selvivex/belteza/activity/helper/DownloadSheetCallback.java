/*
 * Cancels EasyHttp requests tagged "requestTag" once the bottom sheet this callback watches
 * becomes hidden; all other sheet states and all slide movement are ignored.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hjq.http.EasyHttp;

public final class DownloadSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    @Override
    public final void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }

    @Override
    public final void onStateChanged(@NonNull View bottomSheet, int newState) {
        switch (newState) {
            case BottomSheetBehavior.STATE_COLLAPSED:
            case BottomSheetBehavior.STATE_DRAGGING:
            case BottomSheetBehavior.STATE_EXPANDED:
            case BottomSheetBehavior.STATE_HALF_EXPANDED:
            case BottomSheetBehavior.STATE_SETTLING:
                break;
            // Hiding the sheet, by swipe or by a setState(STATE_HIDDEN) call, stops any request
            // still running under that tag.
            case BottomSheetBehavior.STATE_HIDDEN:
                EasyHttp.cancel("requestTag");
                break;
        }
    }
}
