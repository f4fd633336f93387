package com.selvivex.belteza.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selvivex.belteza.activity.helper.TaskRunnable;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config4.AppStorage;

/**
 * Lock state of the paid features. A feature (its id, e.g. "FEATURE_ID_LOCK_blur", is also the
 * category key of its effect pages) is open when the user's membership is active
 * ("premium_purchased", set through setUnlocked) or while a reward-ad unlock of that feature has
 * not expired ("ad_unlock_expire_time_<id>"). Everything else is locked. The effect pages of each
 * feature are kept in {@link #categories} and told when its state changes.
 */
public final class LockManager {

    /** How long one watched reward ad opens a feature. */
    public static final long AD_UNLOCK_DURATION_MS = 30L * 60L * 1000L;

    private static final String KEY_PREMIUM = "premium_purchased";
    private static final String KEY_EXPIRE_PREFIX = "ad_unlock_expire_time_";

    private static volatile LockManager instance;

    /** The store of the lock state (the app's default MMKV). */
    public MMKV mmkv;
    /** Effect pages by feature id, told when that feature opens or locks. */
    public final HashMap<String, List<EffectBaseFragment>> categories = new HashMap<>();
    /** Pending expiry task of each reward-ad unlock, by feature id. */
    public final HashMap<String, Runnable> unlockTasks = new HashMap<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Membership unlock: true only after the server confirmed an active membership. */
    public boolean unlocked;
    /** Also told, on the main thread, after each change (the editor's tab badges); may be null. */
    public Runnable onChange;

    private LockManager() {
    }

    public static LockManager getInstance() {
        if (instance == null) {
            synchronized (LockManager.class) {
                if (instance == null) {
                    LockManager manager = new LockManager();
                    manager.load();
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Loads the stored state at app start: the membership flag, and the reward-ad unlocks, whose
     * expiry tasks are scheduled again (unlocks that ran out meanwhile are dropped).
     */
    public static void init(Context context) {
        LockManager manager = getInstance();
        long now = System.currentTimeMillis();
        String[] keys = manager.mmkv.allKeys();
        if (keys == null) {
            return;
        }
        for (String key : keys) {
            if (!key.startsWith(KEY_EXPIRE_PREFIX)) {
                continue;
            }
            String featureId = key.substring(KEY_EXPIRE_PREFIX.length());
            long expire = manager.mmkv.decodeLong(key);
            if (expire <= now) {
                manager.mmkv.removeValueForKey(key);
            } else {
                manager.scheduleExpiry(featureId, expire - now);
            }
        }
    }

    private void load() {
        mmkv = AppStorage.getDefaultCache();
        unlocked = mmkv.decodeBool(KEY_PREMIUM);
    }

    /** Whether the feature (or effect category) with this id may be used now. */
    public boolean isUnlocked(String featureId) {
        return unlocked || mmkv.decodeBool(KEY_PREMIUM) || adUnlockRemaining(featureId) > 0;
    }

    /**
     * Whether the feature is open only for a while (a reward-ad unlock that has not expired), so
     * its page shows the remaining time.
     */
    public boolean shouldShowUnlock(String featureId) {
        return adUnlockRemaining(featureId) > 0;
    }

    /** Milliseconds left of the reward-ad unlock of this feature, 0 when there is none. */
    public long adUnlockRemaining(String featureId) {
        if (featureId == null) {
            return 0L;
        }
        long expire = mmkv.decodeLong(KEY_EXPIRE_PREFIX + featureId);
        return Math.max(0L, expire - System.currentTimeMillis());
    }

    /**
     * Opens the feature for AD_UNLOCK_DURATION_MS after a verified reward; an unlock still running
     * is extended from now. The feature's pages are told.
     */
    public void unlock(String featureId) {
        if (featureId == null) {
            return;
        }
        long expire = System.currentTimeMillis() + AD_UNLOCK_DURATION_MS;
        mmkv.encode(KEY_EXPIRE_PREFIX + featureId, expire);
        scheduleExpiry(featureId, AD_UNLOCK_DURATION_MS);
        refreshState(featureId);
    }

    private void scheduleExpiry(String featureId, long delayMs) {
        Runnable old = unlockTasks.remove(featureId);
        if (old != null) {
            handler.removeCallbacks(old);
        }
        // TaskRunnable kind 4 removes the expiry key and calls refreshState.
        Runnable task = new TaskRunnable(4, this, featureId);
        unlockTasks.put(featureId, task);
        handler.postDelayed(task, delayMs);
    }

    /** Sets the membership unlock (stored as "premium_purchased") and tells every page. */
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
        mmkv.encode(KEY_PREMIUM, unlocked);
        notifyChanged();
    }

    /** Tells the pages of this feature that its state may have changed. */
    public void refreshState(String featureId) {
        Runnable task = unlockTasks.get(featureId);
        if (task != null && adUnlockRemaining(featureId) <= 0) {
            handler.removeCallbacks(task);
            unlockTasks.remove(featureId);
        }
        List<EffectBaseFragment> pages = categories.get(featureId);
        if (pages != null) {
            for (EffectBaseFragment page : new ArrayList<>(pages)) {
                page.updateLockState(false);
            }
        }
        if (onChange != null) {
            handler.post(onChange);
        }
    }

    /** Tells every registered page that the lock state may have changed. */
    public void notifyChanged() {
        for (String featureId : new ArrayList<>(categories.keySet())) {
            refreshState(featureId);
        }
    }
}
