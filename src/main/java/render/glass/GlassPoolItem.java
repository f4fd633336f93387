/*
 * Deleting this layer also releases every GL resource the shared cache holds for it.
 */
package render.glass;

import app.imagecache.GlResourceCache;

public final class GlassPoolItem extends EffectLayer {
    @Override
    public void delete() {
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
