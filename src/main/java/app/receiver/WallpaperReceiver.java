/*
 * Turns screen, keyguard and app-defined wallpaper broadcasts into actions on the wallpaper engine
 * of the given service. onReceive first maps the action string to an event code, using -1 for
 * unknown actions, and then dispatches on that code. Screen-off and AOD start pause rendering, and
 * screen-on resumes only when the keyguard is unlocked. The custom actions queue RenderTasks or
 * change the dock effect on the LockScreenRenderer. Every branch fetches the engine again through
 * TWPWallpaperServicesR.getEngine and checks it and its renderer for null, and exceptions in
 * either phase are printed and swallowed rather than thrown out of onReceive.
 */
package app.receiver;

import app.config4.AppStorage;
import app.dock2.DockBaseEffect;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.LockScreenRenderer;
import app.wallpaper.effects.RenderTask;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.opengl.GLSurfaceView;

import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.service.TWPWallpaperServicesR;


public final class WallpaperReceiver extends BroadcastReceiver {
    /**
     * Service whose engine every event acts on; it is fixed when the receiver is constructed.
     */
    public final TWPWallpaperServicesR service;

    public WallpaperReceiver(TWPWallpaperServicesR service) {
        this.service = service;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int event;
        try {
            // Broadcasts without an action are dropped here; a null action would otherwise make
            // the string switch throw NullPointerException.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            // Map the broadcast action to an event code
            switch (intent.getAction()) {
                case "android.intent.action.SCREEN_OFF":
                    event = 1;
                    break;
                case "com.samsung.android.os.aod.ACTION_AOD_STARTED":
                    event = 0;
                    break;
                case "android.intent.action.SCREEN_ON":
                    event = 2;
                    break;
                case "wallpaper_cell_pos_update":
                    event = 7;
                    break;
                case "wallpaper_dock_bg_update":
                    event = 8;
                    break;
                case "wallpaper_dock_temp_param_update":
                    event = 9;
                    break;
                case "wallpaper_apply":
                    event = 4;
                    break;
                case "wallpaper_dock_bar_pos_update":
                    event = 5;
                    break;
                case "android.intent.action.USER_PRESENT":
                    event = 3;
                    break;
                case "wallpaper_switch_glass_pos_update":
                    event = 6;
                    break;
                // Unrecognised actions get -1, which falls to the default branch below and does
                // nothing.
                default:
                    event = -1;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        TWPWallpaperServicesR service = this.service;
        try {
            switch (event) {
                // AOD start only pauses the engine; unlike screen-off, it neither notifies the
                // renderer nor reapplies Monet colors.
                case 0:
                    if (TWPWallpaperServicesR.getEngine(service) != null) {
                        TWPWallpaperServicesR.getEngine(service).pause();
                    }
                    return;
                // Screen-off pauses the engine first, then tells the renderer, then reapplies
                // Monet colors if the monet_color_toggle flag in AppStorage's id cache is set
                // (false when absent).
                case 1:
                    if (TWPWallpaperServicesR.getEngine(service) != null) {
                        TWPWallpaperServicesR.getEngine(service).pause();
                        if (TWPWallpaperServicesR.getEngine(service).getRenderer() != null) {
                            TWPWallpaperServicesR.getEngine(service).getRenderer().onScreenOff();
                        }
                        if (AppStorage.getIdCache().getBoolean("monet_color_toggle", false)) {
                            TWPWallpaperServicesR.getEngine(service).applyMonetColor();
                            return;
                        }
                    }
                    return;
                // Screen-on tells the renderer first. Rendering resumes only when a
                // KeyguardManager exists and the keyguard is unlocked. With no manager, or with
                // the keyguard still locked, the engine is paused, and the USER_PRESENT event in
                // the next branch resumes it once the user unlocks.
                case 2:
                    if (TWPWallpaperServicesR.getEngine(service) != null && TWPWallpaperServicesR.getEngine(service).getRenderer() != null) {
                        TWPWallpaperServicesR.getEngine(service).getRenderer().onScreenOn();
                        KeyguardManager keyguardManager = service.keyguardManager;
                        if (keyguardManager != null && !keyguardManager.isKeyguardLocked()) {
                            TWPWallpaperServicesR.getEngine(service).resume();
                            return;
                        }
                        TWPWallpaperServicesR.getEngine(service).pause();
                    }
                    return;
                // USER_PRESENT resumes as soon as an engine exists, with no keyguard check.
                case 3:
                    if (TWPWallpaperServicesR.getEngine(service) != null) {
                        TWPWallpaperServicesR.getEngine(service).resume();
                    }
                    return;
                case 4:
                    if (TWPWallpaperServicesR.getEngine(service) != null && TWPWallpaperServicesR.getEngine(service).getRenderer() != null) {
                        // The cast assumes the renderer is a LockScreenRenderer; any other type
                        // throws ClassCastException, which the outer catch prints.
                        LockScreenRenderer lockScreenRenderer = (LockScreenRenderer) TWPWallpaperServicesR.getEngine(service).getRenderer();
                        if (lockScreenRenderer != null) {
                            // wallpaper_apply hands the renderer RenderTask code 3 through
                            // queueTask.
                            lockScreenRenderer.queueTask(new RenderTask(lockScreenRenderer, 3));
                            return;
                        }
                    }
                    return;
                case 5:
                    if (TWPWallpaperServicesR.getEngine(service) != null && TWPWallpaperServicesR.getEngine(service).getRenderer() != null) {
                        intent.getIntExtra("position", 0);
                        LockScreenRenderer lockScreenRenderer = (LockScreenRenderer) TWPWallpaperServicesR.getEngine(service).getRenderer();
                        if (lockScreenRenderer != null) {
                            EffectController2 effectController = lockScreenRenderer.engine;
                            if (effectController != null) {
                                DockBaseEffect dockEffect = effectController.dockEffect;
                                if (dockEffect != null) {
                                    // The dock effect is moved to DockPosBean.get(0), and then a
                                    // render is requested so the new position is drawn.
                                    dockEffect.updatePosition(DockPosBean.get(0));
                                    effectController.renderer.requestRender();
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    return;
                case 6:
                    if (TWPWallpaperServicesR.getEngine(service) != null && TWPWallpaperServicesR.getEngine(service).getRenderer() != null) {
                        // The switch-glass position comes from the position extra, with 0 when it
                        // is absent, and goes to setSwitchEffect along with the renderer.
                        int intExtra = intent.getIntExtra("position", 0);
                        TWPWallpaperServicesR.setSwitchEffect(service, (LockScreenRenderer) TWPWallpaperServicesR.getEngine(service).getRenderer(), intExtra);
                    }
                    return;
                case 7:
                    if (TWPWallpaperServicesR.getEngine(service) != null && TWPWallpaperServicesR.getEngine(service).getRenderer() != null) {
                        LockScreenRenderer lockScreenRenderer = (LockScreenRenderer) TWPWallpaperServicesR.getEngine(service).getRenderer();
                        try {
                            if (lockScreenRenderer != null) {
                                EffectController2 effectController = lockScreenRenderer.engine;
                                if (effectController != null) {
                                    // Without a GL surface the task cannot be queued, and the
                                    // event does nothing.
                                    GLSurfaceView surface = effectController.renderer.mSurface;
                                    if (surface != null) {
                                        // queueEvent runs RenderTask code 4 on the GL thread, and
                                        // requestRender then asks GLSurfaceView for a frame so the
                                        // queued work gets drawn.
                                        surface.queueEvent(new RenderTask(lockScreenRenderer, 4));
                                        lockScreenRenderer.engine.renderer.requestRender();
                                        return;
                                    }
                                }
                            }
                            return;
                        } catch (Exception e) {
                            return;
                        }
                    }
                    return;
                case 8:
                    if (TWPWallpaperServicesR.getEngine(service) != null && TWPWallpaperServicesR.getEngine(service).getRenderer() != null) {
                        LockScreenRenderer lockScreenRenderer = (LockScreenRenderer) TWPWallpaperServicesR.getEngine(service).getRenderer();
                        if (lockScreenRenderer != null) {
                            EffectController2 effectController = lockScreenRenderer.engine;
                            if (effectController != null) {
                                GLSurfaceView surface = effectController.renderer.mSurface;
                                if (surface != null) {
                                    // Same path as the cell-position update, but with RenderTask
                                    // code 5 for the dock background.
                                    surface.queueEvent(new RenderTask(lockScreenRenderer, 5));
                                    lockScreenRenderer.engine.renderer.requestRender();
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    return;
                case 9:
                    if (TWPWallpaperServicesR.getEngine(service) != null && TWPWallpaperServicesR.getEngine(service).getRenderer() != null) {
                        intent.getIntExtra("position", 0);
                        LockScreenRenderer lockScreenRenderer = (LockScreenRenderer) TWPWallpaperServicesR.getEngine(service).getRenderer();
                        if (lockScreenRenderer != null) {
                            EffectController2 effectController = lockScreenRenderer.engine;
                            if (effectController != null) {
                                DockBaseEffect dockEffect = effectController.dockEffect;
                                if (dockEffect != null) {
                                    // The temporary-parameter update resets the dock transform and
                                    // then requests a render.
                                    dockEffect.resetTransform();
                                    effectController.renderer.requestRender();
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    return;
                default:
                    return;
            }
        } catch (Exception e2) {
            // Any exception from the dispatch is printed and goes no further.
            e2.printStackTrace();
        }
    }
}
