package com.selvivex.belteza.net.api;

import com.hjq.http.config.IRequestApi;

/**
 * Signs in with the code from a WeChat authorisation. Answers HttpData of UserResp (with
 * sessionToken).
 */
public final class WeChatLoginApi implements IRequestApi {

    public final String code;

    public WeChatLoginApi(String code) {
        this.code = code;
    }

    @Override
    public String getApi() {
        return "api/wechat_login";
    }
}
