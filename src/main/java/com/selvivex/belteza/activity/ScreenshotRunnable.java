/*
 * Runnable with four actions on a ScreenshotActivity, chosen by type. Type 0 calls the static
 * startCapture, and type 1 calls captureScreen. Type 2 broadcasts the activity's position under
 * the action "wallpaper_dock_temp_param_update". Any other type shows "Failed to pick images" on
 * the root view.
 */
package com.selvivex.belteza.activity;

import android.content.Intent;

import messages.AppMessages;

import com.selvivex.belteza.App;

public final class ScreenshotRunnable implements Runnable {
    public final int type;
    public final ScreenshotActivity activity;

    public ScreenshotRunnable(ScreenshotActivity screenshotActivity, int type) {
        this.type = type;
        this.activity = screenshotActivity;
    }

    @Override
    public final void run() {
        ScreenshotActivity screenshotActivity = this.activity;
        switch (this.type) {
            case 0:
                ScreenshotActivity.startCapture(screenshotActivity);
                return;
            case 1:
                screenshotActivity.captureScreen();
                return;
            case 2:
                // The position is read when the runnable runs, not when it was created, which
                // matters for the 1200 ms delayed post in ScreenshotResultCallback.
                int position = screenshotActivity.position;
                // Tell the wallpaper service about the temporary position change
                Intent intent = new Intent();
                // setPackage limits delivery to receivers in this app's own package.
                intent.setPackage(App.instance.getPackageName());
                intent.setAction("wallpaper_dock_temp_param_update");
                intent.putExtra("position", position);
                App.instance.sendBroadcast(intent);
                return;
            default:
                AppMessages.showViewMessage(screenshotActivity.binding.rootView, "Failed to pick images");
                return;
        }
    }
}
