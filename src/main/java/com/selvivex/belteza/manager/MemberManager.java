package com.selvivex.belteza.manager;

import android.text.TextUtils;

import com.selvivex.belteza.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Answers whether the signed-in user has an active membership, from the membership type and
 * expiry the server gave (kept by UserManager). "Lifetime" never expires; "Monthly" and "Yearly"
 * last until their expiry time; anything else ("Normal", none) is no membership.
 */
public final class MemberManager {

    private static final MemberManager INSTANCE = new MemberManager();

    private MemberManager() {
    }

    public static MemberManager getInstance() {
        return INSTANCE;
    }

    public boolean isMember() {
        UserManager user = UserManager.getInstance(App.instance);
        if (!user.isLoggedIn()) {
            return false;
        }
        String type = user.membershipType;
        if ("Lifetime".equalsIgnoreCase(type)) {
            return true;
        }
        if (!"Monthly".equalsIgnoreCase(type) && !"Yearly".equalsIgnoreCase(type)) {
            return false;
        }
        Date expire = parseTime(user.expireTime);
        return expire != null && expire.getTime() > System.currentTimeMillis();
    }

    /**
     * The server's expiry time, in UTC as "yyyy-MM-dd'T'HH:mm:ss'Z'" (the form AccountDialog
     * shows); null if unreadable.
     */
    static Date parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
