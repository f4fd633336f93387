/*
 * At class load, picks the one RandomSource shared through source. When SdkVersion.value is null,
 * the modern implementation is chosen, the same as for levels 34 and above.
 */
package app.random;

import app.platform.SdkVersion;
import app.random.modern.ModernRandomSource;

public abstract class RandomSourceHolder {
    public static final RandomSource source;

    static {
        // Platform versions below 34 use the legacy implementation
        Integer num = SdkVersion.value;
        source = (num != null && num.intValue() < 34) ? new LegacyRandomSource() : new ModernRandomSource();
    }

    public RandomSourceHolder() {
    }

    public RandomSourceHolder(int i) {
    }
}
