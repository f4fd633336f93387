/*
 * Exercises LockManager's two ways of opening features. One is a per-feature ad unlock whose
 * expiry is stored under "ad_unlock_expire_time_" plus the feature id. The other is a membership
 * flag that opens every feature. After each test the flag is cleared and the blur key removed, so
 * the singleton starts locked.
 */
package com.selvivex.belteza.manager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.config4.AppStorage;
import app.dock2.EffectFactory;

/** The feature locks: paid effects stay locked until a membership or a reward-ad unlock opens them. */
@RunWith(RobolectricTestRunner.class)
public class LockManagerTest {
    /**
     * Two ids with the same "HOME_" prefix let a test show that unlocking one feature leaves the
     * other locked.
     */
    private final String blur = EffectFactory.featureId("HOME_", "blur");
    private final String dot = EffectFactory.featureId("HOME_", "dot");

    @After
    public void lockAgain() {
        LockManager.getInstance().setUnlocked(false);
        AppStorage.getDefaultCache().removeValueForKey("ad_unlock_expire_time_" + blur);
    }

    @Test
    public void adUnlockOpensOneFeatureUntilItExpires() {
        LockManager locks = LockManager.getInstance();
        assertFalse(locks.isUnlocked(blur));

        locks.unlock(blur);
        assertTrue(locks.isUnlocked(blur));
        assertTrue(locks.shouldShowUnlock(blur));
        assertFalse(locks.isUnlocked(dot));

        // The expiry task removes the unlock once its time has run out.
        AppStorage.getDefaultCache().encode("ad_unlock_expire_time_" + blur, System.currentTimeMillis() - 1);
        // With the stored expiry already in the past, advancing the looper clock past
        // AD_UNLOCK_DURATION_MS lets a task posted by unlock run and remove the unlock and its
        // key.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(LockManager.AD_UNLOCK_DURATION_MS + 1));
        assertFalse(locks.isUnlocked(blur));
        assertFalse(AppStorage.getDefaultCache().containsKey("ad_unlock_expire_time_" + blur));
    }

    @Test
    public void membershipOpensEverythingAndLogoutLocksAgain() {
        LockManager locks = LockManager.getInstance();
        locks.setUnlocked(true);
        assertTrue(locks.isUnlocked(blur));
        assertTrue(locks.isUnlocked(dot));

        locks.setUnlocked(false);
        assertFalse(locks.isUnlocked(blur));
        // Clearing membership must also leave premium_purchased false in storage, not only the
        // in-memory flag.
        assertFalse(AppStorage.getDefaultCache().decodeBool("premium_purchased"));
    }
}
