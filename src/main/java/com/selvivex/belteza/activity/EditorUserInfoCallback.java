/*
 * Handles the user-profile HTTP response for EffectActivity. On success it copies six profile
 * fields into the UserManager instance and persists the same values through
 * UserManager.saveUserInfo. It then has the activity reload its avatar. The wrapped listener is
 * handed to the HttpCallbackProxy base.
 */
package com.selvivex.belteza.activity;

import com.selvivex.belteza.manager.UserManager;
import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.UserResp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;

import java.util.Objects;

class EditorUserInfoCallback extends HttpCallbackProxy<HttpData<UserResp>> {
    final EffectActivity activity;

    public EditorUserInfoCallback(EffectActivity activity, OnHttpListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public void onHttpSuccess(HttpData<UserResp> result) {
        UserResp userData = result.getData();
        // A null data payload leaves the stored user info untouched and skips the avatar reload.
        if (userData != null) {
            UserManager userManager = UserManager.getInstance(this.activity);
            String userID = userData.userID;
            String email = userData.email;
            String displayName = userData.displayName;
            String avatarUrl = userData.avatarUrl;
            String membershipType = userData.membershipType;
            String expireTime = userData.expireTime;
            userManager.userId = userID;
            userManager.email = email;
            userManager.displayName = displayName;
            userManager.avatarUrl = avatarUrl;
            userManager.membershipType = membershipType;
            userManager.expireTime = expireTime;
            // Memory is updated before storage, and the avatar is loaded last, so loadAvatar sees
            // the new values.
            UserManager.saveUserInfo(userID, email, displayName, avatarUrl, membershipType, expireTime);
            this.activity.loadAvatar();
        }
    }

    @Override
    public void onHttpFail(Exception e) {
        // Failures are ignored.
        Objects.toString(e);
    }
}
