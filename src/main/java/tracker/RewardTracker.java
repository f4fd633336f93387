package tracker;

import android.util.Log;

/**
 * Notes each reward-ad unlock granted to the user (no analytics service is part of this build,
 * so the grants are counted and logged only).
 */
public final class RewardTracker {
    public static int grantedCount;

    private RewardTracker() {
    }

    public static synchronized void onRewardGranted() {
        grantedCount++;
        Log.i("RewardTracker", "reward granted, " + grantedCount + " this session");
    }
}
