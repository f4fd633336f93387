package com.selvivex.belteza.net.api;

import com.hjq.http.config.IRequestApi;

/**
 * Asks for the current notice. Answers HttpData of NotificationResp.
 */
public final class NotificationApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/notification";
    }
}
