/*
 * Passes when forced, or when the time since the stored last check reaches intervalMillis; left at
 * 0, any non-negative gap passes.
 */
package app.update;

import app.prefs.ConfigPreferences;

public final class ElapsedCondition extends UpdateCondition {
    public long intervalMillis;

    @Override
    public boolean check(boolean force) {
        if (force) return true;
        return System.currentTimeMillis() - ConfigPreferences.getLong(ConfigPreferences.KEY_LAST_CHECK_TIME) >= intervalMillis;
    }
}
