/*
 * Performs dock rendering updates on the GL thread: callers such as DockSettingListener queue it
 * on the renderer's GLSurfaceView with a mode that picks the update. Every mode reaches the engine
 * through dockHelper.renderer.engine. Modes 0, 2 and 3 each call a single engine method. Mode 1
 * and the default case change the current dock effect directly, request a render, and do nothing
 * when no dock effect exists.
 */
package com.selvivex.belteza.activity.helper;

import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.bean.dock.DockIconBean;

import app.dock2.DockBaseEffect;
import app.render.effects.DockBaseLayer;
import app.shader.DockShader;

public final class DockRunnable implements Runnable {
    public final int mode;
    public final EffectController2 dockHelper;

    public DockRunnable(EffectController2 dockHelper, int mode) {
        this.mode = mode;
        this.dockHelper = dockHelper;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                dockHelper.renderer.engine.updateDockShadow();
                break;
            case 1:
                app.wallpaper.effects.EffectController2 engine3 = dockHelper.renderer.engine;
                if (engine3.dockEffect != null) {
                    DockBaseEffect currentEffect = engine3.dockEffect;
                    // Icon shadow values are read through DockIconBean.get(0), not from the
                    // helper's in-memory dockIcon bean.
                    DockIconBean dockIcon = DockIconBean.get(0);
                    currentEffect.getClass();
                    currentEffect.updateIconShadow(dockIcon);
                    engine3.renderer.requestRender();
                }
                break;
            case 2:
                dockHelper.renderer.engine.refreshDockEffect();
                break;
            case 3:
                dockHelper.renderer.engine.updateDockInnerShadow();
                break;
            default:
                app.wallpaper.effects.EffectController2 engine = dockHelper.renderer.engine;
                if (engine.dockEffect != null) {
                    DockBaseEffect currentEffect2 = engine.dockEffect;
                    DockExtraBean extra = DockExtraBean.get(0);
                    currentEffect2.getClass();
                    DockBaseLayer backgroundLayer = currentEffect2.dockRenderer;
                    if (backgroundLayer != null) {
                        // needsUniformUpload is set alongside every shader field written here,
                        // marking the material's values as changed.
                        DockShader shader = backgroundLayer.material;
                        shader.showBorder = extra.dockOutline;
                        shader.needsUniformUpload = true;
                    }
                    currentEffect2.updateOutlineColor(extra);
                    // The layer is read again after updateOutlineColor. The shadow and
                    // inner-shadow intensities are applied only when it is non-null at that point.
                    DockBaseLayer backgroundLayer2 = currentEffect2.dockRenderer;
                    if (backgroundLayer2 != null) {
                        DockShader shader = backgroundLayer2.material;
                        shader.bgShadowIntensity = extra.dockBgShadowIntensity;
                        shader.needsUniformUpload = true;
                    }
                    if (backgroundLayer2 != null) {
                        DockShader shader = backgroundLayer2.material;
                        shader.bgInnerShadowIntensity = extra.dockInnerShadowIntensity;
                        shader.needsUniformUpload = true;
                    }
                    engine.renderer.requestRender();
                }
                break;
        }
    }
}
