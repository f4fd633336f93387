/*
 * Keeps an ordered list of multi-pass effects for a fixed width and height, plus three
 * framebuffers sized to match. Adding, inserting or removing an effect calls refresh, which walks
 * every child of every effect and hands each non-null render target to the shared PassParams to
 * set up its vertex array. Framebuffers come from the GlResourceCache singleton with this manager
 * as owner. delete deletes the draw state and each effect, then releases everything the cache
 * holds for this owner.
 */
package app.effect3;

import draw.DrawState;
import app.imagecache.Framebuffer;
import app.imagecache.GlProgramBase;
import app.imagecache.GlResourceCache;
import pass.PassParams;
import app.util.CollectionUtils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EffectManager {
    public final DrawState drawState;
    public final List<PassEffect> effects;
    public final List cachedEffects;
    public final List recordingEffects;
    public final PassParams passParams;
    public final int width;
    public final int height;
    /**
     * Starts as effect1, with currentEffect starting as effect2; both are set in createEffects.
     */
    public Framebuffer activeEffect;
    public Framebuffer currentEffect;
    public Framebuffer effect1;
    public Framebuffer effect2;
    public Framebuffer recordEffect;
    public Framebuffer pendingEffect;
    /**
     * Passed as the enable flag to start, so with the default true an added effect reports
     * progress 0 and then onStart.
     */
    public boolean dirty = true;

    public EffectManager(int width, int height) {
        this.width = width;
        this.height = height;
        this.passParams = new PassParams(1);
        this.drawState = new DrawState(false);
        // Runs before the lists are built because it only touches the framebuffer fields; on this
        // first call those fields are still null when passed to releaseRenderTarget.
        this.createEffects(width, height);
        // The copy-on-write list lets the for-each in delete walk a snapshot while other threads
        // add or remove effects.
        this.effects = Collections.synchronizedList(new CopyOnWriteArrayList<PassEffect>());
        this.cachedEffects = Collections.synchronizedList(new CopyOnWriteArrayList());
        this.recordingEffects = Collections.synchronizedList(new CopyOnWriteArrayList());
        // Registers the pass parameters with the draw state so they take part in its drawing.
        this.drawState.add(this.passParams);
    }

    public void delete() {
        if (this.drawState != null) {
            this.drawState.delete();
        }
        if (!CollectionUtils.isEmpty(this.effects)) {
            for (PassEffect cPassEffect : (List<PassEffect>) this.effects) {
                if (cPassEffect != null) {
                    cPassEffect.delete();
                }
            }
        }
        // Also gives back the three framebuffers from createEffects, since they were requested
        // with this manager as owner.
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    /**
     * start runs with the manager's size and dirty flag before the effect joins the list, and
     * refresh then prepares its children's render targets.
     */
    public final void addEffect(MultiPassEffect effect) {
        effect.start(this.width, this.height, this.dirty);
        this.effects.add(effect);
        this.refresh();
    }

    /**
     * The index follows List.add rules, so a value outside 0..size throws
     * IndexOutOfBoundsException, but only after start has already run on the effect.
     */
    public final void insertEffect(int index, MultiPassEffect effect) {
        effect.start(this.width, this.height, this.dirty);
        this.effects.add(index, effect);
        this.refresh();
    }

    /**
     * The removed effect is not deleted here, so the caller must delete it.
     */
    public final void removeEffect(PassEffect effect) {
        this.effects.remove(effect);
        this.refresh();
    }

    /**
     * Can be called again with new dimensions; the previous three targets are released first, and
     * each name is the cache key for its target.
     */
    public final void createEffects(int width, int height) {
        GlResourceCache cache = GlResourceCache.INSTANCE;
        cache.releaseRenderTarget(effect1, this);
        cache.releaseRenderTarget(effect2, this);
        cache.releaseRenderTarget(recordEffect, this);
        effect1 = cache.getRenderTarget("EffectManager1", width, height, this, false);
        effect2 = cache.getRenderTarget("EffectManager2", width, height, this, false);
        recordEffect = cache.getRenderTarget("EffectManager_Record", width, height, this, false);
        activeEffect = effect1;
        currentEffect = effect2;
    }

    public final void refresh() {
        int i = 0;
        while (true) {
            if (i >= this.effects.size()) {
                return;
            }
            // The cast holds for entries added through addEffect or insertEffect, which accept
            // only MultiPassEffect.
            MultiPassEffect cMultipassEffect = (MultiPassEffect) this.effects.get(i);
            CopyOnWriteArrayList copyOnWriteArrayList = cMultipassEffect.children;
            for (int j = 0; j < copyOnWriteArrayList.size(); j++) {
                // Each child must be a BaseEffect for this cast; children whose render target is
                // null are skipped.
                GlProgramBase cRenderTarget = ((BaseEffect) copyOnWriteArrayList.get(j)).renderTarget;
                if (cRenderTarget != null) {
                    this.passParams.setupVertexArray(cRenderTarget, null);
                }
            }
            i++;
        }
    }
}
