package com.selvivex.belteza.net.api;

import com.hjq.http.config.IRequestApi;

/**
 * Redeems an activation code for the signed-in user. Answers HttpData (no data).
 */
public final class RedeemPromotionApi implements IRequestApi {

    public final String code;

    public RedeemPromotionApi(String code) {
        this.code = code;
    }

    @Override
    public String getApi() {
        return "api/promotion/redeem";
    }
}
