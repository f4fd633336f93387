/*
 * Passes once at least 24 hours (86,400,000 ms) have elapsed since the stored last-check time; the
 * flag is ignored.
 */
package app.update;

import app.prefs.ConfigPreferences;

/** 每天最多一次 */
public final class DailyCondition extends UpdateCondition {
    @Override public boolean check(boolean opt) {
        long now = System.currentTimeMillis();
        long last = ConfigPreferences.getLong(ConfigPreferences.KEY_LAST_CHECK_TIME);
        return now - last >= 24 * 60 * 60 * 1000L;
    }
}
