/*
 * Same reflection chain as ReflectionDockLayer, built from EffectFactory codes 24 and 25, with a
 * DockGlowLayer in place of the brushed pass. count halving framebuffers feed downward
 * DockMaskPass steps for levels above 0 and upward DockMaskAltPass steps from count - 2 to 0.
 * count and mirrored must be assigned before start, and count below 2 produces no mask passes.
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

public final class ReflectionDockLayerAlt extends MultiPassEffect {
    public DockEffectA waveMaterial;
    public DockEffectB mirrorMaterial;
    public DockGlowLayer glowLayer;
    public ArrayList sprites;
    public int count;
    public int mirrorOffset;
    public boolean mirrored;

    public ReflectionDockLayerAlt() {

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
        int w = (int) ((float) width / scale);
        // Height 1920 with count 4 gives level heights 186, 93, 46 and 23.
        int h = (int) ((float) height / scale);

        while (i < levels) {
            String name = AdUtils.concatIntAndString(i, "");
            Framebuffer fbo = GlResourceCache.INSTANCE.getRenderTarget(name, w, h, this, false);
            sprites.add(fbo);
            w = Math.max(w / 2, 1);
            h = Math.max(h / 2, 1);
            i++;
        }

        GlResourceCache glShaderManager = GlResourceCache.INSTANCE;
        Object owner = this;
        EffectFactory factory = new EffectFactory(width, height, 24);
        waveMaterial = (DockEffectA) glShaderManager.acquireProgram(owner, factory);
        owner = this;
        factory = new EffectFactory(width, height, 25);
        mirrorMaterial = (DockEffectB) glShaderManager.acquireProgram(owner, factory);
        if (mirrored) {
            // For count 3 this gives mirrorOffset 4; otherwise the field keeps its earlier value.
            mirrorOffset = levels * 2 - 2;
        }

        int level;
        TypedEffect effect;
        for (level = 1; level < levels; ++level) {
            effect = new DockMaskPass(mirrorOffset, (Framebuffer) sprites.get(level), waveMaterial);
            addEffect(effect);
        }

        // Walks levels count - 2 down to 0, stopping after 0; level 0 is given the full width.
        level = levels - 2;
        if (0 <= level) {
            while (true) {
                if (0 == level) {
                    Framebuffer first = (Framebuffer) sprites.get(level);
                    first.width = width;
                    effect = new DockMaskAltPass(mirrorOffset, first, mirrorMaterial);
                    addEffect(effect);
                } else {
                    effect = new DockMaskAltPass(mirrorOffset, (Framebuffer) sprites.get(level), mirrorMaterial);
                    addEffect(effect);
                }

                if (level == 0) {
                    break;
                }

                --level;
            }
        }

        // start does not assign the glow layer's crop rectangle; it is added after every mask
        // pass.
        glowLayer = new DockGlowLayer(width, height);
        addEffect(glowLayer);

        // One mirror program is shared by all upward passes, so this speed applies to each of
        // them.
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
