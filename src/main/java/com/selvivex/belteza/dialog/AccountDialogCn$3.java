/*
 * Handles the reply to a restore-purchase request made from AccountDialog. Both outcomes stamp the
 * owner's lastRestoreTime and post event 12 on RxBus before any message is shown, so listeners
 * hear of completion whether the call failed or succeeded. A reply counts as restored only when
 * its data is present and marked valid. In that case the user's info is fetched again and, when
 * the owner has an activity, its effects are reloaded.
 */
package com.selvivex.belteza.dialog;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.RestoreCnResp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;

import messages.AppMessages;

class AccountDialogCn$3 extends HttpCallbackProxy<HttpData<RestoreCnResp>> {
    final AccountDialog owner;

    @Override
    public void onHttpFail(Exception e) {
        // This is recorded on failure too, so lastRestoreTime reflects every finished attempt, not
        // only successful ones.
        owner.lastRestoreTime = System.currentTimeMillis();
        RxBus.getInstance().send(12);
        AppMessages.showError(owner.rootView, "恢复失败: " + e.getMessage());
    }

    @Override
    public void onHttpSuccess(HttpData<RestoreCnResp> result) {
        owner.lastRestoreTime = System.currentTimeMillis();
        RxBus.getInstance().send(12);

        // A null reply, null data or valid == false all fall through to the "no restorable
        // purchase found" message.
        if (result != null && result.getData() != null && result.getData().valid) {
            AppMessages.showSuccess(owner.rootView, "恢复购买成功");

            owner.fetchUserInfo();

            // When the dialog has no activity this step is skipped, but the success message and
            // the user-info fetch still happen.
            if (owner.activity != null) {
                owner.activity.activity.reloadEffects();
            }
        } else {
            AppMessages.showMessage(owner.rootView, "未找到可恢复的购买记录", -1);
        }
    }

    public AccountDialogCn$3(AccountDialog caller, OnHttpListener listener) {
        super(listener);
        this.owner = caller;
    }
}
