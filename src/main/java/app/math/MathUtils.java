package app.math;

/**
 * Small numeric helpers. constants holds {PI, PI / 180, 180 / PI}.
 */
public final class MathUtils {
    public static final double[] constants = {Math.PI, Math.PI / 180.0, 180.0 / Math.PI};

    private MathUtils() {
    }

    /** Clamps value into 0..max (max below 0 gives 0). */
    public static int limit(int value, int max) {
        if (max < 0) max = 0;
        return Math.max(0, Math.min(value, max));
    }
}
