/*
 * A pass with no program of its own; delete releases the cache resources registered to this
 * instance.
 */
package app.render.effect;

import app.imagecache.GlResourceCache;

public final class RecyclablePass extends BasePass {

    public RecyclablePass() {
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
