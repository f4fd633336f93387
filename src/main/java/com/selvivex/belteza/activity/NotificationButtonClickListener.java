/*
 * Reopens the notice fetched by NotificationCallback when its button is tapped, using the same
 * dialog and that callback's activity.
 */
package com.selvivex.belteza.activity;

import android.view.View;

import com.selvivex.belteza.dialog.UnlockResultDialog;
import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.model.NotificationResp;

/**
 * Click on the editor's notice button: shows the fetched notice again in the notification dialog.
 */
public final class NotificationButtonClickListener implements View.OnClickListener {
    public final NotificationCallback callback;
    public final HttpData<NotificationResp> result;

    public NotificationButtonClickListener(NotificationCallback callback, HttpData<NotificationResp> result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        // A missing notice makes the click do nothing. Unlike the automatic display, no version or
        // empty-message check applies here, so a notice already seen is shown again.
        NotificationResp notice = result.getData();
        if (notice == null) {
            return;
        }
        new UnlockResultDialog(callback.activity, notice.getMessage(), notice.getVersion()).show();
    }
}
