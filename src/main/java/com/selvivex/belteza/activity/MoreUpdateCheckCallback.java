/*
 * Turns the update-check answer into one of three outcomes: an error dialog when the request fails
 * or brings no data, a toast and a stored check time when the app is already current, or the
 * update dialog otherwise. Failures go to the superclass, which wraps the given listener, before
 * the error dialog shows.
 */
package com.selvivex.belteza.activity;

import android.content.pm.PackageManager;

import com.selvivex.belteza.dialog.UpdateDialog;
import com.selvivex.belteza.dialog.UpdateErrorDialog;
import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.UpdateCheckResp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;

import messages.AppMessages;
import app.config4.AppStorage;

/**
 * Answer to the "check for updates" button of MoreActivity: shows the update dialog when the server
 * has a newer version code, otherwise says the app is up to date and records the check time.
 */
class MoreUpdateCheckCallback extends HttpCallbackProxy<HttpData<UpdateCheckResp>> {
    final MoreActivity activity;

    public MoreUpdateCheckCallback(MoreActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onHttpSuccess(HttpData<UpdateCheckResp> result) {
        if (result == null || result.getData() == null) {
            new UpdateErrorDialog(this.activity).show();
            return;
        }
        try {
            // The update dialog appears only when the installed version code is below the
            // server's. For example, installed 12 with 12 offered counts as up to date, while 13
            // offered opens the dialog.
            if (this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionCode >= result.getData().getNewVersionCode()) {
                AppStorage.getIdCache().putLong("last_update_check", System.currentTimeMillis());
                AppMessages.showToast(this.activity, this.activity.getString(com.selvivex.belteza.R.string.h5a_up_to_date));
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package info can't be read, the comparison is skipped and the
            // update dialog is shown.
            e.printStackTrace();
        }
        new UpdateDialog(this.activity, result.getData()).show();
    }

    @Override
    public void onHttpFail(Exception e) {
        super.onHttpFail(e);
        new UpdateErrorDialog(this.activity).show();
    }
}
