/*
 * Draws the home wallpaper with a PlainWallpaperRender, followed by a BlurFourLevel mask and a
 * Glass3Render texture layer configured from a HomeGlass3Bean. Motion and shader settings are
 * passed to the renderer while it exists. setBlurEnabled switches the mask's child passes and the
 * texture layer together: off in onEnter, on in onEnd. currentTypePath remembers the last texture
 * path that was bound, so setGlass3 asks the shared GlResourceCache for a new texture only when
 * the path changes.
 */
package com.selvivex.belteza.render.pipeline.effects.home;

import app.render.effect.BasePass;

import app.effect3.TypedEffect;

import app.effects2.BlurFourLevel;

import android.text.TextUtils;

import app.imagecache.GlResourceCache;

import com.selvivex.belteza.bean.home.HomeGlass3Bean;

import app.wallpaper.effects.FlingScroller;

import render.glass.Glass3Render;
import render.glass.PlainWallpaperRender;

public class HomeGlass3Effect extends HomeBaseEffect {

    public PlainWallpaperRender renderer;

    public BlurFourLevel maskTarget;

    public Glass3Render textureLayer;

    /**
     * The last path bound to uMainTex through the cache; null until setGlass3 binds one.
     */
    public String currentTypePath;

    @Override
    public final void applyScroll(float scrollProgress, boolean isDrag) {
        if (renderer != null) {
            renderer.transitionTo(scrollProgress, isDrag);
        }
    }

    @Override
    public final void applyGesture(int nextIndex, float scrollProgress, float velocityX) {
        if (renderer != null) {
            renderer.slideTo(nextIndex, scrollProgress, velocityX);
        }
    }

    @Override
    public final void applyTouch(int nextIndex, float progress, float velocityX) {
        if (renderer != null) {
            renderer.slideToDirect(nextIndex, progress, velocityX);
        }
    }

    @Override
    public final void applyIndex(int idx) {
        if (renderer != null) {
            renderer.setIndex(idx);
        }
    }

    @Override
    public final void setConfig(FlingScroller onProgress) {
        renderer.onProgress = onProgress;
    }

    @Override
    public final void setAccelerometerEnabled(boolean enabled) {
        if (renderer != null) {
            renderer.setDimmed(enabled);
        }
    }

    @Override
    public final void setNightEye(int eyeProtection) {
        if (renderer != null) {
            renderer.shader.eyeProtection = eyeProtection;
        }
    }

    @Override
    public final void start() {
        if (renderer == null) return;
        renderer.initIndices();
    }

    @Override
    public final void stop() {
        if (renderer == null) return;
        renderer.loadItems();
    }

    @Override
    public final void applyTilt(float rx, float ry) {
        if (renderer != null) {
            renderer.applyTilt(rx, ry);
        }
    }

    @Override
    public final void setTint(float scale) {
        if (renderer != null) {
            renderer.shader.scale = scale;
        }
    }

    @Override
    public final void onRelease() {

    }

    @Override
    public final void onEnter() {
        setBlurEnabled(false);
    }

    @Override
    public final void onEnd() {
        setBlurEnabled(true);
    }

    /**
     * Each child of the mask is cast to BasePass, so every child must be one. Null layers are
     * skipped before setup.
     */
    public final void setBlurEnabled(boolean blurEnabled) {
        if (maskTarget != null) {
            for (TypedEffect child : maskTarget.children) {
                ((BasePass) child).enabled = blurEnabled;
            }
        }
        if (textureLayer != null) {
            textureLayer.enabled = blurEnabled;
        }
    }

    @Override
    public final void setupAnimation(int width, int height) {
        super.setupAnimation(width, height);
        renderer = new PlainWallpaperRender(render, picSource);
        postIndex(width);
        addEffect(renderer);
        maskTarget = new BlurFourLevel();
        // The mask is started at the surface size and added without a setStrength call.
        maskTarget.start(width, height, true);
        addEffect(maskTarget);
        textureLayer = new Glass3Render(width, height);
        textureLayer.material.rate = 1.0F;
        addEffect(textureLayer);
        // Applies the saved bean now that textureLayer exists, because setGlass3 does nothing
        // while it is null.
        setGlass3(HomeGlass3Bean.get());
        // If a transition is already running, the mask passes and the texture layer start
        // disabled, as onEnter leaves them.
        if (running) {
            setBlurEnabled(false);
        }
    }

    @Override
    public void delete() {
        super.delete();
        // After the base cleanup, the shared cache is asked to release what it holds for this
        // effect, and then the mask is deleted.
        GlResourceCache.INSTANCE.releaseAll(this);
        if (maskTarget != null) {
            maskTarget.delete();
        }
    }

    @Override
    public final void resetRenderer() {
        if (renderer != null) {
            renderer.refreshTextures();
        }
    }

    @Override
    public final void setGlass3(HomeGlass3Bean bean) {
        if (textureLayer != null) {
            // Every call marks the layer for re-initialisation, even when only the intensity or
            // the scale changed.
            textureLayer.needsInit = true;
            textureLayer.program.depth = bean.intensity;
            // 缩放上限为 1.5
            textureLayer.material.scale = Math.min(bean.scale, 1.5F);
            // TextUtils.equals treats two nulls as equal, so a null path loads nothing while no
            // path has been bound yet.
            if (!TextUtils.equals(currentTypePath, bean.typePath)) {
                textureLayer.needsInit = true;
                GlResourceCache.INSTANCE.setTexture(textureLayer.program, "uMainTex", bean.typePath, textureLayer, false);
                currentTypePath = bean.typePath;
            }
        }
    }

}
