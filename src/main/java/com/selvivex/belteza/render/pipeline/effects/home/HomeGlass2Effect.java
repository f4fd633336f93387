/*
 * Draws the home wallpaper with a PlainWallpaperRender, followed by a BlurFourLevel blur and a
 * RippleRender overlay whose SquaresShader takes its square count and angle from a HomeGlass2Bean.
 * Wallpaper motion and shader settings go to the renderer. setBlurEnabled switches the blur's
 * child passes and the overlay together: onEnter turns them off, onEnd turns them on, and
 * setupAnimation turns them off if it runs during a transition. delete also frees the blur target
 * after the base cleanup.
 */
package com.selvivex.belteza.render.pipeline.effects.home;

import app.render.effect.BasePass;

import app.effect3.TypedEffect;

import app.effects2.BlurFourLevel;

import com.selvivex.belteza.bean.home.HomeGlass2Bean;

import app.wallpaper.effects.FlingScroller;

import render.glass.PlainWallpaperRender;
import render.glass.RippleRender;

import app.shader2.SquaresShader;

public class HomeGlass2Effect extends HomeBaseEffect {

    public PlainWallpaperRender renderer;

    /**
     * Blur stage whose child passes are enabled and disabled as a group by setBlurEnabled.
     */
    public BlurFourLevel glassTarget;

    public RippleRender glassLayer;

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
     * Each child of the blur is cast to BasePass, so every child must be one. Layers that are
     * still null before setup are skipped.
     */
    public final void setBlurEnabled(boolean blurEnabled) {
        if (glassTarget != null) {
            for (TypedEffect child : glassTarget.children) {
                ((BasePass) child).enabled = blurEnabled;
            }
        }
        if (glassLayer != null) {
            glassLayer.enabled = blurEnabled;
        }
    }

    @Override
    public final void setupAnimation(int width, int height) {
        super.setupAnimation(width, height);
        renderer = new PlainWallpaperRender(render, picSource);
        postIndex(width);
        addEffect(renderer);
        glassTarget = new BlurFourLevel();
        // The blur is started at the surface size and given strength 1 for both arguments before
        // it is added.
        glassTarget.start(width, height, true);
        glassTarget.setStrength(1f, 1f);
        addEffect(glassTarget);
        glassLayer = new RippleRender(width, height);
        glassLayer.pass.rate = 1.0F;
        addEffect(glassLayer);
        // Applies the saved bean here, because setGlass2 does nothing while glassLayer is null.
        setGlass2(HomeGlass2Bean.get());
        // If a transition is already running, the new blur and overlay start disabled, as onEnter
        // leaves them.
        if (running) {
            setBlurEnabled(false);
        }
    }

    @Override
    public void delete() {
        // The base cleanup runs first, then the blur target is deleted separately.
        super.delete();
        if (glassTarget != null) {
            glassTarget.delete();
        }
    }

    @Override
    public final void resetRenderer() {
        if (renderer != null) {
            renderer.refreshTextures();
        }
    }

    @Override
    public final void setGlass2(HomeGlass2Bean bean) {
        if (glassLayer != null) {
            float squares = bean.squares;
            SquaresShader squaresShader = glassLayer.pass;
            squaresShader.squares = squares;
            // The bean angle is in degrees and the shader takes radians, so 90 becomes about
            // 1.5708.
            squaresShader.angle = (float) (bean.angle * Math.PI / 180f);
        }
    }

}
