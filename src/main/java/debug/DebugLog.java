package debug;

import android.util.Log;

import java.util.Arrays;

/**
 * Debug logging of value arrays (the Gen3D depth split logs its far and near depths).
 */
public final class DebugLog {
    private DebugLog() {
    }

    /** Logs label with the count, range and values. */
    public static void logValues(String label, float[] values) {
        if (values == null) {
            Log.d("DebugLog", label + ": null");
            return;
        }
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (float v : values) {
            min = Math.min(min, v);
            max = Math.max(max, v);
        }
        Log.d("DebugLog", label + ": n=" + values.length
                + (values.length > 0 ? " min=" + min + " max=" + max : "") + " " + Arrays.toString(values));
    }
}
