/*
 * Holds a shared static map and the lock ConfigLoader takes around it.
 */
package app.config;

import java.util.HashMap;

public final class CacheStore {
    public static final HashMap entries = new HashMap();
    public static final Object lock = new Object();

}
