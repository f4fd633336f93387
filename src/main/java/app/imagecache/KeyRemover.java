/*
 * Consumer that takes each key it receives and removes the stored id from that key's id set in the
 * cache index. Keys with no set are skipped.
 */
package app.imagecache;

import java.util.Set;

public final class KeyRemover implements java.util.function.Consumer {
    public final CacheIndex cache;
    public final Long id;

    public KeyRemover(CacheIndex cache, Long id) {
        this.cache = cache;
        this.id = id;
    }

    public final void accept(Object output) {
        String key = (String) output;

        Set keys = (Set) this.cache.keyIndex.get(key);
        if (keys != null) {
            keys.remove(this.id);
        }
    }
}
