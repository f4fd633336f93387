/*
 * Pairs a cached value with a counter that starts at 0 and a synchronized set of ids, both of
 * which can be updated from several threads.
 */
package app.imagecache;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class CacheTracker {
    public final AtomicInteger counter;
    public final CacheValue entry;
    public final Set ids;

    public CacheTracker(CacheValue entry) {
        this.entry = entry;
        this.counter = new AtomicInteger(0);
        this.ids = Collections.synchronizedSet(new HashSet());
    }
}
