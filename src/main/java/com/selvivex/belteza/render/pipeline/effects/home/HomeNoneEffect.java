/*
 * Shows the home wallpaper with a single PlainWallpaperRender and no overlay layer. The
 * constructor keeps the base render and picture source, and setupAnimation builds the renderer
 * from them for the given width. The remaining overrides forward scroll, gesture, touch, index,
 * tilt and shader settings to the renderer. onEnter and onRelease do nothing.
 */
package com.selvivex.belteza.render.pipeline.effects.home;

import app.wallpaper.effects.EffectController;
import app.wallpaper.effects.FlingScroller;

import com.selvivex.base.wallpaper.TWPBaseRender;

import render.glass.PlainWallpaperRender;

public class HomeNoneEffect extends HomeBaseEffect {

    /**
     * Rebuilt on each setupAnimation; null before the first one.
     */
    public PlainWallpaperRender renderer;

    /**
     * These fields are passed into each new PlainWallpaperRender that setupAnimation builds.
     */
    public HomeNoneEffect(TWPBaseRender baseRender, EffectController picSource) {
        this.render = baseRender;
        this.picSource = picSource;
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

    /**
     * The scroller is stored on the renderer as its onProgress field.
     */
    @Override
    public final void setConfig(FlingScroller onProgress) {
        if (renderer != null) {
            renderer.onProgress = onProgress;
        }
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

    /**
     * Like the other forwarding methods, this skips the call while renderer is null, that is,
     * before the first setupAnimation.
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
    public final void onEnter() {
    }

    /**
     * Animation durations: 500 ms short, 900 ms long.
     */
    @Override
    public final int getShortDuration() {
        return 500;
    }

    @Override
    public final int getLongDuration() {
        return 900;
    }

    @Override
    public final void setupAnimation(int width, int height) {
        super.setupAnimation(width, height);
        // Each call builds a new renderer that replaces the old one; postIndex receives the width
        // before the renderer is added.
        renderer = new PlainWallpaperRender(render, picSource);
        postIndex(width);
        addEffect(renderer);
    }

    @Override
    public final void resetRenderer() {
        // Refreshing textures is left entirely to the renderer, and the call is skipped before
        // setup.
        if (renderer != null) {
            renderer.refreshTextures();
        }
    }

}
