/*
 * Builds a reflection chain for the dock from count cached framebuffers shrinking by half per
 * level. It adds a downward DockMaskPass for each level above 0, then an upward DockMaskAltPass
 * for each level from count - 2 down to 0, and adds a BrushedDockPass last. count and mirrored are
 * plain fields that must be set before start; a count of 0 or 1 yields no mask passes.
 */
package app.render.effects;

import app.ad.util.AdUtils;
import dockmask.DockEffectB;
import dockmask.DockEffectA;
import app.effect3.MultiPassEffect;
import app.effect3.TypedEffect;
import app.effects.EffectFactory;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.render.effect.DockMaskAltPass;
import app.render.effect.DockMaskPass;

import java.util.ArrayList;

public final class ReflectionDockLayer extends MultiPassEffect {
    public DockEffectA waveMaterial;
    public DockEffectB mirrorMaterial;
    public ArrayList sprites;
    public int count;
    public int mirrorOffset;
    public boolean mirrored;
    public BrushedDockPass pass;

    public ReflectionDockLayer() {

    }

    @Override
    public void delete() {
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void start(int width, int height, boolean flag) {
        sprites = new ArrayList();
        float scale = 10.3f;
        int i = 0;
        int levels = count;
        // Level 0 is the size divided by 10.3; width 1080 with count 4 gives widths 104, 52, 26
        // and 13.
        int w = (int) ((float) width / scale);
        int h = (int) ((float) height / scale);
        while (i < levels) {
            String tag = AdUtils.concatIntAndString(i, "");
            Framebuffer buffer = GlResourceCache.INSTANCE.getRenderTarget(tag, w, h, this, false);
            sprites.add(buffer);
            w = Math.max(w / 2, 1);
            h = Math.max(h / 2, 1);
            i++;
        }

        GlResourceCache glShaderManager = GlResourceCache.INSTANCE;
        Object owner = this;
        EffectFactory factory = new EffectFactory(width, height, 22);
        waveMaterial = (DockEffectA) glShaderManager.acquireProgram(owner, factory);
        owner = this;
        factory = new EffectFactory(width, height, 23);
        mirrorMaterial = (DockEffectB) glShaderManager.acquireProgram(owner, factory);
        if (mirrored) {
            // For count 4 this gives mirrorOffset 6; without mirrored the field keeps whatever it
            // held, 0 on a new object.
            mirrorOffset = levels * 2 - 2;
        }

        int i1;
        TypedEffect effect;
        for (i1 = 1; i1 < levels; ++i1) {
            effect = new DockMaskPass(mirrorOffset, (Framebuffer) sprites.get(i1), waveMaterial);
            addEffect(effect);
        }

        // The loop visits levels count - 2 down to 0 inclusive, breaking after level 0, whose
        // width is widened to the full width.
        i1 = levels - 2;
        if (0 <= i1) {
            while (true) {
                if (0 == i1) {
                    Framebuffer first = (Framebuffer) sprites.get(i1);
                    first.width = width;
                    effect = new DockMaskAltPass(mirrorOffset, first, mirrorMaterial);
                    addEffect(effect);
                } else {
                    effect = new DockMaskAltPass(mirrorOffset, (Framebuffer) sprites.get(i1), mirrorMaterial);
                    addEffect(effect);
                }

                if (i1 == 0) {
                    break;
                }

                --i1;
            }
        }

        // The brushed pass is added after every mask pass, so it comes last among the children.
        pass = new BrushedDockPass(width, height);
        addEffect(pass);
        // Set once all passes exist; every upward pass shares this one mirror program.
        mirrorMaterial.speed = 30.0F;
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public final void onProgress(float value, boolean val2){

    }

}
