package com.selvivex.belteza.net.api;

import com.hjq.http.config.IRequestApi;

/**
 * Asks for the picture of the day. Answers HttpData of OnePicResp.
 */
public final class OnePicApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/one_pic";
    }
}
