/*
 * Signs a user in by hand and then calls loadVip against the test server, which refuses the token.
 * The sign-in covers the stored token and request header, the saved user info and fields,
 * membership, and one feature unlock. The test waits for one RxBus event with code 17 and checks
 * that every piece of that state is gone. Because the test registers itself on RxBus and sets
 * statics, the after method unregisters it, clears the token and user, nulls the UserManager
 * instance and clears the lock flag.
 */
package com.selvivex.belteza.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hjq.http.EasyConfig;
import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.common.rxbus.Subscribe;
import com.selvivex.belteza.App;
import com.selvivex.belteza.net.ApiServerTestBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config4.AppStorage;

/** A signed-in user whose token the server refuses (code 401) is signed out. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTokenTest extends ApiServerTestBase {

    /** Counts the "token no longer valid" events (RxBus code 17). */
    public volatile int loggedOut;

    /**
     * RxBus calls this for each code 17 event; the field is volatile, so a count made on another
     * thread is seen by waitFor's loop.
     */
    @Subscribe(code = 17)
    public void onLoggedOut() {
        loggedOut++;
    }

    @After
    public void signOut() {
        RxBus.getInstance().unRegister(this);
        EasyConfig.getInstance().removeHeader("Token");
        AppStorage.getDefaultCache().removeValueForKey("auth_token");
        UserManager.clearSavedUser();
        // Nulls the singleton so the next getInstance builds a fresh manager instead of reusing
        // this test's one.
        UserManager.instance = null;
        LockManager.getInstance().setUnlocked(false);
    }

    @Test
    public void refusedTokenSignsOut() {
        AppStorage.getDefaultCache().encode("auth_token", "old-token");
        EasyConfig.getInstance().addHeader("Token", "old-token");
        UserManager user = UserManager.getInstance(App.instance);
        UserManager.saveUserInfo("u1", "a@b.c", "Ann", null, "Lifetime", null);
        user.userId = "u1";
        user.displayName = "Ann";
        user.membershipType = "Lifetime";
        LockManager locks = LockManager.getInstance();
        locks.setUnlocked(true);
        locks.unlock("HOME_blur");
        // Registered last, so only events raised by loadVip are counted.
        RxBus.getInstance().register(this);

        user.loadVip();
        waitFor(() -> loggedOut > 0);

        // Exactly one event: a second would mean the sign-out ran twice.
        assertEquals(1, loggedOut);
        assertFalse(user.isLoggedIn());
        assertNull(user.userId);
        assertNull(user.displayName);
        assertFalse(AppStorage.getIdCache().containsKey("wechat_user_id"));
        assertFalse(AppStorage.getIdCache().containsKey("wechat_user_membership_type"));
        assertFalse(EasyConfig.getInstance().getHeaders().containsKey("Token"));
        assertFalse(locks.unlocked);
        assertFalse(AppStorage.getDefaultCache().decodeBool("premium_purchased"));
        assertFalse(locks.isUnlocked("HOME_blur"));
        // Sign-out must also cancel the ad unlock's pending expiry tasks, not just clear the
        // flags.
        assertTrue(locks.unlockTasks.isEmpty());
        assertFalse(MemberManager.getInstance().isMember());
    }
}
