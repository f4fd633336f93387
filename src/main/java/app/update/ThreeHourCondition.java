/*
 * Passes once at least three hours (10,800,000 ms) have passed since the stored last-check time;
 * the flag is ignored.
 */
package app.update;

import app.prefs.ConfigPreferences;

public final class ThreeHourCondition extends UpdateCondition {
    @Override public boolean check(boolean opt) {
        long now = System.currentTimeMillis();
        long last = ConfigPreferences.getLong(ConfigPreferences.KEY_LAST_CHECK_TIME);
        return now - last >= 3 * 60 * 60 * 1000L;
    }
}
