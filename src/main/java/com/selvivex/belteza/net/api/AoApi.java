package com.selvivex.belteza.net.api;

import com.hjq.http.config.IRequestApi;

/**
 * Server switches and prices. Answers HttpData of CarouselConfigResp.ApiData
 * (configs.price_config) and of AoResp (the same data, flat).
 */
public final class AoApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/ao";
    }
}
