/*
 * Consumer applied to each entry id. It asks the owning cache to release that id under the stored
 * key and appends any non-null string result to the shared list.
 */
package app.imagecache;

import java.util.ArrayList;

public final class KeyCollector implements java.util.function.Consumer {
    public final GlResourceCache owner;
    public final String key;
    public final ArrayList keys;

    public KeyCollector(GlResourceCache owner, String key, ArrayList keys) {
        this.owner = owner;
        this.key = key;
        this.keys = keys;
    }

    public final void accept(Object output) {
        Long id = (Long) output;

        GlResourceCache cache = this.owner;

        String output_ = cache.release(id, this.key);

        if (output_ != null) {
            this.keys.add(output_);
        }
    }
}
