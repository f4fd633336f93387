package app.config4;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * In-memory log of the app: the lines the code reads where its log calls were removed, and the
 * time stamps added by update(). DebugLogClickListener clears it.
 */
public abstract class TimestampStore {
    public static final ArrayList entries = new ArrayList();

    private static final SimpleDateFormat FORMAT;

    static {
        FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    }

    /** Appends the current time, formatted as above, to entries. */
    @SuppressWarnings("unchecked")
    public static void update() {
        String stamp;
        synchronized (FORMAT) {
            stamp = FORMAT.format(new Date());
        }
        synchronized (entries) {
            entries.add(stamp);
        }
    }
}
