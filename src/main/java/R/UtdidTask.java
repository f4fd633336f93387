/*
 * Callable that returns a device identifier from a process-wide DeviceInfo kept in
 * BitmapTools.instance, creating it from the Context under the BitmapTools class lock on first
 * use. A missing or empty identifier gives a fixed fallback string; any throwable is reported and
 * gives an empty string.
 */
package R;

import android.content.Context;

import java.util.concurrent.Callable;

import app.strings.TextUtils2;
import app.utdid.BitmapTools;
import app.utdid.DeviceInfo;
import app.event.EventContext;
import app.report.EventReporter;

public final class UtdidTask implements Callable {
    public final Context context;
    public final EventContext logger;

    @Override
    public String call() {
        String utdid = "";

        try {
            DeviceInfo info;
            synchronized (BitmapTools.class) {
                info = BitmapTools.instance;
                // Creation is tried only when no instance exists and a context is given; a null
                // result leaves the field null, so the next call tries again.
                if (info == null && context != null) {
                    info = BitmapTools.createUtdid(context);
                    BitmapTools.instance = info;
                } else if (info == null) {
                    info = null;
                }
            }

            // Placeholder value when no utdid is available
            if (info == null || TextUtils2.isNullOrEmpty(info.utdid)) {
                utdid = "ffffffffffffffffffffffff";
            } else {
                utdid = info.utdid;
            }
        } catch (Throwable t) {
            // Only the exception's class name is reported, not its message.
            EventReporter.report(logger, "third", "GetUtdidEx", t.getClass().getName());
        }

        return utdid;
    }

    public UtdidTask(EventContext logger, Context context) {
        this.context = context;
        this.logger = logger;
    }
}
