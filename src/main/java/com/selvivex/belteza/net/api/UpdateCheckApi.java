package com.selvivex.belteza.net.api;

import com.hjq.http.config.IRequestApi;

/**
 * Asks for the latest app version. Answers HttpData of UpdateCheckResp.
 */
public final class UpdateCheckApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/update_check";
    }
}
