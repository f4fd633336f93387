/*
 * Handles the sign-in HTTP response for UserManager. A reply with a non-empty user id copies the
 * profile into the manager, persists it, stores a non-empty session token and sets or removes the
 * Token request header from the stored value, then, if a callback is waiting, refreshes the
 * account dialog and the effect activity, dismisses the dialog and posts events 21 and 12 on
 * RxBus. Any other reply, or a network failure, reports a reason string to the waiting callback.
 * In every path the callback is cleared afterwards, so each is used at most once.
 */
package com.selvivex.belteza.manager;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.activity.EffectActivityHolder;
import com.selvivex.belteza.dialog.AccountDialog;
import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.UserResp;
import com.hjq.http.EasyConfig;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;

import app.config4.AppStorage;
import app.belteza.listeners.TaggedCallback;

class WeChatSignInCallback extends HttpCallbackProxy<HttpData<UserResp>> {

    final UserManager userManager;

    @Override
    public void onHttpSuccess(HttpData<UserResp> httpData) {
        UserResp userInfo = httpData.getData();

        // 1. 验证服务器返回结果
        if (userInfo != null && userInfo.userID != null && !userInfo.userID.isEmpty()) {
            // ✅ 成功：保存信息，更新状态，刷新 Header
            UserManager manager = userManager;
            manager.userId = userInfo.userID;
            manager.email = userInfo.email;
            manager.displayName = userInfo.displayName;
            manager.avatarUrl = userInfo.avatarUrl;
            manager.membershipType = userInfo.membershipType;
            manager.expireTime = userInfo.expireTime;
            UserManager.saveUserInfo(manager.userId, manager.email, manager.displayName, manager.avatarUrl,
                    manager.membershipType, manager.expireTime);

            // 2. 保存 Token
            if (userInfo.sessionToken != null && !userInfo.sessionToken.isEmpty()) {
                AppStorage.getDefaultCache().putString("auth_token", userInfo.sessionToken);
                // The header comes from the value read back from storage, not straight from the
                // response; an empty read removes the header instead.
                String t = AppStorage.getDefaultCache().getString("auth_token", null);
                if (t != null && !t.isEmpty()) {
                    EasyConfig.getInstance().addHeader("Token", t);
                } else {
                    EasyConfig.getInstance().removeHeader("Token");
                }
            }

            if (manager.callback != null) {
                TaggedCallback listener = manager.callback;
                String currentUserId = manager.userId;

                // callback.target must be an AccountDialog; the cast fails otherwise.
                AccountDialog accountDialog = (AccountDialog) listener.target;

                accountDialog.refreshUserInfo();
                // ✅ 强制刷新生效
                EffectActivityHolder holder = accountDialog.activity;
                if (holder != null) {
                    holder.activity.refreshUserState();
                }

                accountDialog.dismiss();

                RxBus.getInstance().send(21);
                RxBus.getInstance().send(12);
            }

        } else {
            // 数据异常
            if (userManager.callback != null) userManager.callback.onWeChatLoginFailed("auth_failed");
        }
        // 回调只使用一次
        userManager.callback = null;
    }

    public WeChatSignInCallback(UserManager userManager, OnHttpListener onHttpListener) {
        super(onHttpListener);
        this.userManager = userManager;
    }

    @Override
    public void onHttpFail(Exception exception) {
        // "network_error" separates a transport failure from the "auth_failed" sent when the reply
        // lacks a user id.
        if (userManager.callback != null) userManager.callback.onWeChatLoginFailed("network_error");
        userManager.callback = null;
    }
}
