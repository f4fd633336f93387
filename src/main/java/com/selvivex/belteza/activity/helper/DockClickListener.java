/*
 * Dispatches clicks on dock settings controls and acts through the shared EffectController2 helper
 * and its activity, with the mode fixed at construction choosing the action. Mode 0 flips the
 * stored dock toggle unless the home effect type is glass. Modes 1 and 2 open the dock settings
 * screen or the dock icon dialog, but only while the wallpaper service is running. The remaining
 * modes open a color picker for the dock background outline or the icon outline. Picked colors
 * come back through a DockSettingListener built with mode 2 or 3, which writes them into the same
 * helper's beans.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.wallpaper.TWPWallpaperServices;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.DockSettingActivity;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.bean.dock.DockIconBean;
import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.dialog.DockIconDialog;

import app.config4.AppStorage;
import messages.AppMessages;

public final class DockClickListener implements View.OnClickListener {
    public final int mode;
    public final EffectController2 dockHelper;

    public DockClickListener(EffectController2 dockHelper, int mode) {
        this.mode = mode;
        this.dockHelper = dockHelper;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:

                EffectController2 dockHelper = this.dockHelper;
                if (!"glass".equals(HomeEffectBean.getHomeEffectType())) {
                    // Reads the stored flag, with true as the default when it is absent, and
                    // negates it, so the first click on a fresh install turns the dock off.
                    // setDockToggle receives the new state.
                    boolean isDockToggle = !AppStorage.getIdCache().getBoolean("dock_toggle", true);
                    dockHelper.setDockToggle(isDockToggle);
                } else {
                    AppMessages.showWarning(dockHelper.activity, App.context.getString(R.string.text_warning_home3d_not_support));
                }
                break;
            case 1:
                EffectController2 dockHelper2 = this.dockHelper;

                // When the service is not running, the user is asked to wait and code 22 is sent
                // on the RxBus instead of opening the screen, so the click has to be repeated
                // later.
                if (!TWPWallpaperServices.isRunning()) {
                    AppMessages.showSnackbar(v, App.context.getString(R.string.please_wait_service_start), -1);
                    RxBus.getInstance().send(22);
                } else {
                    DockSettingActivity.launchDockSettings(dockHelper2.activity, 0);
                    // The current activity is finished after launching dock settings, so it does
                    // not stay on the back stack behind the new screen.
                    dockHelper2.activity.finish();
                }
                break;
            case 2:
                EffectController2 dockHelper4 = this.dockHelper;

                if (!TWPWallpaperServices.isRunning()) {
                    AppMessages.showSnackbar(v, dockHelper4.activity.getString(R.string.please_wait_service_start), -1);
                    RxBus.getInstance().send(22);
                } else {
                    DockIconDialog dialog = new DockIconDialog(dockHelper4.activity, false);
                    dialog.show();
                }
                break;
            case 3:
                EffectController2 dockHelper5 = this.dockHelper;
                ColorPickerDialog dialog2 = new ColorPickerDialog(dockHelper5.activity);
                DockExtraBean dockExtra = dockHelper5.dockExtra;

                // selectedTab is static, so it is set on the class and shared by every
                // ColorPickerDialog, while index and alpha are set on this dialog only.
                ColorPickerDialog.selectedTab = dockExtra.dockBgOutlineColorType;
                dialog2.selectedIndex = dockExtra.dockBgOutlineColorIndex;
                dialog2.alpha = dockExtra.dockBgOutlineColorBrightness;
                dialog2.colorSelectListener = new DockSettingListener(dockHelper5, 2);

                dialog2.show();
                break;
            // Every mode other than 0 to 3 lands here and configures the picker from the dock icon
            // outline fields instead of the background outline.
            default:
                EffectController2 dockHelper3 = this.dockHelper;

                ColorPickerDialog dialog3 = new ColorPickerDialog(dockHelper3.activity);
                DockIconBean dockIcon = dockHelper3.dockIcon;

                ColorPickerDialog.selectedTab = dockIcon.dockIconOutlineColorType;
                dialog3.selectedIndex = dockIcon.dockIconOutlineColorIndex;
                dialog3.alpha = dockIcon.dockIconOutlineColorBrightness;
                dialog3.colorSelectListener = new DockSettingListener(dockHelper3, 3);

                dialog3.show();

                break;
        }
    }
}
