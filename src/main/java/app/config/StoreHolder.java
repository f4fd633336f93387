/*
 * Creates the CacheStore instance that ConfigLoader.store is initialized from.
 */
package app.config;

public abstract class StoreHolder {
    public static final CacheStore store = new CacheStore();
}
