/*
 * Throttles update checks by config.level: levels 1, 2 and 3 need 4, 8 and 24 hours (14,400,000,
 * 28,800,000 and 86,400,000 ms) since the stored last check; the force flag is ignored.
 */
package app.update;

import app.config.UpdateConfig;
import app.prefs.ConfigPreferences;

public final class LevelIntervalCondition extends UpdateCondition {
    public UpdateConfig config;
    @Override
    public boolean check(boolean force) {
        long now = System.currentTimeMillis();
        long last = ConfigPreferences.getLong(ConfigPreferences.KEY_LAST_CHECK_TIME);
        // Any other level keeps interval 0, so it passes whenever now is not before the stored
        // time; config must be set before check runs.
        long interval = 0;
        // 级别 1/2/3 分别对应 4/8/24 小时间隔，其它级别不限制
        switch (config.level) {
            case 1: interval = 4 * 60 * 60 * 1000L; break;
            case 2: interval = 8 * 60 * 60 * 1000L; break;
            case 3: interval = 24 * 60 * 60 * 1000L; break;
        }
        return now - last >= interval;
    }
}
