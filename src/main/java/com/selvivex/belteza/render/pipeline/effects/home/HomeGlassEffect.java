/*
 * Builds the home glass look from a HomeGlassBean. A DisplacementCopyPass draws the wallpaper into
 * a copy target, an optional blur layer follows, and a rectangle or lock-style GlassSettingsBase
 * layout effect uses that copy as its main texture. Wallpaper motion and shader values go to the
 * copy pass, while transition progress and page index go to the layout effect. setGlass reapplies
 * glass and blur values, but only setupAnimation decides which layers exist.
 */
package com.selvivex.belteza.render.pipeline.effects.home;

import app.render.effect.DisplacementCopyPass;

import app.effects2.BlurFiveLevelSoft;
import app.effects2.DockBlurEffect;

import com.selvivex.belteza.bean.home.HomeGlassBean;

import app.wallpaper.effects.FlingScroller;

import render.glass.GlassSettingsBase;
import render.glass.LockGlassEffect;
import render.glass.RectGlassEffect;

public class HomeGlassEffect extends HomeBaseEffect {

    public DisplacementCopyPass glassRenderer;

    /**
     * Blur built when blurMode is 0; its weight comes from blurLIntensity.
     */
    public DockBlurEffect blurLLayer;

    /**
     * Blur built for any other blurMode; its radius comes from blurHIntensity.
     */
    public BlurFiveLevelSoft blurHLayer;

    public GlassSettingsBase layoutEffect;

    /**
     * This field is read only in setupAnimation. setGlass applies its own bean argument and
     * leaves this field as it is.
     */
    public HomeGlassBean glassBean;

    @Override
    public final void applyScroll(float scrollProgress, boolean isDrag) {
        if (glassRenderer != null) {
            glassRenderer.transitionTo(scrollProgress, isDrag);
        }
    }

    @Override
    public final void applyGesture(int nextIndex, float scrollProgress, float velocityX) {
        if (glassRenderer != null) {
            glassRenderer.slideTo(nextIndex, scrollProgress, velocityX);
        }
    }

    @Override
    public final void applyTouch(int nextIndex, float progress, float velocityX) {
        if (glassRenderer != null) {
            glassRenderer.slideToDirect(nextIndex, progress, velocityX);
        }
    }

    @Override
    public final void applyIndex(int idx) {
        if (glassRenderer != null) {
            glassRenderer.setIndex(idx);
        }
    }

    @Override
    public final void setConfig(FlingScroller onProgress) {
        if (glassRenderer != null) {
            glassRenderer.onProgress = onProgress;
        }
    }

    @Override
    public final void setAccelerometerEnabled(boolean enabled) {
        if (glassRenderer != null) {
            glassRenderer.setDimmed(enabled);
        }
    }

    @Override
    public final void setNightEye(int eyeProtection) {
        if (glassRenderer != null) {
            glassRenderer.shader.eyeProtection = eyeProtection;
        }
    }

    @Override
    public final void start() {
        if (glassRenderer == null) return;
        glassRenderer.initIndices();
    }

    @Override
    public final void stop() {
        if (glassRenderer == null) return;
        glassRenderer.loadItems();
    }

    @Override
    public final void applyTilt(float rx, float ry) {
        if (glassRenderer != null) {
            glassRenderer.applyTilt(rx, ry);
        }
    }

    @Override
    public final void setTint(float scale) {
        if (glassRenderer != null) {
            glassRenderer.shader.scale = scale;
        }
    }

    @Override
    public final void onRelease() {

    }

    /**
     * Transition progress drives only the layout effect's intensity; nothing happens before
     * setupAnimation builds it.
     */
    @Override
    public final void onProgress(float effect, boolean isDrag) {
        if (layoutEffect != null) {
            layoutEffect.setIntensity(effect);
        }
    }

    @Override
    public final int getShortDuration() {
        return 800;
    }

    @Override
    public final int getLongDuration() {
        return 500;
    }

    @Override
    public final void setupAnimation(int width, int height) {
        super.setupAnimation(width, height);
        glassBean = HomeGlassBean.get();
        glassRenderer = new DisplacementCopyPass(width, height, render, picSource);
        addEffect(glassRenderer);

        // A blur layer is created only when lockBgType is 0 or one of the two blur flags is set.
        // Otherwise both blur fields stay null, and later blur settings have no effect.
        if (glassBean.lockBgType == 0 || glassBean.isLockGlassBlurEnabled || glassBean.isHomeGlassBlurEnabled) {
            // Only one blur kind is built: blurMode 0 selects DockBlurEffect, and any other value
            // selects BlurFiveLevelSoft.
            if (glassBean.blurMode == 0) {
                blurLLayer = new DockBlurEffect(width, height, false);
                addEffect(blurLLayer);
            } else {
                blurHLayer = new BlurFiveLevelSoft();
                blurHLayer.start(width, height, true);
                addEffect(blurHLayer);
            }
        }

        // 创建布局渲染层
        if (glassBean.layoutType == 0) {
            layoutEffect = new RectGlassEffect();
        } else {
            layoutEffect = new LockGlassEffect();
        }
        // The layout effect samples the copy pass's texture, so glassRenderer must be created
        // before this line.
        layoutEffect.setMainTexture(glassRenderer.copyTarget.getTexture());
        addEffect(layoutEffect);
        postIndex(width);
        if (glassBean.blurMode == 0) {
            if (blurLLayer != null) {
                // The weight is the intensity divided by 39, so 39 gives 1.0 and 78 gives 2.0.
                blurLLayer.setWeight(glassBean.blurLIntensity / 39f);
            }
        } else {
            if (blurHLayer != null) {
                // The radius is intensity/15 + 15, plus 5 while a transition runs: an intensity of
                // 30 gives 17, or 22 when running.
                blurHLayer.setRadius(glassBean.blurHIntensity / 15f + 15 + (running ? 5 : 0));
            }
        }
        // All three layout appliers run here. setGlass later repeats only applyGlassBean, so
        // rectangle values change only on the next setup.
        layoutEffect.applyGlassBean(glassBean);
        layoutEffect.applyRect(glassBean);
        layoutEffect.applyRect2(glassBean);
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public void delete() {
        // The base cleanup runs first, then whichever blur layer was built is deleted.
        super.delete();
        if (blurHLayer != null) {
            blurHLayer.delete();
        }
        if (blurLLayer != null) {
            blurLLayer.delete();
        }
    }

    @Override
    public final void resetRenderer() {
        if (glassRenderer != null) {
            glassRenderer.refreshTextures();
        }
    }

    @Override
    public final void setGlass(HomeGlassBean bean) {
        if (layoutEffect != null) {
            layoutEffect.applyGlassBean(bean);
        }
        // The blur branch follows the new bean's blurMode. If that mode differs from the one used
        // at setup, the matching field is null and nothing changes.
        if (bean.blurMode == 0) {
            if (blurLLayer != null) {
                blurLLayer.setWeight(bean.blurLIntensity / 39f);
            }
        } else {
            if (blurHLayer != null) {
                blurHLayer.setRadius(bean.blurHIntensity / 15f + 15 + (running ? 5 : 0));
            }
        }
    }

    @Override
    public final void setPageIndex(int value) {
        if (layoutEffect == null) return;
        layoutEffect.refresh(value);
    }

}
