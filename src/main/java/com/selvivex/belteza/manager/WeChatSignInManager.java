package com.selvivex.belteza.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.hjq.http.EasyHttp;
import com.selvivex.belteza.net.api.WeChatLoginApi;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Second half of the WeChat sign-in: AccountClickListener sends the authorisation request; the
 * answer from WeChat comes here, and its code is exchanged with the server (WeChatLoginApi) for the
 * user and session token, which WeChatSignInCallback saves. The pending UserManager.callback hears
 * a failure.
 */
public final class WeChatSignInManager {

    private WeChatSignInManager() {
    }

    /** Handles WeChat's answer to the SendAuth request. */
    public static void onAuthResponse(Context context, BaseResp resp) {
        UserManager userManager = UserManager.getInstance(context);
        if (!(resp instanceof SendAuth.Resp)) {
            return;
        }
        SendAuth.Resp auth = (SendAuth.Resp) resp;
        if (auth.errCode == BaseResp.ErrCode.ERR_OK && !TextUtils.isEmpty(auth.code)) {
            signIn(context instanceof LifecycleOwner ? (LifecycleOwner) context : ProcessLifecycleOwner.get(),
                    userManager, auth.code);
            return;
        }
        String reason = auth.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "user_cancel"
                : auth.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED ? "auth_denied" : "auth_failed";
        if (userManager.callback != null) {
            userManager.callback.onWeChatLoginFailed(reason);
        }
        userManager.callback = null;
    }

    /** Exchanges the WeChat authorisation code for the signed-in user. */
    public static void signIn(LifecycleOwner owner, UserManager userManager, String code) {
        EasyHttp.post(owner).api(new WeChatLoginApi(code)).request(new WeChatSignInCallback(userManager, null));
    }
}
