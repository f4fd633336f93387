/*
 * Shows the home wallpaper through a PlainWallpaperRender with a BlurFiveLevel pass chain added
 * after it, whose strength comes from the saved HomeBlurBean. Input and display hooks go to the
 * renderer as in the other home effects. The blur passes are switched off by onEnter and back on
 * by onEnd.
 */
package com.selvivex.belteza.render.pipeline.effects.home;

import app.render.effect.BasePass;
import app.effects2.BlurFiveLevel;
import app.effect3.TypedEffect;
import app.wallpaper.effects.FlingScroller;

import com.selvivex.belteza.bean.home.HomeBlurBean;

import render.glass.PlainWallpaperRender;

public class HomeBlurEffect extends HomeBaseEffect {
    public PlainWallpaperRender renderer;
    public BlurFiveLevel blurFive;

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
            renderer.setDimmed(enabled);
        }
    }

    @Override
    public final void setNightEye(int level) {
        if (renderer != null) {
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
    public final void applyBlur(HomeBlurBean item) {
        // Ignored until setupAnimation has built the chain; the saved blur value is passed as the
        // second strength argument.
        if (blurFive != null) {
            blurFive.setStrength(1f, item.blur);
        }
    }

    public final void setBlurEnabled(boolean visible) {
        if (blurFive != null) {
            // Every child of the chain is cast to BasePass, so a child of any other type would
            // throw ClassCastException here.
            for (TypedEffect pass : blurFive.children) {
                ((BasePass) pass).enabled = visible;
            }
        }
    }

    @Override
    public final void onEnter() {
        setBlurEnabled(false);
    }

    @Override
    public final void onEnd() {
        setBlurEnabled(true);
    }

    @Override
    public void delete() {
        // The blur chain is deleted explicitly here, after the parent's delete has run.
        super.delete();
        if (blurFive != null) {
            blurFive.delete();
        }
    }

    @Override
    public final void onRelease() {
        // 空实现
    }

    @Override
    public final void setupAnimation(int width, int height) {
        super.setupAnimation(width, height);
        renderer = new PlainWallpaperRender(render, picSource);
        postIndex(width);
        addEffect(renderer);

        this.blurFive = new BlurFiveLevel();
        // Started with the same width and height as the surface the renderer uses.
        blurFive.start(width, height, true);
        addEffect(blurFive);
        // The saved strength is applied as soon as the chain exists.
        HomeBlurBean item = HomeBlurBean.get();
        applyBlur(item);

        // If setup happens while the effect is already running, the new passes start disabled, the
        // same state onEnter would leave them in.
        if (running) {
            setBlurEnabled(false);
        }
    }

    @Override
    public final void resetRenderer() {
        if (renderer != null) {
            renderer.refreshTextures();
        }
    }
}
