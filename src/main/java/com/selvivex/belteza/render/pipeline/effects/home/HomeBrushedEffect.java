/*
 * Shows the home wallpaper through a PlainWallpaperRender, followed by a BlurFourLevel chain and a
 * BrushedRender whose shader and material settings come from HomeBrushedBean. applyBrushed copies
 * intensity, scale, orientation and brightness into the BrushedRender. It reloads the brush
 * texture from the GL resource cache only when the type path changes. onEnter turns the blur
 * passes and the brushed pass off, and onEnd turns them back on. delete releases the cache
 * resources held for this effect and deletes the chain.
 */
package com.selvivex.belteza.render.pipeline.effects.home;

import app.render.effect.BasePass;
import app.effects2.BlurFourLevel;
import app.imagecache.GlResourceCache;
import app.effect3.TypedEffect;
import app.shader2.NormalGenShader;
import app.wallpaper.effects.FlingScroller;

import android.text.TextUtils;

import com.selvivex.belteza.bean.home.HomeBrushedBean;

import render.glass.BrushedRender;
import render.glass.PlainWallpaperRender;

public class HomeBrushedEffect extends HomeBaseEffect {
    public PlainWallpaperRender renderer;
    public BlurFourLevel brushFour;
    public BrushedRender gl2;
    /**
     * Path of the brush texture last loaded; it starts null, so the first non-null typePath
     * triggers a load.
     */
    public String brushPath;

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
    public final void applyBrushed(HomeBrushedBean item) {
        // Does nothing before setupAnimation has created gl2.
        if (gl2 != null) {
            float intensity = item.intensity;
            // needsInit is a plain flag, so raising it before each group of changes has the same
            // effect as raising it once.
            gl2.needsInit = true;
            NormalGenShader genShader = gl2.program;
            genShader.intensity = intensity;
            float scale = item.scale;
            gl2.needsInit = true;
            genShader.scale = scale;
            // The material scale is capped at 1.5 while the shader keeps the full value: scale 2.0
            // gives 2.0 in the shader and 1.5 in the material, and scale 0.8 gives 0.8 in both.
            gl2.material.scale = Math.min(scale, 1.5f);
            gl2.needsInit = true;
            gl2.program.orientation = item.orientation;
            gl2.material.brightness = item.brightness;
            // TextUtils.equals compares null-safely, so an unchanged path, or null on both sides,
            // skips the reload.
            if (!TextUtils.equals(brushPath, item.typePath)) {
                gl2.needsInit = true;
                GlResourceCache.INSTANCE.setTexture(gl2.program, "uMainTex", item.typePath, gl2, false);
                // Recorded after setTexture, so a later call with the same path does no texture
                // work.
                brushPath = item.typePath;
            }
        }
    }

    public final void setBrushEnabled(boolean visible) {
        if (brushFour != null) {
            // Each chain child must be a BasePass for this cast; gl2 is toggled together with them
            // so that all brushed passes share one state.
            for (TypedEffect pass : brushFour.children) {
                ((BasePass) pass).enabled = visible;
            }
        }
        if (gl2 != null) {
            gl2.enabled = visible;
        }
    }

    @Override
    public final void onEnter() {
        setBrushEnabled(false);
    }

    @Override
    public final void onEnd() {
        setBrushEnabled(true);
    }

    @Override
    public void delete() {
        super.delete();
        // Releases what GlResourceCache holds for this effect before the chain itself is deleted.
        GlResourceCache.INSTANCE.releaseAll(this);
        if (brushFour != null) {
            brushFour.delete();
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

        this.brushFour = new BlurFourLevel();
        brushFour.start(width, height, true);
        addEffect(brushFour);

        gl2 = new BrushedRender(width, height);
        // rate is fixed at 1 here, and applyBrushed never changes it.
        gl2.material.rate = 1f;
        addEffect(gl2);

        HomeBrushedBean item = HomeBrushedBean.get();
        applyBrushed(item);

        // Setup while already running leaves the blur and brushed passes off, matching what
        // onEnter sets.
        if (running) {
            setBrushEnabled(false);
        }
    }

    @Override
    public final void resetRenderer() {
        if (renderer != null) {
            renderer.refreshTextures();
        }
    }
}
