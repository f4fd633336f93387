/*
 * Draws the home wallpaper through a PlainWallpaperRender, with a CoverRender dot layer added
 * after it; setupAnimation builds both from the surface size. Scroll, gesture, touch, index, tilt
 * and shader settings are passed to the renderer, and each call is dropped while the renderer is
 * still null. onEnter turns the dot layer off and onEnd turns it back on. setDot copies a
 * HomeDotBean into the layer's DotMatrixShader.
 */
package com.selvivex.belteza.render.pipeline.effects.home;

import app.util.color.ColorUtils;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.home.HomeDotBean;

import app.wallpaper.effects.EffectController;
import app.wallpaper.effects.FlingScroller;

import render.glass.CoverRender;
import render.glass.PlainWallpaperRender;

import app.shader2.DotMatrixShader;

public class HomeDotEffect extends HomeBaseEffect {

    public PlainWallpaperRender renderer;

    /**
     * Overlay whose enabled flag is switched by onEnter and onEnd; its pass is the DotMatrixShader
     * that setDot writes to.
     */
    public CoverRender dotLayer;

    /**
     * Stores the base render and picture source on inherited fields; nothing is built until
     * setupAnimation receives a size.
     */
    public HomeDotEffect(TWPBaseRender baseRender, EffectController picSource) {
        this.render = baseRender;
        this.picSource = picSource;
    }

    /**
     * Hides the dot layer while a transition runs; onEnd shows it again.
     */
    @Override
    public final void onEnter() {
        if (dotLayer != null) {
            dotLayer.enabled = false;
        }
    }

    @Override
    public final void onEnd() {
        if (dotLayer != null) {
            dotLayer.enabled = true;
        }
    }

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
        if (renderer != null) {
            renderer.onProgress = onProgress;
        }
    }

    /**
     * The accelerometer flag is handed to the renderer's setDimmed; no sensor state is kept here.
     */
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

    /**
     * start calls initIndices and stop calls loadItems on the renderer; both return at once before
     * setupAnimation.
     */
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
    public final void setupAnimation(int width, int height) {
        super.setupAnimation(width, height);
        // Each surface setup builds a new renderer that replaces any earlier one; postIndex gets
        // the width before the renderer is added.
        renderer = new PlainWallpaperRender(render, picSource);
        postIndex(width);
        addEffect(renderer);
        // The dot layer is sized to the surface and added after the renderer, and its pass rate is
        // fixed at 1.
        dotLayer = new CoverRender(width, height);
        dotLayer.pass.rate = 1.0F;
        addEffect(dotLayer);
        // Applies the current bean values here, because setDot returned early while dotLayer was
        // still null.
        setDot(HomeDotBean.get());
        // If a transition is already running, the new layer starts hidden, as onEnter would have
        // left it.
        if (running && dotLayer != null) {
            dotLayer.enabled = false;
        }
    }

    @Override
    public final void resetRenderer() {
        if (renderer != null) {
            renderer.refreshTextures();
        }
    }

    /**
     * Copies bean values into the dot shader. This does nothing until setupAnimation has created
     * dotLayer.
     */
    @Override
    public final void setDot(HomeDotBean bean) {
        if (dotLayer == null) return;
        // When bgWithDomain is set, the background colour array is left as it is and keeps its
        // earlier values.
        if (!bean.bgWithDomain) {
            final int bgColor = bean.bgColor;
            // Splits the packed colour into per-channel floats and writes them into the first
            // three slots of the shader's dotBgColor array.
            final float r = ColorUtils.redChannel(bgColor);
            final float g = ColorUtils.greenChannel(bgColor);
            final float b = ColorUtils.blueChannel(bgColor);
            float[] dotBgColor = dotLayer.pass.dotBgColor;
            dotBgColor[0] = r;
            dotBgColor[1] = g;
            dotBgColor[2] = b;
        }
        float size = bean.size;
        DotMatrixShader dotShader = dotLayer.pass;
        dotShader.dotSize = size;
        dotShader.dotShadowStrength = bean.shadow;
        // Spacing adds the gap to the dot size, so a size of 4 and a space of 2 give a dotSpace of
        // 6.
        dotShader.dotSpace = size + bean.space;
        dotShader.saturation = bean.saturation;
    }

}
