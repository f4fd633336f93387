/*
 * Handles the notification HTTP response for EffectActivity. A newer message is shown in a dialog.
 * The main layout's notification button is hidden or shown with a title and click listener,
 * depending on membership and on the button title. Failures change nothing.
 */
package com.selvivex.belteza.activity;

import android.text.TextUtils;

import com.selvivex.belteza.dialog.UnlockResultDialog;
import com.selvivex.belteza.manager.MemberManager;
import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.model.NotificationResp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;

import app.config4.AppStorage;

class NotificationCallback extends HttpCallbackProxy<HttpData<NotificationResp>> {
    final EffectActivity activity;

    public NotificationCallback(EffectActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onHttpSuccess(final HttpData<NotificationResp> result) {
        // The dialog appears only for a non-empty message whose version exceeds the stored
        // notify_version_key value, which is 0 when unset. For example, with 2 stored, version 3
        // shows the dialog and version 2 does not.
        if (result != null && result.getData() != null && !TextUtils.isEmpty(result.getData().getMessage()) && result.getData().getVersion() > AppStorage.getIdCache().getInt("notify_version_key", 0)) {
            new UnlockResultDialog(this.activity, result.getData().getMessage(), result.getData().getVersion()).show();
        }
        if (result != null && result.getData() != null) {
            // This check is independent of the dialog. Members or an empty title hide the button
            // (8 is View.GONE); otherwise it becomes visible (0 is View.VISIBLE) with the title
            // and a listener holding this response.
            if (MemberManager.getInstance().isMember() || TextUtils.isEmpty(result.getData().getBtnTitle())) {
                this.activity.binding.layoutMain.notificationButton.setVisibility(8);
                return;
            }
            this.activity.binding.layoutMain.notificationButton.setVisibility(0);
            this.activity.binding.layoutMain.notificationButton.setText(result.getData().getBtnTitle());
            this.activity.binding.layoutMain.notificationButton.setOnClickListener(new NotificationButtonClickListener(this, result));
        }
    }

    @Override
    public void onHttpFail(Exception e) {
        // Failures are ignored.
    }
}
