/*
 * Shows the user's name, avatar, membership and expiry inside a BaseDialog, or a logged-out panel.
 * setupViews first paints from values already held in UserManager or the id cache, then asks the
 * server for fresh user info. It also wires the login, logout and restore buttons to
 * AccountClickListener modes 1, 2 and 0. Whether to show the logged-in panel depends only on the
 * auth_token in the default cache. Each field falls back from UserManager to a cached copy, which
 * is then written back to UserManager.
 */
package com.selvivex.belteza.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivityHolder;
import com.selvivex.belteza.manager.UserManager;
import com.selvivex.belteza.net.api.UserInfoApi;
import com.hjq.http.EasyHttp;
import com.hjq.http.request.PostRequest;
import com.bumptech.glide.Glide;
import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import graphics.DrawableUtils;
import app.helper.AppHelper;
import app.config4.AppStorage;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public final class AccountDialog extends BaseDialog {
    public LinearLayout loggedInLayout;
    public LinearLayout loggedOutLayout;
    public ImageView avatarView;
    public TextView nameText, membershipText, vipBadge, expireText;
    public View loginButton, logoutButton, restoreButton;
    /**
     * AccountClickListener reads this to allow one restore per 5,000 ms. It stays zero until
     * something sets it, so the first restore click is never throttled.
     */
    public long lastRestoreTime;
    /**
     * The inflated content view; AccountClickListener anchors its AppMessages on it.
     */
    public View rootView;

    /**
     * Optional holder whose activity is refreshed after logout; when it is null, that step is
     * skipped.
     */
    public EffectActivityHolder activity;
    public AccountDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public final View createView() {
        // Set here because BaseDialog.onCreate reads widthRatio right after createView returns,
        // sizing the window to 85% of screen width.
        widthRatio = 0.85f;
        View view = View.inflate(context, R.layout.dialog_account, null);
        int color = App.instance.getColor(R.color.border);
        view.setBackground(DrawableUtils.createBackground(AppHelper.dpToPx(App.instance, 1), color));
        rootView = view;
        loggedInLayout = view.findViewById(R.id.logged_in_layout);
        loggedOutLayout = view.findViewById(R.id.logged_out_layout);
        avatarView = view.findViewById(R.id.avatar);
        nameText = view.findViewById(R.id.name);
        membershipText = view.findViewById(R.id.membershipType);
        vipBadge = view.findViewById(R.id.vipType);
        expireText = view.findViewById(R.id.expire);
        loginButton = view.findViewById(R.id.loginButton);
        logoutButton = view.findViewById(R.id.logoutButton);
        restoreButton = view.findViewById(R.id.restoreButton);
        return view;
    }

    @Override
    public final void setupViews() {
        // Cached values are painted first, so the dialog shows something while fetchUserInfo's
        // request is pending.
        refreshUserInfo();
        fetchUserInfo();

        // Mode 2 falls into the listener's default branch, which logs out.
        loginButton.setOnClickListener(new AccountClickListener(this, 1));
        logoutButton.setOnClickListener(new AccountClickListener(this, 2));
        restoreButton.setOnClickListener(new AccountClickListener(this, 0));
    }


    public final void fetchUserInfo() {
        // The request is skipped based on UserManager.isLoggedIn, not on the auth_token check in
        // refreshUserInfo. The context cast requires a LifecycleOwner.
        if (!UserManager.getInstance(context).isLoggedIn()) return;

        ((PostRequest) EasyHttp.post((LifecycleOwner) context).api(new UserInfoApi()))
                .request(new AccountUserInfoCallback(this, null));
    }

    public final void refreshUserInfo() {
        MMKV defaultCache = AppStorage.getDefaultCache();
        String authToken = defaultCache.getString("auth_token", null);

        // A missing or empty token alone means logged out, whatever UserManager still holds, and
        // nothing else in the panel is updated then.
        if (authToken == null || authToken.isEmpty()) {
            loggedInLayout.setVisibility(View.GONE);
            loggedOutLayout.setVisibility(View.VISIBLE);
            return;
        }

        loggedInLayout.setVisibility(View.VISIBLE);
        loggedOutLayout.setVisibility(View.GONE);

        Context context = this.context;

        // Each field below follows one pattern. Take the UserManager value; if it is null or
        // empty, fall back to the matching wechat_user_* key in the id cache. A non-empty result
        // is copied back into UserManager, so later reads skip the cache.
        String nickname = UserManager.getInstance(context).displayName;
        nickname = (nickname == null || nickname.isEmpty()) ? AppStorage.getIdCache().getString("wechat_user_name", null) : nickname;
        if (nickname != null && !nickname.isEmpty()) {
            UserManager.getInstance(context).displayName = nickname;
        } else {
            // An empty name becomes null, so setText leaves the label blank.
            nickname = null;
        }

        String email = UserManager.getInstance(context).email;
        email = (email == null || email.isEmpty()) ? AppStorage.getIdCache().getString("wechat_user_email", null) : email;
        if (email != null && !email.isEmpty()) {
            UserManager.getInstance(context).email = email;
        }

        String avatarUrl = UserManager.getInstance(context).avatarUrl;
        avatarUrl = (avatarUrl == null || avatarUrl.isEmpty()) ? AppStorage.getIdCache().getString("wechat_user_avatar", null) : avatarUrl;
        if (avatarUrl != null && !avatarUrl.isEmpty()) {
            UserManager.getInstance(context).avatarUrl = avatarUrl;
        } else {
            avatarUrl = null;
        }

        String membershipType = UserManager.getInstance(context).membershipType;
        membershipType = (membershipType == null || membershipType.isEmpty()) ? AppStorage.getIdCache().getString("wechat_user_membership_type", null) : membershipType;
        if (membershipType != null && !membershipType.isEmpty()) {
            UserManager.getInstance(context).membershipType = membershipType;
        } else {
            // With no membership type in either source, the user is shown as a normal user.
            membershipType = "Normal";
        }

        String expireTime = UserManager.getInstance(context).expireTime;
        expireTime = (expireTime == null || expireTime.isEmpty()) ? AppStorage.getIdCache().getString("wechat_user_expire_time", null) : expireTime;
        if (expireTime != null && !expireTime.isEmpty()) {
            UserManager.getInstance(context).expireTime = expireTime;
        }

        membershipText.setTextColor(Color.BLACK); // 总是先重置为默认颜色
        vipBadge.setVisibility(View.GONE); // 总是先隐藏VIP标签

        String finalMembershipDisplay;

        // Matching ignores case, so "monthly" and "MONTHLY" both show as a monthly member. Paid
        // tiers get orange text and the VIP badge. An unknown type is shown as its raw string with
        // the reset styling.
        if ("Normal".equalsIgnoreCase(membershipType)) {
            finalMembershipDisplay = "普通用户";
        } else if ("Monthly".equalsIgnoreCase(membershipType)) {
            membershipText.setTextColor(Color.parseColor("#FFA900"));
            finalMembershipDisplay = "月度会员";
            vipBadge.setVisibility(View.VISIBLE);
        } else if ("Yearly".equalsIgnoreCase(membershipType)) {
            vipBadge.setVisibility(View.VISIBLE);
            membershipText.setTextColor(Color.parseColor("#FFA900"));
            finalMembershipDisplay = "年度会员";
        } else if ("Lifetime".equalsIgnoreCase(membershipType)) {
            vipBadge.setVisibility(View.VISIBLE);
            membershipText.setTextColor(Color.parseColor("#FFA900"));
            finalMembershipDisplay = "永久会员";
        } else {
            finalMembershipDisplay = membershipType;
        }


        nameText.setText(nickname);
        membershipText.setText(finalMembershipDisplay);

        // Expiry is hidden for lifetime members and whenever no expiry is known.
        if (expireTime != null && !expireTime.isEmpty() && !"Lifetime".equalsIgnoreCase(membershipType)) {
            String formattedTime = "";
            if (!expireTime.isEmpty()) {
                try {
                    // The server string is parsed as UTC and formatted in the device's default
                    // zone. For example, 16:00:00Z shows as 00:00 of the next day on a UTC+8
                    // device.
                    SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault());
                    serverFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date = serverFormat.parse(expireTime);
                    SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                    formattedTime = displayFormat.format(date);
                } catch (Exception e) {
                    formattedTime = expireTime;
                }
            }
            expireText.setText("有效期至:" + formattedTime);
            expireText.setVisibility(View.VISIBLE);
        } else {
            expireText.setVisibility(View.GONE);
        }

        // avatarUrl is null when neither source has one. The image is cropped to a circle and
        // shown without a fade.
        Glide.with(context)
                .load(avatarUrl)
                .transform(new CircleCrop())
                .dontAnimate()
                .into(avatarView);
    }
}
