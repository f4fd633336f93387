package app.util;

/**
 * Helpers for enums that the build turned into plain ints numbered from 1 (constant i has the
 * value i + 1).
 */
public final class IntArrays {

    private IntArrays() {
    }

    /** The values of an enum with count constants: 1, 2, ..., count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal (0-based position) of a value: value - 1. */
    public static int toOrdinal(int value) {
        return value - 1;
    }
}
