package com.selvivex.belteza.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selvivex.base.wallpaper.ZoomMode;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.dialog.LoadingDialog;
import com.selvivex.belteza.dialog.MessageDialog;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import app.config4.AppStorage;
import app.belteza.listeners.BackgroundTask;
import message.AppMessages;
import option.DockOptionListener;
import queue.EffectQueue;

/**
 * Handles radio choices on the effect settings panel and the crop result. Type selects the group:
 * 0 eye protection, 1 zoom mode, 3 dock zoom, 5 monet colour, 6 wallpaper zoom, anything else the
 * accelerometer.
 */
public final class EffectChoiceListener implements DockOptionListener, ActivityResultCallback {
    public final int type;
    public final EffectActivity activity;

    public EffectChoiceListener(EffectActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(int id) {
        EffectActivity activity = this.activity;
        switch (type){
            case 0:
                // Stores 0 for off and 1 for the 15 button. Any other id is treated as schedule
                // and stores 2. The preview engine is refreshed only when it exists.
                if (id == R.id.eye_protection_off){
                    activity.binding.settings.options.eyeProtectionGroup.check(R.id.eye_protection_off);
                    AppStorage.getIdCache().putInt("night_eye_protection",0);
                    if (activity.preview != null && activity.preview.engine != null){
                        activity.preview.engine.effects.updateEyeProtection();
                    }
                } else if (id == R.id.eye_protection_15){
                    activity.binding.settings.options.eyeProtectionGroup.check(R.id.eye_protection_15);
                    AppStorage.getIdCache().putInt("night_eye_protection",1);
                    if (activity.preview != null && activity.preview.engine != null) {
                        activity.preview.engine.effects.updateEyeProtection();
                    }
                } else {
                    activity.binding.settings.options.eyeProtectionGroup.check(R.id.eye_protection_Schedule);
                    AppStorage.getIdCache().putInt("night_eye_protection",2);
                    if (activity.preview != null && activity.preview.engine != null) {
                        activity.preview.engine.effects.updateEyeProtection();
                    }
                }
                // A restoring flag marks a selection made while restoring saved state. That call
                // skips notifying the wallpaper service, and the flag is then cleared so only that
                // one call is skipped.
                if (!activity.restoringEyeProtection) {
                    TWPWallpaperServicesR.notifySettingsChanged(activity);
                }
                activity.restoringEyeProtection = false;
                break;
            case 1:
                if (id == R.id.zoom_mode_off) {
                    activity.binding.settings.options.zoomModeGroup.check(R.id.zoom_mode_off);
                    AppStorage.getIdCache().putInt("zoomMode", ZoomMode.ZoomModeEnum.MODE_NONE.id);
                    if (activity.preview != null && activity.preview.engine != null) {
                        activity.preview.engine.refreshZoomMode();
                    }
                } else if (id == R.id.zoom_mode_wallpaper_and_dock) {
                    activity.binding.settings.options.zoomModeGroup.check(R.id.zoom_mode_wallpaper_and_dock);
                    AppStorage.getIdCache().putInt("zoomMode", ZoomMode.ZoomModeEnum.MODE_1.id);
                    if (activity.preview != null && activity.preview.engine != null) {
                        activity.preview.engine.refreshZoomMode();
                    }
                } else {
                    activity.binding.settings.options.zoomModeGroup.check(R.id.zoom_mode_dock_only);
                    AppStorage.getIdCache().putInt("zoomMode", ZoomMode.ZoomModeEnum.MODE_2.id);
                    if (activity.preview != null && activity.preview.engine != null) {
                        activity.preview.engine.refreshZoomMode();
                    }
                }
                if (!activity.restoringZoomMode) {
                    TWPWallpaperServicesR.notifySettingsChanged(activity);
                }
                activity.restoringZoomMode = false;
                break;
            case 3:
                // An id matching neither button stores nothing, but the service is still notified.
                if (id == R.id.dock_zoom_apply_minimum){
                    activity.binding.settings.options.dockZoomGroup.check(R.id.dock_zoom_apply_minimum);
                    AppStorage.getIdCache().putBoolean("dock_zoom_apply",false);
                    if (activity.preview != null && activity.preview.engine != null) {
                        activity.preview.engine.refreshHomeZoom();
                    }
                } else if (id == R.id.dock_zoom_apply_Match){
                    activity.binding.settings.options.dockZoomGroup.check(R.id.dock_zoom_apply_Match);
                    AppStorage.getIdCache().putBoolean("dock_zoom_apply",true);
                    if (activity.preview != null && activity.preview.engine != null) {
                        activity.preview.engine.refreshHomeZoom();
                    }
                }
                if (!activity.restoringDockZoom){ TWPWallpaperServicesR.notifySettingsChanged(activity); }
                activity.restoringDockZoom = false;
                break;
            case 5:
                // Only the auto colour button turns the toggle on; every other id turns it off. No
                // preview refresh happens here.
                boolean isSwitch = id == R.id.wallpaper_auto_color;
                AppStorage.getIdCache().putBoolean("monet_color_toggle",isSwitch);
                if (!activity.restoringMonetColor){ TWPWallpaperServicesR.notifySettingsChanged(activity); }
                activity.restoringMonetColor = false;
                break;
            case 6:
                // Same pattern as dock zoom, applied to wallpaper zoom: unmatched ids store
                // nothing.
                if (id == 2131361897){
                    activity.binding.settings.options.wpZoomGroup.check(2131361897);
                    AppStorage.getIdCache().putBoolean("wp_zoom_apply",false);
                    if (activity.preview != null && activity.preview.engine != null){
                        activity.preview.engine.refreshHomeZoom();
                    }
                } else if (id == 2131361898){
                    activity.binding.settings.options.wpZoomGroup.check(2131361898);
                    AppStorage.getIdCache().putBoolean("wp_zoom_apply",true);
                    if (activity.preview != null && activity.preview.engine != null){
                        activity.preview.engine.refreshHomeZoom();
                    }
                }
                if (!activity.restoringWpZoom){ TWPWallpaperServicesR.notifySettingsChanged(activity); }
                activity.restoringWpZoom = false;
                break;
            default:
                // Choosing on only shows a confirmation dialog and stores nothing here. No dialog
                // appears during a restore. Choosing off is checked and stored at once.
                if (id == 2131361810){
                    if (!activity.restoringAccelerometer){
                        MessageDialog dialog = new MessageDialog(activity, App.instance.getString(2131951654), 0);
                        dialog.callback = new EffectQueue((Object) activity,9);
                        dialog.show();
                    }
                } else {
                    activity.binding.settings.options.accelerometerGroup.check(R.id.pic_accelerometer_off);
                    AppStorage.getIdCache().putBoolean("pic_accelerometer",false);
                }
                // The preview update and the notification run for both branches, before any dialog
                // answer.
                if (activity.preview != null && activity.preview.engine != null){
                    activity.preview.engine.effects.updateAccelerometer();
                }
                if (!activity.restoringAccelerometer){ TWPWallpaperServicesR.notifySettingsChanged(activity); }
                activity.restoringAccelerometer = false;
                break;
        }
    }

    @Override
    public void onActivityResult(Object result2) {
        ActivityResult result = (ActivityResult) result2;
        EffectController controller = activity.effectController;
        int resultCode = result.getResultCode();
        Intent extras = result.getData();
        if (controller == null){
            return;
        }
        if (controller.activity == null) {
            return;
        }
        if (controller.binding == null) {
            return;
        }
        // On success the cropped file must exist and be readable. Processing then runs on a new
        // thread, and the loading dialog is passed to that task.
        if (resultCode == Activity.RESULT_OK) {
            if (controller.cropPath != null && !controller.cropPath.isEmpty()) {
                File croppedFile = new File(controller.cropPath);
                if (!croppedFile.exists() || !croppedFile.canRead()) {
                    AppMessages.showError(controller.binding.root, "Crop file does not exist or cannot be read");
                } else {
                    LoadingDialog progressDialog = controller.activity.showLoading("Processing...");
                    Thread processingThread = new Thread(new BackgroundTask(29, controller, progressDialog));
                    processingThread.start();
                }
            } else {
                AppMessages.showError(controller.binding.root, "Crop path is null or empty");
            }
        } else if (resultCode == UCrop.RESULT_ERROR){
            Throwable cropError = UCrop.getError(extras);
            if (cropError != null) {
                AppMessages.showError(controller.binding.root, "Crop error");
            }
        }
    }
}
