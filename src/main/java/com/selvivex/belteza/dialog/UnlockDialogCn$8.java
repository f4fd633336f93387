/*
 * Handles the answer to a restore-purchase request. Both paths record lastClickTime and close the
 * loading indicator. A valid restore shows a success message and reloads the user profile, while
 * an empty or invalid answer shows a notice that nothing restorable was found.
 */
package com.selvivex.belteza.dialog;

import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.RestoreCnResp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import messages.AppMessages;

class UnlockDialogCn$8 extends HttpCallbackProxy<HttpData<RestoreCnResp>> {
    final UnlockDialogCn outer;

    public UnlockDialogCn$8(UnlockDialogCn unlockDialogCn, OnHttpListener onHttpListener) {
        super(onHttpListener);
        this.outer = unlockDialogCn;
    }

    @Override
    public void onHttpSuccess(HttpData<RestoreCnResp> httpData) {
        // The time is taken when the response arrives, not when the request was sent.
        this.outer.lastClickTime = System.currentTimeMillis();
        UnlockDialogCn.dismissLoading(this.outer);
        if (httpData == null || httpData.getData() == null || !httpData.getData().valid) {
            AppMessages.show(this.outer.rootView, "未找到可恢复的购买记录", -1);
        } else {
            AppMessages.showSuccess(this.outer.rootView, "恢复购买成功");
            UnlockDialogCn.fetchUserInfo(this.outer);
        }
    }

    @Override
    public void onHttpFail(Exception exc) {
        this.outer.lastClickTime = System.currentTimeMillis();
        UnlockDialogCn.dismissLoading(this.outer);
        AppMessages.showError(this.outer.rootView, "恢复失败: " + exc.getMessage());
    }
}
