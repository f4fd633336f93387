package com.selvivex.belteza.net.api;

import com.hjq.http.config.IRequestApi;

/**
 * Restores the signed-in user's purchases. Answers HttpData of RestoreCnResp.
 */
public final class RestoreCnApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/restore_cn";
    }
}
