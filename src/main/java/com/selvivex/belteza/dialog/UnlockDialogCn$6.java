/*
 * Copies the user profile returned by the server into the UserManager singleton and persists it.
 * It then calls updateLockState(true) on the fragment held by payTask and closes the dialog. That
 * update and the dismiss also run when the request fails, so on every outcome the dialog closes
 * here.
 */
package com.selvivex.belteza.dialog;

import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.UserResp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.listener.OnHttpListener;
import com.selvivex.belteza.manager.UserManager;


class UnlockDialogCn$6 extends HttpCallbackProxy<HttpData<UserResp>> {
    final UnlockDialogCn outer;

    public UnlockDialogCn$6(UnlockDialogCn unlockDialogCn, OnHttpListener onHttpListener) {
        super(onHttpListener);
        this.outer = unlockDialogCn;
    }

    @Override
    public void onHttpSuccess(HttpData<UserResp> httpData) {
        // Only the payload is checked here; a null payload keeps the stored profile unchanged.
        UserResp userResp = httpData.getData();
        if (userResp != null) {
            UserManager userManager = UserManager.getInstance(this.outer.activity);
            String userID = userResp.userID;
            String email = userResp.email;
            String displayName = userResp.displayName;
            String avatarUrl = userResp.avatarUrl;
            String membershipType = userResp.membershipType;
            String expireTime = userResp.expireTime;
            // The singleton's in-memory fields are set before saveUserInfo persists the same six
            // values.
            userManager.userId = userID;
            userManager.email = email;
            userManager.displayName = displayName;
            userManager.avatarUrl = avatarUrl;
            userManager.membershipType = membershipType;
            userManager.expireTime = expireTime;
            UserManager.saveUserInfo(userID, email, displayName, avatarUrl, membershipType, expireTime);
        }
        // payTask.fragment is cast to EffectBaseFragment, so it must be one whenever payTask is
        // set.
        if (this.outer.payTask != null) {
            ((EffectBaseFragment) this.outer.payTask.fragment).updateLockState(true);
        }
        this.outer.dismiss();
    }

    @Override
    public void onHttpFail(Exception exc) {
        if (this.outer.payTask != null) {
            ((EffectBaseFragment) this.outer.payTask.fragment).updateLockState(true);
        }
        this.outer.dismiss();
    }
}
