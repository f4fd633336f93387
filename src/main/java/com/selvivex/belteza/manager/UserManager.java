package com.selvivex.belteza.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.selvivex.belteza.net.api.UserInfoApi;
import com.selvivex.belteza.net.model.HttpData;
import com.selvivex.belteza.net.response.UserResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mmkv.MMKV;

import app.belteza.listeners.TaggedCallback;
import app.config4.AppStorage;

/**
 * The signed-in user: profile and membership as the server last gave them, saved under
 * "wechat_user_*" in the id cache and loaded from there on first use. The user counts as signed in
 * while the session token ("auth_token") is stored. Also holds the WeChat API object and the
 * callback of a WeChat sign-in that is under way.
 */
public final class UserManager {

    private static final String KEY_ID = "wechat_user_id";
    private static final String KEY_EMAIL = "wechat_user_email";
    private static final String KEY_NAME = "wechat_user_name";
    private static final String KEY_AVATAR = "wechat_user_avatar";
    private static final String KEY_MEMBERSHIP = "wechat_user_membership_type";
    private static final String KEY_EXPIRE = "wechat_user_expire_time";
    private static final String KEY_OPEN_ID = "wechat_user_open_id";
    private static final String KEY_UNION_ID = "wechat_user_union_id";

    public static UserManager instance;

    /** Application context. */
    public final Context context;
    public IWXAPI wxApi;
    /** Told the outcome of the WeChat sign-in under way; used once. */
    public TaggedCallback callback;

    public String userId;
    public String email;
    public String displayName;
    public String avatarUrl;
    public String membershipType;
    public String expireTime;
    public String token;
    public String openId;
    public String unionId;

    private UserManager(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        MMKV store = AppStorage.getIdCache();
        userId = store.decodeString(KEY_ID);
        email = store.decodeString(KEY_EMAIL);
        displayName = store.decodeString(KEY_NAME);
        avatarUrl = store.decodeString(KEY_AVATAR);
        membershipType = store.decodeString(KEY_MEMBERSHIP);
        expireTime = store.decodeString(KEY_EXPIRE);
        openId = store.decodeString(KEY_OPEN_ID);
        unionId = store.decodeString(KEY_UNION_ID);
        token = AppStorage.getDefaultCache().decodeString("auth_token");
    }

    public static synchronized UserManager getInstance(Context context) {
        if (instance == null) {
            instance = new UserManager(context);
        }
        return instance;
    }

    /** Signed in while a session token is stored. */
    public boolean isLoggedIn() {
        String saved = AppStorage.getDefaultCache().decodeString("auth_token");
        token = saved;
        return !TextUtils.isEmpty(saved);
    }

    /**
     * Asks the server for the user's current profile and membership, keeps and saves it, then
     * sets the membership unlock from it. Does nothing when no one is signed in.
     */
    public void loadVip() {
        if (!isLoggedIn()) {
            return;
        }
        EasyHttp.post(ProcessLifecycleOwner.get()).api(new UserInfoApi())
                .request(new HttpCallbackProxy<HttpData<UserResp>>(null) {
                    @Override
                    public void onHttpSuccess(HttpData<UserResp> result) {
                        UserResp resp = result != null ? result.getData() : null;
                        if (resp == null || TextUtils.isEmpty(resp.userID)) {
                            return;
                        }
                        userId = resp.userID;
                        email = resp.email;
                        displayName = resp.displayName;
                        avatarUrl = resp.avatarUrl;
                        membershipType = resp.membershipType;
                        expireTime = resp.expireTime;
                        saveUserInfo(userId, email, displayName, avatarUrl, membershipType, expireTime);
                        LockManager.getInstance().setUnlocked(MemberManager.getInstance().isMember());
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        // The saved state stays as it was.
                    }
                });
    }

    /** Saves the profile; a null or empty value removes its key. */
    public static void saveUserInfo(String userId, String email, String displayName, String avatarUrl,
                                    String membershipType, String expireTime) {
        MMKV store = AppStorage.getIdCache();
        put(store, KEY_ID, userId);
        put(store, KEY_EMAIL, email);
        put(store, KEY_NAME, displayName);
        put(store, KEY_AVATAR, avatarUrl);
        put(store, KEY_MEMBERSHIP, membershipType);
        put(store, KEY_EXPIRE, expireTime);
    }

    /** Saves the current user's fields as they are now (cleared fields remove their keys). */
    public static void save() {
        UserManager user = instance;
        if (user == null) {
            return;
        }
        saveUserInfo(user.userId, user.email, user.displayName, user.avatarUrl, user.membershipType, user.expireTime);
        MMKV store = AppStorage.getIdCache();
        put(store, KEY_OPEN_ID, user.openId);
        put(store, KEY_UNION_ID, user.unionId);
    }

    /** Removes the saved profile. */
    public static void clearSavedUser() {
        MMKV store = AppStorage.getIdCache();
        for (String key : new String[]{KEY_ID, KEY_EMAIL, KEY_NAME, KEY_AVATAR, KEY_MEMBERSHIP, KEY_EXPIRE,
                KEY_OPEN_ID, KEY_UNION_ID}) {
            store.removeValueForKey(key);
        }
    }

    private static void put(MMKV store, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            store.removeValueForKey(key);
        } else {
            store.encode(key, value);
        }
    }
}
