/*
 * Small string helpers: a polynomial string hash and a null-or-empty test.
 */
package app.strings;

import java.util.regex.Pattern;

public abstract class TextUtils2 {

    public static final int EMPTY_FLAG = 0;
    /**
     * Matches a run of one or more tabs, carriage returns or line feeds.
     */
    private static final Pattern MULTI_LINE_PATTERN = Pattern.compile("([\t\r\n])+");

    public static int stringHash(String str) {
        int hash = 0;
        if (str.length() > 0) {
            char[] chars = str.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // Uses the same multiply-by-31 recurrence as String.hashCode and wraps on int
                // overflow: "ab" gives 97, then 97*31+98 = 3105. Empty input returns 0; null input
                // throws.
                hash = (hash * 31) + chars[i];
            }
        }
        return hash;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() <= 0;
    }

}
