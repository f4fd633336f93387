/*
 * Abstract effect base that holds state flags and a render target, reports PASS as its type and
 * leaves delete to subclasses.
 */
package app.effect3;

import app.imagecache.GlProgramBase;

public abstract class BaseEffect implements TypedEffect {
    public boolean dirty;
    public boolean enabled;
    /**
     * Read by EffectManager.refresh, which skips a null target.
     */
    public GlProgramBase renderTarget;
    public boolean visible;

    @Override
    public abstract void delete();

    @Override
    public EffectType getType() {
        return EffectType.PASS;
    }
}
