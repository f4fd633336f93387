/*
 * Runs one deferred action for EffectActivity, chosen by the mode fixed at construction. Modes 0
 * and 1 notify the wallpaper service, modes 2 and 3 show a warning or an error message, and any
 * other mode flags a generation in progress and generates the effect.
 */
package com.selvivex.belteza.activity.helper;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.service.TWPWallpaperServicesR;


import app.config4.AppStorage;
import messages.AppMessages;

public final class EffectRunnable implements Runnable {
    public final int mode;
    public final EffectActivity activity;

    public EffectRunnable(EffectActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        EffectActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                TWPWallpaperServicesR.notifySettingsChanged(activity);
                break;
            case 1:
                TWPWallpaperServicesR.notifySettingsChanged(activity);
                break;
            case 2:

                AppMessages.showWarning(activity, App.context.getString(R.string.effect_app_restart));
                break;
            case 3:
                AppMessages.showError(activity, App.context.getString(R.string.image_save_failed));
                break;
            default:
                // gen_process is set before generateEffect runs and stays set if it throws.
                // EffectState.stopRendering reads and clears this flag to decide whether to
                // refresh the preview.
                AppStorage.getIdCache().putBoolean("gen_process", true);
                try {

                    activity.generateEffect();
                } catch (Exception e) {
                    // Failure is ignored.
                }
                break;
        }
    }
}
