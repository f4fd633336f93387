/*
 * Runnable posted to the GL surface that runs one operation on the renderer's engine, chosen by
 * taskType. Types 0 and 1 reload effects and request a render, and types 2 and 3 only reload. Type
 * 4 reloads either the video or the home image, depending on the stored source_is_video flag. Any
 * other type refreshes the dock shadows and dock effect. Types 0, 1 and 4 swallow exceptions, and
 * only type 1 checks the engine for null first.
 */
package app.wallpaper.effects;

import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;
import com.selvivex.belteza.service.TWPWallpaperServicesR;


import app.config4.AppStorage;
import app.render2.VideoHomeEffect;

public final class RenderTask implements Runnable {
    public final int taskType;
    public final LockScreenRenderer renderer;

    public RenderTask(LockScreenRenderer renderer, int taskType) {

        this.taskType = taskType;
        this.renderer = renderer;

    }

    @Override
    public final void run() {

        LockScreenRenderer renderer = this.renderer;

        switch (this.taskType) {
            case 0:
                // Type 0 has no null check, so a missing engine raises an exception that the catch
                // absorbs, and no render is requested.
                try {
                    renderer.engine.reloadEffects();
                    renderer.requestRender();
                } catch (Exception e) {
                }
                return;
            case 1:
                try {
                    EffectController2 effectController2 = renderer.engine;
                    if (effectController2 != null) {
                        effectController2.reloadEffects();
                        renderer.requestRender();
                    }
                } catch (Exception e) {
                }
                return;
            case 2: {
                int engineCount = TWPWallpaperServicesR.engineCount;
                renderer.engine.reloadEffects();
                return;
            }
            case 3: {
                int engineCount = TWPWallpaperServicesR.engineCount;
                renderer.engine.reloadEffects();
                return;
            }
            case 4: {
                int engineCount = TWPWallpaperServicesR.engineCount;

                try {
                    // When no flag is stored, the default false sends control to the home effect
                    // branch.
                    if (AppStorage.getIdCache().getBoolean("source_is_video", false)) {
                        VideoHomeEffect renderLayer = renderer.engine.videoEffect;
                        if (renderLayer != null) {
                            renderLayer.reload();
                        } else {
                        }
                    } else {
                        HomeBaseEffect homeEffect = renderer.engine.homeEffect;
                        if (homeEffect != null) {
                            homeEffect.reloadCell();
                        } else {
                        }
                    }
                } catch (Exception e) {
                }
                return;
            }
            default: {
                int engineCount = TWPWallpaperServicesR.engineCount;
                // Runs the dock shadow, then the inner shadow, then the dock effect refresh, on an
                // engine that must already exist.
                renderer.engine.updateDockShadow();
                renderer.engine.updateDockInnerShadow();
                renderer.engine.refreshDockEffect();
                return;
            }
        }
    }
}
