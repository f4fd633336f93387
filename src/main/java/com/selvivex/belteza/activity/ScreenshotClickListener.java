/*
 * Click listener for ScreenshotActivity. Type 0 opens the photo picker, limited to images, through
 * the activity's pickImageLauncher; the chosen Uri comes back through ScreenshotResultCallback.
 * Any other type reports an empty result and finishes the activity.
 */
package com.selvivex.belteza.activity;

import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

public final class ScreenshotClickListener implements View.OnClickListener {
    public final int type;
    public final ScreenshotActivity activity;

    public ScreenshotClickListener(ScreenshotActivity screenshotActivity, int type) {
        this.type = type;
        this.activity = screenshotActivity;
    }

    @Override
    public final void onClick(View view) {
        ScreenshotActivity screenshotActivity = this.activity;
        switch (this.type) {
            case 0:
                // ImageOnly limits the picker to images, so the callback receives either an image
                // Uri or null.
                screenshotActivity.pickImageLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                return;
            default:
                // ActionRunnable reports "gen_success" or "gen_failed"; this path reports an empty
                // string instead.
                screenshotActivity.reportResult("");
                screenshotActivity.finish();
                return;
        }
    }
}
