/*
 * Result callback for ScreenshotActivity with two modes, chosen by type. Type 0 handles a result
 * from a launched activity. On success it schedules the position broadcast for 1200 ms later,
 * gives the animation view a finish listener that carries the result, and starts the animation.
 * Otherwise it reverts the temporary parameter, reports "requires_permission" and finishes. Any
 * other type handles a picked image Uri: it processes the image on a background thread behind a
 * progress dialog, or shows a failure message when the Uri is null.
 */
package com.selvivex.belteza.activity;

import android.app.Dialog;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ui2.ServiceHub;
import app.belteza.listeners.BackgroundTask2;
import app.belteza.listeners.SwitchTask;

import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

public final class ScreenshotResultCallback implements ActivityResultCallback {
    public final int type;
    public final ScreenshotActivity activity;

    public ScreenshotResultCallback(ScreenshotActivity screenshotActivity, int type) {
        this.type = type;
        this.activity = screenshotActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.type) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                ScreenshotActivity screenshotActivity = this.activity;
                // -1 is Activity.RESULT_OK. A cancelled result, or one without a data Intent,
                // takes the revert path below.
                if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
                    // ScreenshotRunnable type 2 broadcasts the activity's position. new Handler()
                    // binds to the looper of the thread delivering this result.
                    new Handler().postDelayed(new ScreenshotRunnable(screenshotActivity, 2), 1200L);
                    screenshotActivity.animationView.setOnFinishListener(new ServiceHub(5, screenshotActivity, activityResult));
                    View view = screenshotActivity.animationView;
                    // SwitchTask is queued on the view's message queue rather than run inline.
                    view.post(new SwitchTask(view, 10));
                    return;
                }
                // Reverts using the same position that ScreenshotRunnable type 2 broadcasts on the
                // success path.
                TWPWallpaperServicesR.revertTempParam(screenshotActivity.position);
                screenshotActivity.reportResult("requires_permission");
                screenshotActivity.finish();
                return;
            default:
                ScreenshotActivity screenshotActivity2 = this.activity;
                Uri uri = (Uri) obj;
                // The branch holds the HomeBaseEffect class lock, so it cannot interleave with
                // other code synchronised on that class. The lock is released once the thread has
                // started, not when its work ends.
                synchronized (HomeBaseEffect.class) {
                    if (uri != null) {
                        // The dialog is shown before the thread starts and is handed to
                        // BackgroundTask2 along with the Uri.
                        Dialog dialog = new com.selvivex.belteza.dialog.EffectDialog2(screenshotActivity2, "Processing Images");
                        dialog.show();
                        new Thread(new BackgroundTask2(screenshotActivity2, uri, dialog, 9)).start();
                    } else {
                        // A null Uri means the picker returned without a selection, so
                        // ScreenshotRunnable type 3 shows the failure message on the UI thread.
                        screenshotActivity2.runOnUiThread(new ScreenshotRunnable(screenshotActivity2, 3));
                    }
                }
                return;
        }
    }
}
