/*
 * Handles a restore-style check response. A valid result shows an UnlockResultDialog using the
 * dialog's paymentType. The loading indicator is closed and the user profile is reloaded on every
 * outcome, including a failed request, so the refreshed profile decides the final state.
 */
package com.selvivex.belteza.dialog;

import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.RestoreCnResp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;


class UnlockDialogCn$9 extends HttpCallbackProxy<HttpData<RestoreCnResp>> {
    final UnlockDialogCn outer;

    public UnlockDialogCn$9(UnlockDialogCn unlockDialogCn, OnHttpListener onHttpListener) {
        super(onHttpListener);
        this.outer = unlockDialogCn;
    }

    @Override
    public void onHttpSuccess(HttpData<RestoreCnResp> httpData) {
        UnlockDialogCn.dismissLoading(this.outer);
        if (httpData != null && httpData.getData() != null && httpData.getData().valid) {
            if (this.outer.activity != null) {
                new UnlockResultDialog(this.outer.activity, this.outer.paymentType).show();
            }
        }
        UnlockDialogCn.fetchUserInfo(this.outer);
    }

    @Override
    public void onHttpFail(Exception exc) {
        UnlockDialogCn.dismissLoading(this.outer);
        UnlockDialogCn.fetchUserInfo(this.outer);
    }
}
