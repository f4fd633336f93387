/*
 * Handles the three buttons of AccountDialog. The mode fixed at construction picks the action: 1
 * starts a WX API login, 0 asks the server to restore purchases, and any other value logs out.
 * Login and restore read the dialog's context and root view. Logout clears the UserManager fields,
 * the saved user, the cached token and the request header. It then calls the dialog's
 * refreshUserInfo, so the panel switches to its logged-out layout.
 */
package com.selvivex.belteza.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.manager.UserManager;
import com.selvivex.belteza.net.api.RestoreCnApi;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.PostRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import app.belteza.listeners.TaggedCallback;
import messages.AppMessages;
import app.config4.AppStorage;

public final class AccountClickListener implements View.OnClickListener {
    public final int mode; // mode 成员
    public final AccountDialog dialog;

    public AccountClickListener(AccountDialog dialog, int mode) {
        this.mode = mode; // 初始化 mode
        this.dialog = dialog; // 初始化 dialog
    }

    @Override
    public void onClick(View view) {
        // Java matches cases by value, not by position, so the default placed before case 0 still
        // only takes values other than 0 and 1. AccountDialog passes 2 for logout.
        switch (mode) {
            case 1: { // 登录
                // Login needs an Activity. With any other context the click does nothing, and the
                // callback is not called either.
                if (dialog.context instanceof Activity) {
                    RxBus.getInstance().send(16, "正在登录...");
                    UserManager userManager = UserManager.getInstance(dialog.context);
                    Activity activity = (Activity) dialog.context;
                    TaggedCallback callback = new TaggedCallback(dialog, 14);
                    // A finishing or destroyed activity gets no auth request; the callback
                    // receives the failure text instead.
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        // 首次登录时创建并注册微信 API
                        if (userManager.wxApi == null) {
                            (userManager.wxApi = WXAPIFactory.createWXAPI(userManager.context, "YOUR_WECHAT_APP_ID", true))
                                    .registerApp("YOUR_WECHAT_APP_ID");
                        }
                        // When the app is not installed, the failure goes straight to the callback
                        // and no request is sent.
                        if (!userManager.wxApi.isWXAppInstalled()) {
                            callback.onWeChatLoginFailed("未安装微信");
                        } else {
                            // The callback is kept on UserManager rather than passed to sendReq,
                            // which takes only the request. The state field carries the current
                            // time in milliseconds.
                            userManager.callback = callback;
                            SendAuth.Req req = new SendAuth.Req();
                            req.scope = "snsapi_userinfo";
                            req.state = String.valueOf(System.currentTimeMillis());
                            userManager.wxApi.sendReq(req);
                        }
                    } else {
                        callback.onWeChatLoginFailed("Activity 无效");
                    }
                }
                break;
            }
            // Both the cached auth_token and the Token header are removed. refreshUserInfo decides
            // logged-in from auth_token alone, and the header lives in the global EasyHttp config
            // used by later requests.
            default: { // 退出登录
                UserManager userManager = UserManager.getInstance(dialog.context);
                userManager.userId = null;
                userManager.email = null;
                userManager.displayName = null;
                userManager.membershipType = null;
                userManager.expireTime = null;
                UserManager.clearSavedUser();

                MMKV defaultCache = AppStorage.getDefaultCache();
                defaultCache.removeValueForKey("auth_token");
                EasyConfig.getInstance().removeHeader("Token");

                // Logout resets LockManager to locked, then redraws this dialog and, when the
                // holder is set, its activity's user state.
                LockManager.getInstance().setUnlocked(false);
                dialog.refreshUserInfo();
                if (dialog.activity != null) {
                    dialog.activity.activity.refreshUserState(); // 调用 EffectActivity 的方法
                }
                break;
            }
            case 0: { // 恢复购买
                Context context = dialog.context;
                // Restore is refused when UserManager reports no login, and it is throttled. With
                // lastRestoreTime at 10,000 and now at 13,000, the gap is 3,000 ms, under 5,000,
                // so only the message shows. This listener only reads lastRestoreTime.
                if (!UserManager.getInstance(context).isLoggedIn()) {
                    AppMessages.show(dialog.rootView, "请先登录", -1);
                } else if (System.currentTimeMillis() - dialog.lastRestoreTime < 5000L) {
                    AppMessages.show(dialog.rootView, "操作太频繁，请稍后再试", -1);
                } else {
                    // The request is bound to the context as a LifecycleOwner, so the context must
                    // implement it. The reply goes to AccountDialogCn$3 with this dialog.
                    RxBus.getInstance().send(16, "正在恢复购买...");
                    ((PostRequest) EasyHttp.post((LifecycleOwner) context).api(new RestoreCnApi()))
                            .request(new AccountDialogCn$3(dialog, null));
                }
                break;
            }
        }
    }
}
