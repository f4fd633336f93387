/*
 * Drives the home wallpaper through one Se3WallpaperRender. The scroll, gesture, touch, index,
 * tilt, dimming, night-eye, tint, start, stop and reset hooks of HomeBaseEffect are forwarded to
 * it, and they do nothing while it is null. The renderer exists only once setupAnimation has run.
 * setConfig is the one hook without a null check, so it must not be called before then.
 */
package com.selvivex.belteza.render.pipeline.effects.home;

import app.wallpaper.effects.FlingScroller;

import render.glass.Se3WallpaperRender;

public class Home6Effect extends HomeBaseEffect {
    public Se3WallpaperRender renderer;

    @Override
    public final void applyScroll(float pos, boolean requestRender) {
        if (renderer != null) {
            renderer.transitionTo(pos, requestRender);
        }
    }

    @Override
    public final void applyGesture(int fromIdx, float vx, float vy) {
        if (renderer != null) {
            renderer.slideTo(fromIdx, vx, vy);
        }
    }

    @Override
    public final void applyTouch(int fromIdx, float vx, float vy) {
        if (renderer != null) {
            renderer.slideToDirect(fromIdx, vx, vy);
        }
    }

    @Override
    public final void applyIndex(int idx) {
        if (renderer != null) {
            renderer.setIndex(idx);
        }
    }

    @Override
    public final void setConfig(FlingScroller config) {
        renderer.onProgress = config;
    }

    @Override
    public final void setAccelerometerEnabled(boolean enabled) {
        if (renderer != null) {
            // The accelerometer flag is handed to the renderer as its dimmed state.
            renderer.setDimmed(enabled);
        }
    }

    @Override
    public final void setNightEye(int level) {
        if (renderer != null) {
            // The night-eye level and the tint are written straight into fields of the renderer's
            // shader rather than passed through a method.
            renderer.shader.eyeProtection = level;
        }
    }

    @Override
    public final void start() {
        if (renderer != null) {
            renderer.initIndices();
        }
    }

    @Override
    public final void stop() {
        if (renderer != null) {
            renderer.loadItems();
        }
    }

    @Override
    public final void applyTilt(float pitch, float roll) {
        if (renderer != null) {
            renderer.applyTilt(pitch, roll);
        }
    }

    @Override
    public final void setTint(float alpha) {
        if (renderer != null) {
            renderer.shader.scale = alpha;
        }
    }

    @Override
    public final void onEnter() {
        // 空实现
    }

    @Override
    public final void onRelease() {
        // 空实现
    }

    @Override
    public final void setupAnimation(int width, int height) {
        super.setupAnimation(width, height);
        // Assigned only here, after the parent's setup, so every guarded hook above returns early
        // until setup has run.
        renderer = new Se3WallpaperRender(render, picSource);
        // Posts an IndexEvent to the main looper carrying the width and mode 0, so it runs after
        // this method has returned and the renderer has been added.
        postIndex(width);
        addEffect(renderer);
    }

    @Override
    public final void resetRenderer() {
        if (renderer != null) {
            renderer.refreshTextures();
        }
    }
}
