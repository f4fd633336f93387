/*
 * Three concurrent maps for the cache: key to entry id, entry id to its tracker, and key to the
 * set of ids listed under that key.
 */
package app.imagecache;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CacheIndex {
    public final ConcurrentHashMap<String, Long> values;
    public final ConcurrentHashMap<Long, CacheTracker> refs;
    public final ConcurrentHashMap<String, Set<Long>> keyIndex;

    public CacheIndex() {
        this.values = new ConcurrentHashMap<>();
        this.refs = new ConcurrentHashMap<>();
        this.keyIndex = new ConcurrentHashMap<>();
    }
}
