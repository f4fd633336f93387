/*
 * Reacts to a code-activation request. On success it shows an UnlockResultDialog in mode 1 if the
 * outer dialog still has an activity, then reloads the user profile. On failure it shows an error
 * with the exception's message.
 */
package com.selvivex.belteza.dialog;

import com.selvivex.belteza.net.model.HttpData;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import messages.AppMessages;

class UnlockDialogCn$5 extends HttpCallbackProxy<HttpData<Object>> {
    final UnlockDialogCn outer;

    public UnlockDialogCn$5(UnlockDialogCn unlockDialogCn, OnHttpListener onHttpListener) {
        super(onHttpListener);
        this.outer = unlockDialogCn;
    }

    @Override
    public void onHttpSuccess(HttpData<Object> httpData) {
        if (this.outer.activity != null) {
            new UnlockResultDialog(this.outer.activity, 1).show();
        }
        UnlockDialogCn.fetchUserInfo(this.outer);
    }

    @Override
    public void onHttpFail(Exception exc) {
        AppMessages.showError(this.outer.rootView, "激活失败: " + exc.getMessage());
    }
}
