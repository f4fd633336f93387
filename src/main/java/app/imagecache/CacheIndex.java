package app.imagecache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * keyIndex maps a key to the set of ids filed under it. ConcurrentHashMap rejects null keys and
 * values.
 */
public final class CacheIndex {
    public final ConcurrentHashMap values;
    public final ConcurrentHashMap refs;
    public final ConcurrentHashMap keyIndex;

    public CacheIndex() {
        this.values = new ConcurrentHashMap();
        this.refs = new ConcurrentHashMap();
        this.keyIndex = new ConcurrentHashMap();
    }
}
