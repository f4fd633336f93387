package com.selvivex.belteza.net.api;

import com.hjq.http.config.IRequestApi;

/**
 * The signed-in user's profile. Answers HttpData of UserInfo or of UserResp (the same data).
 */
public final class UserInfoApi implements IRequestApi {

    /** Whether the user's membership is a trial. */
    public static class UserInfo {
        public boolean is_trial;
    }

    @Override
    public String getApi() {
        return "api/user_info";
    }
}
