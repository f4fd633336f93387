/*
 * Handles taps on the cell screen's buttons. Mode 0 requires the wallpaper service to be running.
 * If it is, the host opens the home screen, starts CellSettingActivity with flags chosen by
 * AppMessages.needsNewTask, and finishes itself. Modes 1 and 2 start image picking with 0 and 1.
 */
package app.home.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.wallpaper.TWPWallpaperServices;
import com.selvivex.belteza.App;
import com.selvivex.belteza.activity.CellSettingActivity;
import com.selvivex.belteza.fragment.home.HomeCellFragment;

import messages.AppMessages;

public final class CellWallpaperClickListener implements View.OnClickListener {

    public final HomeCellFragment fragment;
    public final int mode;

    public CellWallpaperClickListener(HomeCellFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override public void onClick(View v) {
        HomeCellFragment frag = fragment;
        switch (mode) {
            case 0: {
                // When the service is not running, a snackbar is shown, event 22 is sent on RxBus,
                // and nothing else happens.
                if (!TWPWallpaperServices.isRunning()) {
                    AppMessages.showSnackbar(v, App.instance.getString(2131952407), -1);
                    RxBus.getInstance().send(22);
                    return;
                }
                Activity activity = frag.getHostActivity();
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                intent.addFlags(65536);
                // A failure to open the home screen is only logged, so the settings screen is
                // still started.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (!AppMessages.needsNewTask()) {
                    Intent sendLocalIntent = new Intent(activity, CellSettingActivity.class);
                    sendLocalIntent.addFlags(1140916224);
                    activity.startActivity(sendLocalIntent);
                } else {
                    Intent sendLocalIntent = new Intent(activity, CellSettingActivity.class);
                    sendLocalIntent.addFlags(1409351680);
                    activity.startActivity(sendLocalIntent);
                }
                // The host is finished last, after both activities have been started from it.
                frag.getHostActivity().finish();
                break;
            }
            case 1: {
                frag.pickImage(0);
                break;
            }
            default: {
                frag.pickImage(1);
                break;
            }
        }
    }
}
