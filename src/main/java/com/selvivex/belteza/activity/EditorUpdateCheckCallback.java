/*
 * Handles the editor's update-check reply. An empty reply or a failed request shows the update
 * error dialog. If the installed version code already reaches the server's newest, only the check
 * time is stored. Otherwise the update dialog shows the server's data.
 */
package com.selvivex.belteza.activity;

import android.content.pm.PackageManager;

import com.selvivex.belteza.dialog.UpdateDialog;
import com.selvivex.belteza.dialog.UpdateErrorDialog;
import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.UpdateCheckResp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;

import app.config4.AppStorage;

class EditorUpdateCheckCallback extends HttpCallbackProxy<HttpData<UpdateCheckResp>> {
    final EffectActivity activity;

    public EditorUpdateCheckCallback(EffectActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onHttpSuccess(final HttpData<UpdateCheckResp> result) {
        if (result == null || result.getData() == null) {
            new UpdateErrorDialog(this.activity).show();
            return;
        }
        try {
            // Equal codes count as up to date, e.g. installed 12 against newest 12 returns here.
            if (this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0).versionCode >= result.getData().getNewVersionCode()) {
                // The check time is stored only when no update is offered.
                AppStorage.getIdCache().putLong("last_update_check", System.currentTimeMillis());
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the update dialog is shown.
            e.printStackTrace();
        }
        new UpdateDialog(this.activity, result.getData()).show();
    }

    @Override
    public void onHttpFail(Exception e) {
        // The failure still reaches the wrapped listener before the error dialog opens.
        super.onHttpFail(e);
        new UpdateErrorDialog(this.activity).show();
    }
}
