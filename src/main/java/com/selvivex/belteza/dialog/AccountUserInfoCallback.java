/*
 * Receives the current user's profile from the server and copies it into the in-memory UserManager
 * instance and into persistent storage through saveUserInfo. It then asks the owning AccountDialog
 * to redraw. A reply with no data, or with a null or empty userID, is ignored, so a partial
 * response never overwrites the stored user. On failure nothing in UserManager changes.
 */
package com.selvivex.belteza.dialog;

import com.selvivex.belteza.manager.UserManager;
import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.UserResp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;


import java.util.Objects;

class AccountUserInfoCallback extends HttpCallbackProxy<HttpData<UserResp>> {
    final AccountDialog owner;

    @Override
    public void onHttpSuccess(HttpData<UserResp> httpData) {
        UserResp userResp = httpData.getData();
        if (userResp == null || userResp.userID == null || userResp.userID.isEmpty()) {
            return;
        }

        // The live instance is filled first and the values are persisted after, so both hold the
        // new profile by the time refreshUserInfo runs.
        UserManager um = UserManager.getInstance(this.owner.context);
        um.userId = userResp.userID;
        um.email = userResp.email;
        um.displayName = userResp.displayName;
        um.avatarUrl = userResp.avatarUrl;
        um.membershipType = userResp.membershipType;
        um.expireTime = userResp.expireTime;

        UserManager.saveUserInfo(userResp.userID, userResp.email, userResp.displayName, userResp.avatarUrl, userResp.membershipType, userResp.expireTime);

        owner.refreshUserInfo();
    }

    @Override
    public void onHttpFail(Exception e) {
        Objects.toString(e);
    }

    public AccountUserInfoCallback(AccountDialog accountDialog, OnHttpListener onHttpListener) {
        super(onHttpListener);
        this.owner = accountDialog;
    }
}
