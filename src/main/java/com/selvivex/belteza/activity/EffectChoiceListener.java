/*
 * Handles option picks on the effect screen's settings sheet and the result of the image crop
 * screen. Each option branch checks the matching toggle button, stores the value in AppStorage and
 * asks a live wallpaper engine, if one exists, to re-read it. It then tells the wallpaper service
 * the settings changed, unless the activity flagged the change as a restore of saved state; the
 * flag is cleared afterwards so that only one pick is treated as a restore. The crop result either
 * starts background processing of the cropped file or shows an error.
 */
package com.selvivex.belteza.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selvivex.base.wallpaper.ZoomMode;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.dialog.MessageDialog;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import app.config4.AppStorage;
import app.belteza.listeners.BackgroundTask;
import messages.AppMessages;
import options.DockOptionListener;
import app.queue.EffectQueue;

public final class EffectChoiceListener implements DockOptionListener, ActivityResultCallback {
    /**
     * Selects which setting this listener edits; types 0, 1, 3, 5 and 6 have their own branch, and
     * every other value is treated as the accelerometer option.
     */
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
            // Night eye protection is stored as 0 for off, 1 for on and 2 for default; any id
            // other than the off and on buttons counts as default.
            case 0:
                if (id == R.id.dockCutOutOff){
                    activity.binding.settingsSheet.contentLayout.toggleGroupFour.check(R.id.dockCutOutOff);
                    AppStorage.getIdCache().putInt("night_eye_protection",0);
                    // The engine refresh is skipped when no renderer or engine exists; the stored
                    // value is still written.
                    if (activity.wallpaperRenderer != null && activity.wallpaperRenderer.engine != null){
                        activity.wallpaperRenderer.engine.homeEffect.updateNightEye();
                    }
                } else if (id == R.id.dockCutOutOn){
                    activity.binding.settingsSheet.contentLayout.toggleGroupFour.check(R.id.dockCutOutOn);
                    AppStorage.getIdCache().putInt("night_eye_protection",1);
                    if (activity.wallpaperRenderer != null && activity.wallpaperRenderer.engine != null) {
                        activity.wallpaperRenderer.engine.homeEffect.updateNightEye();
                    }
                } else {
                    activity.binding.settingsSheet.contentLayout.toggleGroupFour.check(R.id.dockCutOutDefault);
                    AppStorage.getIdCache().putInt("night_eye_protection",2);
                    if (activity.wallpaperRenderer != null && activity.wallpaperRenderer.engine != null) {
                        activity.wallpaperRenderer.engine.homeEffect.updateNightEye();
                    }
                }
                // Restore flag: a pick replayed while restoring the saved state does not notify
                // the service, and the flag is reset so the next real pick does.
                if (!activity.restoringEyeProtection) {
                    TWPWallpaperServicesR.notifySettingsChanged(activity);
                }
                activity.restoringEyeProtection = false;
                break;
            // Zoom mode: off maps to MODE_NONE, on maps to MODE_1, and any other id maps to
            // MODE_2, each stored by its id.
            case 1:
                if (id == R.id.lockScreenReverseDynamicEffectOff) {
                    activity.binding.settingsSheet.contentLayout.toggleGroupSeven.check(R.id.lockScreenReverseDynamicEffectOff);
                    AppStorage.getIdCache().putInt("zoomMode", ZoomMode.ZoomModeEnum.MODE_NONE.id);
                    if (activity.wallpaperRenderer != null && activity.wallpaperRenderer.engine != null) {
                        activity.wallpaperRenderer.engine.refreshZoomMode();
                    }
                } else if (id == R.id.lockScreenReverseDynamicEffectOn) {
                    activity.binding.settingsSheet.contentLayout.toggleGroupSeven.check(R.id.lockScreenReverseDynamicEffectOn);
                    AppStorage.getIdCache().putInt("zoomMode", ZoomMode.ZoomModeEnum.MODE_1.id);
                    if (activity.wallpaperRenderer != null && activity.wallpaperRenderer.engine != null) {
                        activity.wallpaperRenderer.engine.refreshZoomMode();
                    }
                } else {
                    activity.binding.settingsSheet.contentLayout.toggleGroupSeven.check(R.id.lockScreenReverseDynamicEffectDefault);
                    AppStorage.getIdCache().putInt("zoomMode", ZoomMode.ZoomModeEnum.MODE_2.id);
                    if (activity.wallpaperRenderer != null && activity.wallpaperRenderer.engine != null) {
                        activity.wallpaperRenderer.engine.refreshZoomMode();
                    }
                }
                if (!activity.restoringZoomMode) {
                    TWPWallpaperServicesR.notifySettingsChanged(activity);
                }
                activity.restoringZoomMode = false;
                break;
            // Dock zoom is a boolean; an id that matches neither button leaves the stored value
            // untouched, though the service is still notified unless restoring.
            case 3:
                if (id == R.id.btnGestureTransparentOff){
                    activity.binding.settingsSheet.contentLayout.toggleGroupTwo.check(R.id.btnGestureTransparentOff);
                    AppStorage.getIdCache().putBoolean("dock_zoom_apply",false);
                    if (activity.wallpaperRenderer != null && activity.wallpaperRenderer.engine != null) {
                        activity.wallpaperRenderer.engine.refreshHomeZoom();
                    }
                } else if (id == R.id.btnGestureTransparentOn){
                    activity.binding.settingsSheet.contentLayout.toggleGroupTwo.check(R.id.btnGestureTransparentOn);
                    AppStorage.getIdCache().putBoolean("dock_zoom_apply",true);
                    if (activity.wallpaperRenderer != null && activity.wallpaperRenderer.engine != null) {
                        activity.wallpaperRenderer.engine.refreshHomeZoom();
                    }
                }
                if (!activity.restoringDockZoom){ TWPWallpaperServicesR.notifySettingsChanged(activity); }
                activity.restoringDockZoom = false;
                break;
            // Monet color is true only when the picked id is picTop, and false for any other id;
            // no toggle button is checked here.
            case 5:
                boolean isSwitch = id == R.id.picTop;
                AppStorage.getIdCache().putBoolean("monet_color_toggle",isSwitch);
                if (!activity.restoringMonetColor){ TWPWallpaperServicesR.notifySettingsChanged(activity); }
                activity.restoringMonetColor = false;
                break;
            // Wallpaper zoom works like dock zoom but uses toggle group three and the
            // wp_zoom_apply key.
            case 6:
                if (id == 2131361897){
                    activity.binding.settingsSheet.contentLayout.toggleGroupThree.check(2131361897);
                    AppStorage.getIdCache().putBoolean("wp_zoom_apply",false);
                    if (activity.wallpaperRenderer != null && activity.wallpaperRenderer.engine != null){
                        activity.wallpaperRenderer.engine.refreshHomeZoom();
                    }
                } else if (id == 2131361898){
                    activity.binding.settingsSheet.contentLayout.toggleGroupThree.check(2131361898);
                    AppStorage.getIdCache().putBoolean("wp_zoom_apply",true);
                    if (activity.wallpaperRenderer != null && activity.wallpaperRenderer.engine != null){
                        activity.wallpaperRenderer.engine.refreshHomeZoom();
                    }
                }
                if (!activity.restoringWpZoom){ TWPWallpaperServicesR.notifySettingsChanged(activity); }
                activity.restoringWpZoom = false;
                break;
            // Accelerometer: picking the listed id asks for confirmation in a MessageDialog whose
            // listener is an EffectQueue with tag 9, unless restoring, and this branch stores
            // nothing in that case. Any other id checks the off button and stores false.
            default:
                if (id == 2131361810){
                    if (!activity.restoringAccelerometer){
                        MessageDialog dialog = new MessageDialog(activity, App.instance.getString(2131951654), 0);
                        dialog.listener = new EffectQueue((Object) activity,9);
                        dialog.show();
                    }
                } else {
                    activity.binding.settingsSheet.contentLayout.toggleGroupOne.check(R.id.btnCaptureFpsAboveLimitOff);
                    AppStorage.getIdCache().putBoolean("pic_accelerometer",false);
                }
                // The engine re-reads the accelerometer setting on both paths, including while the
                // confirmation dialog is still open.
                if (activity.wallpaperRenderer != null && activity.wallpaperRenderer.engine != null){
                    activity.wallpaperRenderer.engine.homeEffect.updateAccelerometer();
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
        if (resultCode == Activity.RESULT_OK) {
            // A successful crop still needs a non-empty cropPath that points to an existing,
            // readable file; otherwise an error is shown and nothing is processed.
            if (controller.cropPath != null && !controller.cropPath.isEmpty()) {
                File croppedFile = new File(controller.cropPath);
                if (!croppedFile.exists() || !croppedFile.canRead()) {
                    AppMessages.showError(controller.binding.rootView, "Crop file does not exist or cannot be read");
                } else {
                    // Shows a loading dialog and runs the processing as BackgroundTask 29 on a new
                    // thread, so the work stays off the UI thread.
                    EffectDialog2 progressDialog = controller.activity.showLoading("Processing...");
                    Thread processingThread = new Thread(new BackgroundTask(29, controller, progressDialog));
                    processingThread.start();
                }
            } else {
                AppMessages.showError(controller.binding.rootView, "Crop path is null or empty");
            }
        } else if (resultCode == UCrop.RESULT_ERROR){
            Throwable cropError = UCrop.getError(extras);
            if (cropError != null) {
                AppMessages.showError(controller.binding.rootView, "Crop error");
            }
        }
    }
}
