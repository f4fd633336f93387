/*
 * Draws the home wallpaper through a PlainWallpaperRender and adds a PoolEffect layer whose pass
 * takes its cell size from a HomeVoronoiBean. Motion and shader settings go to the renderer. The
 * layer is turned off in onEnter and back on in onEnd, and it starts off if setupAnimation runs
 * during a transition. setVoronoi copies only the cell size and does nothing until the layer
 * exists.
 */
package com.selvivex.belteza.render.pipeline.effects.home;

import com.selvivex.belteza.bean.home.HomeVoronoiBean;

import app.wallpaper.effects.FlingScroller;

import render.glass.PlainWallpaperRender;
import render.glass.PoolEffect;

public class HomeVoronoiEffect extends HomeBaseEffect {

    public PlainWallpaperRender renderer;

    /**
     * Overlay switched by onEnter and onEnd; its pass holds the cell size.
     */
    public PoolEffect voronoiLayer;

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
        // The renderer is created in setupAnimation, so this method must not run before the
        // first surface change.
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

    /**
     * Hides the layer while a transition runs; onEnd shows it again.
     */
    @Override
    public final void onEnter() {
        if (voronoiLayer != null) {
            voronoiLayer.enabled = false;
        }
    }

    @Override
    public final void onEnd() {
        if (voronoiLayer != null) {
            voronoiLayer.enabled = true;
        }
    }

    @Override
    public final void setupAnimation(int width, int height) {
        super.setupAnimation(width, height);
        renderer = new PlainWallpaperRender(render, picSource);
        postIndex(width);
        addEffect(renderer);
        // The layer is built without size arguments and added after the renderer.
        voronoiLayer = new PoolEffect();
        addEffect(voronoiLayer);
        // Applies the saved bean here, because setVoronoi returned early before the layer existed.
        setVoronoi(HomeVoronoiBean.get());
        // If a transition is already running, the new layer starts disabled, as onEnter would
        // leave it.
        if (running && voronoiLayer != null) {
            voronoiLayer.enabled = false;
        }
    }

    @Override
    public final void resetRenderer() {
        if (renderer != null) {
            renderer.refreshTextures();
        }
    }

    @Override
    public final void setVoronoi(HomeVoronoiBean bean) {
        // Before setupAnimation the bean is ignored; the cell size is read again from
        // HomeVoronoiBean.get() at the next setup.
        if (voronoiLayer == null) return;
        float size = bean.cellSize;
        voronoiLayer.pass.cellSize = size;
    }

}
