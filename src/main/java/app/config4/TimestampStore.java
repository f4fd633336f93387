package app.config4;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public abstract class TimestampStore {
    public static final ArrayList entries = new ArrayList();

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    }
}
