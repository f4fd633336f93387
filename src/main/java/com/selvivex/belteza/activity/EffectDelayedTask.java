/*
 * Deferred actions for the effect screen, posted as Runnables and chosen by type. Types 0 to 2
 * expand the bottom sheet and open the dock, effect or picture panel; type 4 reloads the engine's
 * effects if an engine exists. Type 3 resets the system-settings tag after its hide animation and
 * posts a follow-up task that recomputes the sheet's peek height from the screen size and the top
 * bar.
 */
package com.selvivex.belteza.activity;

import android.content.Intent;
import android.view.View;

import com.selvivex.belteza.App;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.constants.ImageUtils;
import app.helper.AppHelper;

public final class EffectDelayedTask implements Runnable {
    public final int type;
    public final EffectActivity activity;

    public EffectDelayedTask(EffectActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type){
            case 0:
                EffectActivity activity = this.activity;
                if (activity.bottomSheetBehavior != null){
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                // Replaces the activity's intent with an empty one, so later getIntent calls no
                // longer see the extras of the launching intent.
                activity.setIntent(new Intent());
                activity.openDockPanel();
                break;
            case 1:
                activity = this.activity;
                if (activity.bottomSheetBehavior != null){
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                activity.setIntent(new Intent());
                activity.openEffectPanel();
                break;
            case 2:
                activity = this.activity;
                if (activity.bottomSheetBehavior != null){
                    activity.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                activity.setIntent(new Intent());
                activity.openPicturePanel();
                break;
            case 3:
                activity = this.activity;
                activity.binding.layoutMain.sysSetTag.setVisibility(View.GONE);
                activity.binding.layoutMain.sysSetTag.setTranslationY(0);
                activity.binding.layoutMain.sysSetTag.setAlpha(1f);
                // Posts the peek-height task to the top bar so it runs as a later message on the
                // UI thread, after this end action returns.
                activity.binding.layoutMain.topBar.post(new EffectDelayedTask(activity,5));
                break;
            case 4:
                if (this.activity.wallpaperRenderer != null && this.activity.wallpaperRenderer.engine != null){
                    this.activity.wallpaperRenderer.engine.reloadEffects();
                }
                break;
            default:
                activity = this.activity;
                activity.binding.layoutMain.topBar.requestLayout();
                // Peek height is the largest screen dimension minus the top bar height and a
                // dimension resource. For example, 2400 minus 160 minus 48 gives 2192 pixels,
                // applied with animation.
                int screenHeight = ImageUtils.getMaxScreenDimension(App.instance);
                int peekHeight = screenHeight - activity.binding.layoutMain.topBar.getHeight() - AppHelper.getDimenPixels(2131165335);
                activity.bottomSheetBehavior.setPeekHeight(peekHeight,true);
                break;
        }
    }
}
