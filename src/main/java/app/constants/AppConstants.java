/*
 * Declares one int constant, VALUE, equal to zero, plus a static initializer that runs once when
 * the class loads.
 */
package app.constants;

import java.util.ArrayList;

public abstract class AppConstants {
    public static final int VALUE = 0;

    static {
        new ArrayList<>(10);
    }
}
