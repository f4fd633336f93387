/*
 * Click handler for the dock settings screen. Type 0 opens the effect screen, tagged as coming
 * from dock settings, and closes this one; type 1 just closes it. Any other type opens the dock
 * icon dialog, but only while the wallpaper service is running.
 */
package com.selvivex.belteza.activity;

import android.view.View;

import com.selvivex.base.wallpaper.TWPWallpaperServices;
import com.selvivex.belteza.App;
import com.selvivex.belteza.dialog.DockIconDialog;

import messages.AppMessages;

public final class DockSettingClickListener implements View.OnClickListener {
    public final int type;
    public final DockSettingActivity activity;

    public DockSettingClickListener(DockSettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DockSettingActivity activity = this.activity;
        switch (type){
            case 0:
                // Launches the effect screen before finishing, so the user lands there instead of
                // on the previous screen.
                EffectActivity.launch(activity, "source_dock_setting", null);
                activity.finish();
                break;
            case 1:
                activity.finish();
                break;
            default:
                // Without a running wallpaper service, shows a message and returns before any
                // dialog is built.
                if (!TWPWallpaperServices.isRunning()){
                    AppMessages.show(activity.binding.rootView, App.instance.getString(2131952407), -1);
                    return;
                }
                DockIconDialog dockIconDialog = new DockIconDialog(activity,true);
                dockIconDialog.show();
                break;
        }
    }
}
