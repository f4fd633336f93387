package com.selvivex.belteza.net.api;

import com.hjq.http.config.IRequestApi;

/**
 * Looks up a promotion code. Answers HttpData of PromotionInfoResp, or an error message for an
 * unknown or expired code.
 */
public final class CheckPromotionApi implements IRequestApi {

    public final String code;

    public CheckPromotionApi(String code) {
        this.code = code;
    }

    @Override
    public String getApi() {
        return "api/promotion/check";
    }
}
