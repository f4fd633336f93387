/*
 * Holds the constant defaultValue of zero, and its class initializer builds a zero-padded format
 * template from a time-derived string when the class first loads.
 */
package app.format;

import androidx.appcompat.app.e;

public abstract class TimestampFormat {

    public final static int defaultValue = 0;

    static {
        final long timestamp = System.currentTimeMillis();
        // The pad width is 32 minus the returned string's length; a string of 32 or more
        // characters gives zero or a negative width.
        int zerosCount = 32 - e.f(timestamp, "SUB").length();
        String template = "%0" + zerosCount + "d";
        String.format(template, defaultValue);
    }
}
