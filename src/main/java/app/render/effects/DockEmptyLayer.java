/*
 * A pass with no program or drawing of its own; delete only releases what the cache holds for it.
 */
package app.render.effects;

import app.imagecache.GlResourceCache;
import app.render.effect.BasePass;

public final class DockEmptyLayer extends BasePass {

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
