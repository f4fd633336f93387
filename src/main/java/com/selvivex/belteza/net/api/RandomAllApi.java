package com.selvivex.belteza.net.api;

import com.hjq.http.config.IRequestApi;

/**
 * Asks for a random picture, preferably one whose id is not in ids. Answers HttpData of OnePicResp.
 */
public final class RandomAllApi implements IRequestApi {

    /** Ids of the pictures the app already has. */
    public int[] ids;

    @Override
    public String getApi() {
        return "api/random_all";
    }
}
