/*
 * Contract for child effects that expose an output framebuffer and a pass id.
 */
package app.effect3;

import app.imagecache.Framebuffer;

public interface TypedEffect extends Disposable {
    Framebuffer getOutput();

    @Override
    void delete();

    @Override
    EffectType getType();

    int getPassId();
}
