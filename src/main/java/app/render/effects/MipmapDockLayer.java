/*
 * Builds a blur pyramid for the dock: five cached framebuffers, each half the size of the one
 * before, then four downward passes with a ResolutionBlurProgram and four upward passes with an
 * UpBlurProgram, added in that order as child effects. The constructor runs start at once.
 * dispatchDockPosition forwards a dock position to each region pass so its crop follows the dock.
 */
package app.render.effects;

import app.ad.util.AdUtils;
import app.effect3.MultiPassEffect;
import app.effect3.TypedEffect;
import app.effects.EffectFactory;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.render.effect.DockRegionAltPass;
import app.render.effect.DockRegionPass;
import app.util.CollectionUtils;
import com.selvivex.belteza.bean.dock.DockPosBean;
import render.effect2.ResolutionBlurProgram;
import render.effect2.UpBlurProgram;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class MipmapDockLayer extends MultiPassEffect {
    public ResolutionBlurProgram topMaterial;
    public UpBlurProgram bottomMaterial;
    public ArrayList layers;
    public int spacing;

    public MipmapDockLayer(int width, int height) {
        start(width, height, true);
    }

    @Override
    public void delete() {
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void start(int maxWidth, int maxHeight, boolean fboAttachedVertexArrays) {
        layers = new ArrayList();
        float scale = 1.3f;
        // Level 0 is the screen size divided by 1.3; 1080x1920 gives levels 830x1476, 415x738,
        // 207x369, 103x184 and 51x92, never below 1.
        int width = (int) ((float) maxWidth / scale);
        int height = (int) ((float) maxHeight / scale);
        int i = 0;

        // Each level is half the size of the previous one.
        for (int tempStart = 5; i < tempStart; ++i) {
            String name = AdUtils.concatIntAndString(i, "");
            Framebuffer fbo = GlResourceCache.INSTANCE.getRenderTarget(name, width, height, this, false);
            layers.add(fbo);
            width = Math.max(width / 2, 1);
            height = Math.max(height / 2, 1);
        }

        GlResourceCache glShaderManager = GlResourceCache.INSTANCE;
        Object owner = this;
        EffectFactory factory = new EffectFactory(maxWidth, maxHeight, 20);
        topMaterial = (ResolutionBlurProgram) glShaderManager.acquireProgram(owner, factory);
        owner = this;
        factory = new EffectFactory(maxWidth, maxHeight, 21);
        bottomMaterial = (UpBlurProgram) glShaderManager.acquireProgram(owner, factory);
        ResolutionBlurProgram top = topMaterial;
        top.strength = 0.0f;
        bottomMaterial.blurStrength = 0.0f;
        top.strength = 1.0f;
        // Both programs end with strength 1.
        bottomMaterial.blurStrength = 1.0f;
        spacing = 8;

        int i1;
        TypedEffect pass;
        for (i1 = 1; i1 < 5; ++i1) {
            // Downward passes target levels 1 to 4 in order, with the first argument 1 - i % 2
            // alternating 0, 1, 0, 1.
            pass = new DockRegionPass(1 - i1 % 2, spacing, (Framebuffer) layers.get(i1), topMaterial);
            addEffect(pass);
        }

        // Upward passes are added after every downward pass and run from level 3 back to 0; their
        // first argument is 0, 1, 0 for levels 3, 2, 1 and fixed at 1 for level 0.
        for (i1 = 3; -1 < i1; --i1) {
            if (0 == i1) {
                Framebuffer first = (Framebuffer) layers.get(i1);
                // Level 0's framebuffer width field is set to the full maxWidth while its height
                // stays reduced.
                first.width = maxWidth;
                pass = new DockRegionAltPass(1, spacing, first, bottomMaterial);
                addEffect(pass);
            } else {
                Framebuffer target = (Framebuffer) layers.get(i1);
                pass = new DockRegionAltPass(1 - i1 % 2, spacing, target, bottomMaterial);
                addEffect(pass);
            }
        }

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

    public final void dispatchDockPosition(DockPosBean dockPos) {
        // children is a CopyOnWriteArrayList, so the loop walks a snapshot and effects added
        // meanwhile are not visited.
        CopyOnWriteArrayList children = this.children;
        if (!CollectionUtils.isEmpty(children)) {
            for (TypedEffect effect : (CopyOnWriteArrayList<TypedEffect>) children) {
                // Only the two region pass types receive the position; other children are skipped.
                if (effect instanceof DockRegionAltPass) {
                    ((DockRegionAltPass) effect).updateCrop(dockPos);
                } else if (effect instanceof DockRegionPass) {
                    ((DockRegionPass) effect).updateCrop(dockPos);
                }
            }
        }
    }

}
