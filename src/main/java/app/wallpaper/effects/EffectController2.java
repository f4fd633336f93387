/*
 * Keeps one stack of GL effect groups (an EffectManager) for a wallpaper renderer: the home or
 * video source effect, an edge overlay, a wallpaper overlay, the dock and the main lock effect. It
 * builds and swaps these groups from stored type names, passes parameter beans to whichever effect
 * is current, and asks the renderer to redraw. reloadEffects runs on a thread with a current EGL
 * context, creates the stack and fills it in a fixed order, so the groups sit at indices 0 to 4,
 * the same positions the replace calls use later. Each frame, drawLayers walks the stack in that
 * order, swapping two framebuffers, and updateLayerFlags marks the last child of the topmost
 * enabled group as dirty. Set and switch methods return early through isEffectBusy. The
 * sourceIsVideo flag, re-read from AppStorage by most source methods, decides whether the source
 * slot holds a HomeBaseEffect or a VideoHomeEffect.
 */
package app.wallpaper.effects;

import app.render.effect.BasePass;

import app.render.effect.FadeOutPass;

import app.effect3.BaseEffect;

import app.effect3.EffectManager;

import app.effect3.MultiPassEffect;

import app.effect3.PassEffect;

import app.effect3.TypedEffect;

import app.dock2.DockBaseEffect;

import app.dock2.DockBlurEffect;

import app.dock2.DockDotRenderer;

import app.dock2.DockEffectRender;

import app.dock2.DockWallpaperRenderer;

import app.dock2.EffectFactory;

import app.dock2.LiquidGlassRender;

import app.dock2.NoneEffect;

import app.effects2.EasingCurves;

import app.effects2.WallpaperOverlay;

import app.imagecache.Framebuffer;


import app.image.ImageUtils;

import app.config4.AppStorage;


import app.model.WallpaperItem;

import app.render2.EffectCellRender;

import app.render2.VideoHomeEffect;

import app.render2.EffectCellRender;

import app.lock.effect.ClockRenderer;

import app.lock.effect.Gen3DWallpaperRender;

import app.lock.effect.Gen3dRender;

import app.lock.effect.StaticLensRender;

import app.render.effects.DockBaseLayer;

import app.shader.DockShader;

import app.wallpaper.config.EffectConfigReader;

import app.lock.base.EffectConfigWriter;

import depth.DepthEstimator;

import app.render.event.PostIndexEvent;

import app.belteza.listeners.CallbackDispatcher;

import animation.AnimationHolder;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.widget.OverScroller;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.base.wallpaper.ZoomMode;
import com.selvivex.belteza.activity.helper.TaskRunnable;
import com.selvivex.belteza.bean.DockEffectBean;
import com.selvivex.belteza.bean.EdgeEffectBean;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.bean.dock.DockBlurBean;
import com.selvivex.belteza.bean.dock.DockBrushedBean;
import com.selvivex.belteza.bean.dock.DockDotBean;
import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.bean.dock.DockGlass3Bean;
import com.selvivex.belteza.bean.dock.DockLiquidGlassBean;
import com.selvivex.belteza.bean.home.HomeBrushedBean;
import com.selvivex.belteza.bean.home.HomeDotBean;
import com.selvivex.belteza.bean.home.HomeGlass2Bean;
import com.selvivex.belteza.bean.home.HomeGlass3Bean;
import com.selvivex.belteza.bean.lock.LockBeanBase;
import com.selvivex.belteza.bean.lock.LockBrushedBean;
import com.selvivex.belteza.bean.lock.LockCard2Bean;
import com.selvivex.belteza.bean.lock.LockCardBean;
import com.selvivex.belteza.bean.lock.LockClockBean;
import com.selvivex.belteza.bean.lock.LockDotBean;
import com.selvivex.belteza.bean.lock.LockGen3DBean;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeCellEffect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeGlassEffect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeNoneEffect;
import com.hjq.http.EasyHttp;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * 效果控制器  用来给观察者通知特效改变
 */
public final class EffectController2 {
    /** 主渲染器 */
    public final TWPBaseRender renderer;
    /** 叠加层效果 */
    public WallpaperOverlay overlayEffect;
    /** 视频效果 */
    public VideoHomeEffect videoEffect;
    /** 源是否为视频 */
    public boolean sourceIsVideo;
    /** 主页效果 */
    public HomeBaseEffect homeEffect;
    /** 锁屏效果 */
    public EffectConfigWriter lockEffect;
    /** 边缘效果 */
    public EffectConfigWriter lockOverlay;
    /** Dock 效果 */
    public DockBaseEffect dockEffect;
    /** 效果管理器 */
    public EffectManager layerGroup;
    /**
     * Helper that gets this controller as its engine field in the constructor; it is passed to
     * every home and video effect created here.
     */
    public final EffectController effectListener;

    /**
     * Surface size in pixels; it is only used to size the EffectManager when reloadEffects first
     * creates it.
     */
    public final int width;
    public final int height;
    /**
     * The factories hold the currently chosen feature name. The switch methods read the home, dock
     * and video ones, while the set methods take the type as an argument instead.
     */
    public final EffectFactory homeFactory;
    public final EffectFactory lockFactory;
    /**
     * Builds the edge overlay group from a type string in setLockEffect.
     */
    public final DepthEstimator lockLayerFactory;
    public final EffectFactory dockFactory;
    public final com.google.gson.internal.VideoEffectFactory videoFactory;
    /**
     * True while the dock group is the particle type; updateFrameRate then picks 50 fps ahead of
     * every other case.
     */
    public boolean particleMode;

    // Transition state
    public boolean transitionActive = false;

    public float scrollProgress = 0.5f;
    /**
     * When true, handleTouch ignores every event, so no drag or fling is started or aborted.
     */
    public boolean touchBlocked = false;

    /**
     * Handed to each WallpaperOverlay that reloadEffects creates.
     */
    public final CallbackDispatcher gestureCallback;


    /**
     * With recordFlag set, placeholder effects fill the home, edge, dock and main lock fields
     * before any stack exists, and nothing adds them anywhere. The first reloadEffects therefore
     * takes the replace branches: removeEffect finds nothing, and the clamped insert still puts
     * each group at 0, 1, 3 and 4. Without the flag the fields stay null and the first reload
     * appends instead.
     */
    public EffectController2(int width, int height, TWPBaseRender renderer, boolean recordFlag) {
        this.effectListener = new EffectController();
        this.effectListener.engine = this;
        this.gestureCallback = new CallbackDispatcher(this, 17);
        this.renderer = renderer;
        this.width = width;
        this.height = height;
        if (recordFlag) {
            this.homeEffect = new HomeNoneEffect(renderer, this.effectListener);
            this.lockEffect = new StaticLensRender();
            this.lockOverlay = new EffectConfigReader();
            this.dockEffect = new NoneEffect();
        }
        // The home factory starts at blur, lock at dof, video at blur and dock at liquid_glass;
        // the switch methods use these defaults until the fields change.
        this.homeFactory = new EffectFactory(1);
        this.homeFactory.currentFeature = "blur";
        this.lockFactory = new EffectFactory(2);
        this.lockFactory.currentFeature = "dof";
        this.lockLayerFactory = new DepthEstimator(18);
        this.videoFactory = new com.google.gson.internal.VideoEffectFactory();
        this.videoFactory.lastType = "blur";
        this.dockFactory = new EffectFactory(0);
        this.dockFactory.currentFeature = "liquid_glass";
    }

    // ==================== 配置应用方法 ====================

    /** 应用笔刷效果 */
    public final void applyLockBrushed(LockBrushedBean brushedBean) {
        // Each lock setter forwards to whatever lock effect is current and requests one redraw;
        // with no lock effect the bean is dropped and nothing is redrawn.
        if (lockEffect != null) {
            lockEffect.applyLockBrushed(brushedBean);
            renderer.requestRender();
        }
    }

    /**
     * Applies only when the lock effect is a ClockRenderer. Unlike the other lock setters,
     * renderer.requestRender() is not called.
     */
    public final void applyLockClock(LockClockBean clockBean) {
        if (lockEffect instanceof ClockRenderer) {
            lockEffect.applyLockClock(clockBean);
        }
    }

    /**
     * Only a Gen3DWallpaperRender takes this bean, and, as with the clock setter, no redraw
     * follows.
     */
    public final void applyLockGen3D(LockGen3DBean bean) {
        if (lockEffect instanceof Gen3DWallpaperRender) {
            lockEffect.applyLockGen3D(bean);
        }

    }

    public final void applyLockCard(LockCardBean cardBean) {
        if (lockEffect != null) {
            lockEffect.applyLockCard(cardBean);
            renderer.requestRender();
        }
    }

    public final void applyLockCard2(LockCard2Bean card2Bean) {
        if (lockEffect != null) {
            lockEffect.applyLockCard2(card2Bean);
            renderer.requestRender();
        }
    }

    /** 应用点阵效果 */
    public final void applyLockDot(LockDotBean dotBean) {
        if (lockEffect != null) {
            lockEffect.applyLockDot(dotBean);
            renderer.requestRender();
        }
    }

    /** 按类型应用锁屏效果参数 */
    public final void applyLockBean(String type, LockBeanBase applyLockBean) {
        if (lockEffect != null) {
            lockEffect.applyLockBean(type, applyLockBean);
            renderer.requestRender();
        }
    }

    /** 按类型更新锁屏效果参数 */
    public final void updateLockBean(String type, LockBeanBase lockBeanBase) {
        // Takes the same path as applyLockBean: the bean goes to the lock effect's applyLockBean
        // with the given type.
        if (lockEffect != null) {
            lockEffect.applyLockBean(type, lockBeanBase);
            renderer.requestRender();
        }
    }

    /*************************** home 层 *****************************/
    // ==================== 主页效果 ====================

    public final void applyHomeDot(HomeDotBean dotBean) {
        // The sourceIsVideo field, as last read by another method, picks the target: the video
        // effect for a video source, the home effect otherwise. If the chosen target is null
        // nothing happens, even when the other effect exists.
        if (sourceIsVideo) {
            if (videoEffect != null) {
                videoEffect.applyHomeDot(dotBean);
                renderer.requestRender();
            }
        }else if (homeEffect != null) {
            homeEffect.setDot(dotBean);
            renderer.requestRender();
        }
    }

    public final void applyHomeGlass2(HomeGlass2Bean glass2Bean) {
        if (sourceIsVideo) {
            if (videoEffect != null) {
                videoEffect.applyHomeGlass2(glass2Bean);
                renderer.requestRender();
            }
        }else if (homeEffect != null) {
            homeEffect.setGlass2(glass2Bean);
            renderer.requestRender();
        }
    }

    public final void applyHomeGlass3(HomeGlass3Bean glass3Bean) {
        if (sourceIsVideo) {
            if (videoEffect != null) {
                videoEffect.applyHomeGlass3(glass3Bean);
                renderer.requestRender();
            }
        }else if (homeEffect != null) {
            homeEffect.setGlass3(glass3Bean);
            renderer.requestRender();
        }
    }

    /**
     * Routing is as in applyHomeDot; the home effect takes this bean through applyBrushed rather
     * than a set method.
     */
    public final void applyHomeBrushed(HomeBrushedBean bean) {
        if (sourceIsVideo) {
            if (videoEffect != null) {
                videoEffect.applyHomeBrushed(bean);
                renderer.requestRender();
            }
        }else if (homeEffect != null) {
            homeEffect.applyBrushed(bean);
            renderer.requestRender();
        }
    }


    /** 刷新主页缩放 */
    public final void refreshHomeZoom() {
        if (homeEffect != null) {
            // Both zoom switches are re-read from AppStorage on each call, defaulting to false, so
            // this must run after the stored values change.
            homeEffect.dockZoomApply = AppStorage.getIdCache().getBoolean("dock_zoom_apply", false);
            homeEffect.wpZoomApply = AppStorage.getIdCache().getBoolean("wp_zoom_apply", false);
            renderer.requestRender();
        }
    }

    /** 刷新主页缩放模式 */
    public final void refreshZoomMode() {
        if (homeEffect != null) {
            // The stored int indexes ZoomModeEnum.values() directly, so it must lie within the
            // enum's range or an ArrayIndexOutOfBoundsException is thrown; 0 is the default.
            int mode = AppStorage.getIdCache().getInt("zoomMode", 0);
            homeEffect.zoomMode = ZoomMode.ZoomModeEnum.values()[mode];
            renderer.requestRender();
        }
    }

    /*************************** lock 层 *****************************/

    public final void loadLockWallpaper(WallpaperItem wallpaperItem) {
        // Only acts on a Gen3DWallpaperRender. If estimateDepth returns true the call ends there;
        // otherwise the cropped image is decoded with sampling and handed to the render's worker
        // thread.
        if (lockEffect instanceof Gen3DWallpaperRender) {
            final Gen3DWallpaperRender render = (Gen3DWallpaperRender) this.lockEffect;
            if (render.estimateDepth(wallpaperItem)) {
                return;
            }
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(wallpaperItem.cropPath);
            // A failed decode ends the call quietly, and no task is queued.
            if (bitmap == null) {
                return;
            }
            // The executor is created lazily and again after a shutdown, so tasks go to one live
            // single-thread executor and run one at a time in submit order.
            if (render.workExecutor == null || render.workExecutor.isShutdown()) {
                render.workExecutor = Executors.newSingleThreadExecutor();
            }
            render.workExecutor.execute(new TaskRunnable(16, render, bitmap));
        }
    }

    public final void loadLockImage(WallpaperItem wallpaperItem) {
        // Same flow as loadLockWallpaper for a Gen3dRender, with loadPicture as the early exit and
        // the render's own executor field.
        if (lockEffect instanceof Gen3dRender) {
            final Gen3dRender render = (Gen3dRender) lockEffect;
            if (render.loadPicture(wallpaperItem)) {
                return;
            }
            Bitmap bitmap = ImageUtils.decodeSampledBitmap(wallpaperItem.cropPath);
            if (bitmap == null) {
                return;
            }
            if (render.executor == null || render.executor.isShutdown()) {
                render.executor = Executors.newSingleThreadExecutor();
            }
            render.executor.execute(new TaskRunnable(17,render,bitmap));
        }
    }

    public final void resetLockLayer() {
        if (lockEffect instanceof Gen3dRender) {
            // 无操作
        }
    }


    /*************************** Dock 层 *****************************/

    /** LiquidGlass参数 */
    public final void applyDockLiquidGlass(DockLiquidGlassBean bean) {
        // Each dock setter forwards the bean to the current dock effect and redraws; with no dock
        // effect the bean is dropped.
        if (dockEffect != null) {
            dockEffect.applyLiquidGlass(bean);
            renderer.requestRender();
        }
    }

    /** 模糊参数 */
    public final void applyDockBlur(DockBlurBean bean) {
        if (dockEffect != null) {
            dockEffect.onBlurChanged(bean);
            renderer.requestRender();
        }
    }

    /** Dock内阴影 */
    public final void updateDockInnerShadow() {
        if (dockEffect != null) {
            // Settings come from DockExtraBean.get(0). Enabling rebuilds the inner shadow on the
            // layer and sets bgInnerShadow to 1; disabling only sets it to 0 and leaves the layer
            // alone.
            DockExtraBean bean = DockExtraBean.get(0);
            DockBaseLayer dockLayer = dockEffect.dockRenderer;
            if (dockLayer != null) {
                DockShader shader = dockLayer.material;
                if (bean.dockInnerShadowEnable) {
                    dockLayer.applyInnerShadow();
                    shader.bgInnerShadow = 1.0F;
                } else {
                    shader.bgInnerShadow = 0.0F;
                }
                // Set in both branches, so switching off also marks the material for another
                // uniform upload.
                shader.needsUniformUpload = true;
            }
            // The redraw is requested even when the dock has no layer.
            renderer.requestRender();
        }
    }

    /** 刷新Dock层 */
    public final void refreshDockEffect() {
        if (dockEffect != null) {
            // Reapplies icon shadows on the dock layer if there is one, then redraws either way.
            DockBaseLayer dockLayer = dockEffect.dockRenderer;
            if (dockLayer != null) {
                dockLayer.applyIconShadows();
            }
            renderer.requestRender();
        }
    }

    /** Glass3参数 */
    public final void applyDockGlass3(DockGlass3Bean bean) {
        if (dockEffect != null) {
            dockEffect.applyGlass3(bean);
            renderer.requestRender();
        }
    }

    /** Brushed参数 */
    public final void applyDockBrushed(DockBrushedBean bean) {
        if (dockEffect != null) {
            dockEffect.applyBrushed(bean);
            renderer.requestRender();
        }
    }

    /** Dot参数 */
    public final void applyDockDot(DockDotBean bean) {
        if (dockEffect != null) {
            dockEffect.applyDot(bean);
            renderer.requestRender();
        }
    }

    /** Dock投影 */
    public final void updateDockShadow() {
        if (dockEffect != null) {
            // Mirrors updateDockInnerShadow for the outer shadow: applyShadow and bgShadow 1 when
            // enabled, bgShadow 0 otherwise.
            DockExtraBean bean = DockExtraBean.get(0);
            DockBaseLayer dockLayer = dockEffect.dockRenderer;
            if (dockLayer != null) {
                DockShader shader = dockLayer.material;
                if (bean.dockShadowEnable) {
                    dockLayer.applyShadow();
                    shader.bgShadow = 1.0F;
                } else {
                    shader.bgShadow = 0.0F;
                }
                shader.needsUniformUpload = true;
            }
            renderer.requestRender();
        }
    }

    /*************************** Gl基础数据 *****************************/

    public final void reloadEffects() {
        // Continues only when an EGL context is current on this thread.
        long startTime = System.currentTimeMillis();
        if (!com.bumptech.glide.AppChecks.hasCurrentEglContext()) {
            return;
        }
        try {
            Thread.currentThread().getName();
            // The stack is created once and kept across reloads; later reloads replace groups
            // inside it.
            if (layerGroup == null) {
                layerGroup = new EffectManager(width, height);
            }
            // dirty mirrors whether the renderer is on the lock screen; pauseLayers and
            // resumeLayers copy the same value.
            layerGroup.dirty = renderer.isLock;

            // Order matters on a first reload: home, edge, overlay, dock and main lock are
            // appended in turn, so they sit at indices 0 to 4. These are the positions
            // replaceLayer is given for each group later.
            setHomeEffect(HomeEffectBean.getHomeEffectType());
            setLockEffect(EdgeEffectBean.getEdgeEffectType());
            // The overlay is appended on first use and afterwards rebuilt at index 2, replacing
            // the old one.
            if (!isEffectBusy()) {
                if (overlayEffect == null) {
                    overlayEffect = new WallpaperOverlay(renderer, gestureCallback);
                    layerGroup.addEffect(overlayEffect);
                } else {
                    final WallpaperOverlay old = overlayEffect;
                    overlayEffect = new WallpaperOverlay(renderer, gestureCallback);
                    replaceLayer(old, overlayEffect, 2);
                }
            }
            setDockEffect(DockEffectBean.getDockEffectType());
            setMainLockEffect(LockEffectBean.getMainLockEffectType());
            // On the lock screen the source effect gets setPlaying(false), and dock and edge
            // groups that are not started are disabled; off the lock screen the reverse happens.
            // setLockActive then sets the frame rate and the lock group's state.
            if (renderer.isLock) {
                setPlaying(false);
                if (dockEffect != null && !dockEffect.started) {
                    dockEffect.enabledFlag = false;
                }
                if (lockOverlay != null && !lockOverlay.started) {
                    lockOverlay.enabledFlag = false;
                }
                setLockActive(true);
            } else {
                setPlaying(true);
                if (dockEffect != null && !dockEffect.started) {
                    dockEffect.enabledFlag = true;
                }
                if (lockOverlay != null && !lockOverlay.started) {
                    lockOverlay.enabledFlag = true;
                }
                setLockActive(false);
            }
            // Runs last so the dirty mark lands on the topmost group enabled by the steps above.
            updateLayerFlags();
            long endTime = System.currentTimeMillis();
            return;
        } catch (Exception e) {
            // Any exception aborts the remaining steps; it is printed, and the groups already
            // built stay in the stack.
            e.printStackTrace();
        }
        return;
    }

    public final void pauseLayers() {
        // Re-enables a dock group that is not started, then, if a stack exists, copies the lock
        // state into dirty and sends onRelease to every group.
        if (dockEffect != null && (!dockEffect.started)) {
            dockEffect.enabledFlag = true;
        }
        if (layerGroup != null) {
            layerGroup.dirty = renderer.isLock;
            for (PassEffect layerEffect : layerGroup.effects) {
                if (layerEffect != null) {
                    layerEffect.onRelease();
                }
            }
        }else {
        }
    }

    public final void resumeLayers() {
        // Nothing happens without a stack. Otherwise the lock group is activated, dock and edge
        // groups that are not started are disabled, setOverlayActive(false) is applied, dirty
        // marks are recomputed, and every group gets onEnter.
        if (layerGroup != null) {
            setLockActive(true);
            if (dockEffect != null && (!dockEffect.started)) {
                dockEffect.enabledFlag = false;
            }
            if (lockOverlay != null && (!lockOverlay.started)) {
                lockOverlay.enabledFlag = false;
            }
            setOverlayActive(false);
            updateLayerFlags();
            layerGroup.dirty = renderer.isLock;
            for (PassEffect layerEffect : layerGroup.effects) {
                if (layerEffect != null) {
                    layerEffect.onEnter();
                }
            }
        }else {
        }
    }

    public void delete() {
        if (layerGroup != null) {
            // Releases the whole stack through EffectManager.delete.
            layerGroup.delete();
        }

    }

    /*************************** 主页事件层 *****************************/

    /** 主页横向滑动翻页 */
    public final void handleTouch(MotionEvent event) {
        // Drives the home pager's FlingScroller. Events are dropped when touch is blocked, there
        // is no home effect or scroller, or the event is null. Actions follow the MotionEvent
        // constants: 0 down, 2 move, 1 up, 3 cancel.
        if (homeEffect != null && !touchBlocked) {
            if (homeEffect.flingScroller != null && event != null) {
                FlingScroller fling = homeEffect.flingScroller;
                // The tracker is obtained lazily and recycled after an up or cancel, so the next
                // gesture gets a fresh one here.
                if (fling.velocityTracker == null) {
                    fling.velocityTracker = VelocityTracker.obtain();
                }
                int i = event.getAction();
                switch (i) {
                    case 0: {
                        fling.velocityTracker.clear();
                        fling.velocityTracker.addMovement(event);
                        // progress holds the last x seen; move events measure their step from it.
                        fling.progress = event.getX();
                        float y = event.getY();
                        OverScroller scroller = fling.scroller;
                        // A touch stops any running snap animation, so the drag continues from the
                        // current position.
                        if (!scroller.isFinished()) {
                            scroller.abortAnimation();
                        }
                        break;
                    }
                    case 2: {
                        if (fling.velocityTracker == null) {
                            fling.velocityTracker = VelocityTracker.obtain();
                        }

                        fling.velocityTracker.addMovement(event);
                        float e = event.getX();
                        // The step is negated so dragging left scrolls forward: x 500 then 440
                        // gives a step of -60, and scrollX grows by 60.
                        int delta = (int) (e - fling.progress);
                        delta = -delta;
                        fling.scrollX += delta;
                        // scrollX stays between 0 and 2999 page widths. With pageWidth 1080 and
                        // scrollX 1620, page is 1, offset is 540, and the listener gets 0.5 as the
                        // fraction into page 1. pageWidth must be nonzero for these divisions.
                        fling.scrollX = Math.max(0, Math.min(fling.scrollX, (2999) * fling.pageWidth));
                        fling.page = fling.scrollX / fling.pageWidth;
                        int offset = fling.scrollX % fling.pageWidth;
                        float pt = (float) offset / (float) fling.pageWidth;
                        fling.listener.onPageScrolled(pt, fling.page);
                        fling.progress = e;
                        break;
                    }
                    case 1:
                    case 3: {
                        VelocityTracker curVelocityTracker = fling.velocityTracker;
                        if (curVelocityTracker != null) {
                            curVelocityTracker.addMovement(event);
                            // Velocity is in pixels per 80 ms, capped by maxFlingVelocity.
                            fling.velocityTracker.computeCurrentVelocity(80, fling.maxFlingVelocity);
                            float curVelocityX = fling.velocityTracker.getXVelocity();
                            float curVelocityY = fling.velocityTracker.getYVelocity();
                            boolean fastYflag = Math.abs(curVelocityY) > Math.abs(curVelocityX);
                            float absY = Math.abs(curVelocityY);
                            // A mostly vertical release faster than 700 plus the minimum fling
                            // speed snaps to the nearest page and requests a redraw. With
                            // pageWidth 1080 and scrollX 1620, (540 + 1620) / 1080 gives page 2.
                            if (fastYflag && absY > (700 + fling.minFlingVelocity)) {
                                int pw = fling.pageWidth;
                                int p = (pw / 2 + fling.scrollX) / pw;
                                fling.scrollToPage(p);
                                VelocityTracker vt = fling.velocityTracker;
                                vt.recycle();
                                fling.velocityTracker = null;
                                fling.render.requestRender();
                            } else {
                                float absX = Math.abs(curVelocityX);
                                // A horizontal fling above the minimum picks a direction: positive
                                // x velocity returns to the start of the current page, negative
                                // goes to the next page. Slower releases snap to the nearest page
                                // as in the vertical case.
                                if (absX > fling.minFlingVelocity) {
                                    int p;
                                    boolean noUp = curVelocityX > 0.0F;
                                    if (noUp) {
                                        p = fling.page;
                                    } else {
                                        p = fling.page + 1;
                                    }

                                    fling.scrollToPage(p);
                                } else {
                                    int pw = fling.pageWidth;
                                    int p = (pw / 2 + fling.scrollX) / pw;
                                    fling.scrollToPage(p);
                                }

                                // Recycled in both non-vertical branches; an up or cancel that
                                // finds no tracker does not snap at all.
                                fling.velocityTracker.recycle();
                                fling.velocityTracker = null;
                            }
                        }
                    }
                }

            }
        }
    }

    /*************************** Dock & Home & Lock 效果切换 *****************************/
    public final void switchDockEffect() {
        // Maps the dock factory's current feature name to a new renderer, and unknown names fall
        // back to liquid glass. A null name would make the string switch throw
        // NullPointerException.
        if (isEffectBusy()) {
            return;
        }
        final DockBaseEffect old = dockEffect;
        String feature = dockFactory.currentFeature;
        switch (feature) {
            case "blur":
                dockEffect = new DockBlurEffect(renderer);
                break;
            case "dot":
                dockEffect = new DockDotRenderer(renderer);
                break;
            case "glass2":
                dockEffect = new DockEffectRender(renderer, 1);
                break;
            case "glass3":
                dockEffect = new DockWallpaperRenderer(renderer, 1);
                break;
            case "glass4":
                dockEffect = new DockWallpaperRenderer(renderer, 2);
                break;
            case "brushed":
                dockEffect = new DockWallpaperRenderer(renderer, 0);
                break;
            case "image":
                dockEffect = new DockEffectRender(renderer, 2);
                break;
            case "liquid_glass":
                dockEffect = new LiquidGlassRender(renderer);
                break;
            case "frost":
                dockEffect = new DockEffectRender(renderer, 0);
                break;
            case "magnifier":
                dockEffect = new DockEffectRender(renderer, 3);
                break;
            case "voronoi":
                dockEffect = new DockEffectRender(renderer, 5);
                break;
            case "particle":
                dockEffect = new DockEffectRender(renderer, 4);
                break;
            case "none":
                dockEffect = new NoneEffect();
                break;
            default:
                dockEffect = new LiquidGlassRender(renderer);
                break;
        }
        // The old dock group is removed and deleted, the new one goes to index 3 clamped to the
        // stack size, and particleMode then follows the feature name.
        replaceLayer(old, dockEffect, 3);
        updateLayerFlags();
        particleMode = "particle".equals(dockFactory.currentFeature);
        RxBus.getInstance().send(12);
    }

    /** 主页效果切换 */
    public final void switchHomeEffect() {
        if (isEffectBusy()) {
            return;
        }
        // Rebuilds the home group from the home factory's current feature at index 0, then
        // refreshes dirty marks and animation durations.
        final MultiPassEffect old = homeEffect;
        homeEffect = homeFactory.createHomeEffect(homeFactory.currentFeature, renderer, effectListener);
        replaceLayer(old, homeEffect, 0);
        updateLayerFlags();
        updateSourceSize();
        RxBus.getInstance().send(12);
    }

    /** 按源类型切换视频或主页效果 */
    public final void switchSourceEffect() {
        // The stored flag picks the branch. A video source drops any home group still in the stack
        // and rebuilds the video group at index 0 from the video factory's last type; otherwise
        // the home group is rebuilt.
        sourceIsVideo = AppStorage.getIdCache().getBoolean("source_is_video", false);
        if (sourceIsVideo) {
            if (isEffectBusy()) {
                return;
            }
            if (homeEffect != null && layerGroup.effects.contains(homeEffect)) {
                layerGroup.removeEffect(homeEffect);
                homeEffect.delete();
            }
            final PassEffect old = videoEffect;
            videoEffect = videoFactory.create(videoFactory.lastType, renderer, effectListener);
            replaceLayer(old, videoEffect, 0);
            updateLayerFlags();
            updateSourceSize();
            RxBus.getInstance().send(12);
        }else {
            switchHomeEffect();
        }
    }


    /*************************** Dock & Home & Lock 效果设置 *****************************/

    /**
     * 设置dock效果
     */
    public final void setDockEffect(String type) {
        if (isEffectBusy()) {
            return;
        }
        // Continuous rendering is turned off first. The first call appends the group and leaves it
        // off; a replace puts the new group at index 3, updates dirty marks and particleMode, then
        // turns continuous rendering back on. particleMode is not touched on the first call.
        renderer.setContinuousRender(false);
        if (dockEffect == null) {
            this.dockEffect = dockFactory.createDockRenderer(type, renderer);
            layerGroup.addEffect(dockEffect);
        } else {
            final DockBaseEffect old = dockEffect;
            this.dockEffect = dockFactory.createDockRenderer(type, renderer);
            replaceLayer(old, dockEffect, 3);
            updateLayerFlags();
            this.particleMode = "particle".equals(type);
            renderer.setContinuousRender(true);
        }
    }

    /** 设置边缘效果 */
    public final void setLockEffect(String type) {
        if (isEffectBusy()) {
            return;
        }
        // Same pattern for the edge overlay at index 1, except that continuous rendering is not
        // turned back on after a replace.
        renderer.setContinuousRender(false);
        if (lockOverlay == null) {
            lockOverlay = lockLayerFactory.createLayer(type);
            layerGroup.addEffect(lockOverlay);
        } else {
            final EffectConfigWriter old = lockOverlay;
            lockOverlay = lockLayerFactory.createLayer(type);
            replaceLayer(old, lockOverlay, 1);
            updateLayerFlags();
        }
    }

    // ==================== 核心方法 ====================
    /** 设置主页效果，源为视频时转交视频效果 */
    public final void setHomeEffect(String type) {
        // A video source hands the type to setVideoEffect, which hands it back when the flag is
        // false. Both re-read the same stored flag, so one hand-off settles on the branch it
        // selects.
        sourceIsVideo = AppStorage.getIdCache().getBoolean("source_is_video", false);
        if (sourceIsVideo) {
            setVideoEffect(type);
            return;
        }
        if (isEffectBusy()) {
            return;
        }
        renderer.setContinuousRender(false);
        // Any video group is removed and deleted before the home group is built, so the source
        // slot holds one kind of effect.
        if (videoEffect != null) {
            layerGroup.removeEffect(videoEffect);
            videoEffect.delete();
        }
        if (homeEffect == null) {
            homeEffect = homeFactory.createHomeEffect(type, renderer, effectListener);
            layerGroup.addEffect(homeEffect);
        } else {
            // The old group leaves the stack before its replacement is inserted at index 0, and it
            // is deleted only after that insert.
            final MultiPassEffect old = homeEffect;
            layerGroup.removeEffect(old);
            homeEffect = homeFactory.createHomeEffect(type, renderer, effectListener);
            layerGroup.insertEffect(0, homeEffect);
            old.delete();
            updateLayerFlags();
            updateSourceSize();
            RxBus.getInstance().send(12);
        }
    }

    /** 设置主锁屏效果 */
    public final void setMainLockEffect(String type) {
        // Main lock group; on a replace it goes to index 4.
        if (isEffectBusy()) {
            return;
        }
        renderer.setContinuousRender(false);
        if (lockEffect == null) {
            lockEffect = lockFactory.createLockEffect(type, renderer);
            layerGroup.addEffect(lockEffect);
        } else {
            final EffectConfigWriter old = lockEffect;
            lockEffect = lockFactory.createLockEffect(type, renderer);
            replaceLayer(old, lockEffect, 4);
            updateLayerFlags();
            updateSourceSize();
            // After a lock replace on an image source, the stored picture index is queued as a
            // PostIndexEvent on the home effect's surface, and a redraw is requested.
            if (!sourceIsVideo && homeEffect != null) {
                int anInt = AppStorage.getIdCache().getInt("pic_choose_index", 0);
                homeEffect.render.mSurface.queueEvent(new PostIndexEvent(homeEffect, anInt, 1));
                homeEffect.render.requestRender();
            }
            renderer.setContinuousRender(true);
        }
    }

    /** 设置视频源效果 */
    public final void setVideoEffect(String path) {
        // Needs a stack; without one the call does nothing, not even the hand-off to
        // setHomeEffect.
        if (layerGroup == null) {
            return;
        }
        sourceIsVideo = AppStorage.getIdCache().getBoolean("source_is_video", false);
        if (!sourceIsVideo) {
            if (videoEffect != null) {
                layerGroup.removeEffect(videoEffect);
                videoEffect.delete();
            }
            setHomeEffect(path);
            return;
        }
        // The home group is dropped before the busy check, so it is gone even if the video group
        // cannot be built on this call.
        if (homeEffect != null) {
            layerGroup.removeEffect(homeEffect);
            homeEffect.delete();
        }
        if (isEffectBusy()) {
            return;
        }
        renderer.setContinuousRender(false);
        // Automatic wallpaper changes and online updates are stopped, and any pending HTTP request
        // with this tag is cancelled, before the video group is built.
        renderer.stopAutoChange(); renderer.stopOnlineUpdate();
        EasyHttp.cancel("online_pic_request_tag");
        if (videoEffect == null) {
            videoEffect = videoFactory.create(path, renderer, effectListener);
            layerGroup.insertEffect(0, videoEffect);
        } else {
            final VideoHomeEffect old = videoEffect;
            layerGroup.removeEffect(old);
            videoEffect = videoFactory.create(path, renderer, effectListener);
            layerGroup.insertEffect(0, videoEffect);
            old.delete();
            updateLayerFlags();
            updateSourceSize();
            RxBus.getInstance().send(12);
        }
    }

    /** 切换当前视频或主页效果的运行状态 */
    public final void setPlaying(boolean playing) {
        // Re-reads the stored flag and acts only on the current source effect, and only if it is
        // not started: playing true calls onEnd on it, false calls onEnter.
        sourceIsVideo = AppStorage.getIdCache().getBoolean("source_is_video", false);
        if (sourceIsVideo) {
            if (videoEffect != null && (!videoEffect.started)) {
                if (playing) {
                    videoEffect.onEnd();
                } else {
                    videoEffect.onEnter();
                }
            }
        }else {
            if (homeEffect != null && (!homeEffect.started)) {
                if (playing) {
                    homeEffect.onEnd();
                } else {
                    homeEffect.onEnter();
                }
            }
        }
    }

    /*************************** Gl渲染层辅助 *****************************/
    public final boolean isEffectBusy() {
        // True when no EGL context is current on this thread or no stack exists; every set and
        // switch method returns before building a group when this is true.
        return !com.bumptech.glide.AppChecks.hasCurrentEglContext() || layerGroup == null;
    }

    /** 按层顺序绘制所有启用的效果 */
    public final void drawLayers(float left, float top, float delta) {
        // Each frame starts with effect1 as the write target and effect2 as the current image.
        // Groups are drawn in stack order, skipping disabled groups and children. The casts assume
        // every group is a MultiPassEffect and every child a BaseEffect and BasePass.
        if (layerGroup != null) {
            EffectManager layerGroup = this.layerGroup;
            layerGroup.activeEffect = layerGroup.effect1;
            layerGroup.currentEffect = layerGroup.effect2;
            for (int i = 0; i < layerGroup.effects.size(); i++) {
                MultiPassEffect passEffect = (MultiPassEffect) layerGroup.effects.get(i);
                if (passEffect.enabledFlag) {
                    CopyOnWriteArrayList<TypedEffect> items = passEffect.children;
                    for (int j = 0; j < items.size(); j++) {
                        TypedEffect layer = items.get(j);
                        if (((BaseEffect) layer).enabled) {
                            // A positive pass id makes this child the head of a chain of that many
                            // children. Each pass but the last draws into its own output, which
                            // becomes the next input, and the last draws into currentEffect. With
                            // passCount 3 at j = 2 of four children, children 2 and 3 write their
                            // outputs, then child 3 is drawn again into currentEffect because the
                            // index is clamped to the last child.
                            int passCount = layer.getPassId();
                            if (passCount > 0) {
                                // The chain starts by reading the current image.
                                layerGroup.pendingEffect = layerGroup.currentEffect;
                                int lastIndex = passCount - 1;
                                for (int m = 0; m <= lastIndex; m++) {
                                    int drawAt = Math.min(j + m, items.size() - 1);
                                    TypedEffect passLayer = items.get(drawAt);
                                    BasePass sub = (BasePass) passLayer;
                                    if (passCount - 1 == m) {
                                        sub.drawPass(layerGroup.drawState, layerGroup.passParams, layerGroup.currentEffect, layerGroup.pendingEffect, layerGroup.recordEffect, left, top, delta);
                                    } else {
                                        Framebuffer outFbo = passLayer.getOutput();
                                        sub.drawPass(layerGroup.drawState, layerGroup.passParams, outFbo, layerGroup.pendingEffect, layerGroup.recordEffect, left, top, delta);
                                        layerGroup.pendingEffect = outFbo;
                                    }
                                }
                                // The outer loop skips the rest of the chain, so only the head's
                                // enabled flag is checked.
                                j += passCount - 1;
                            } else {
                                BasePass basePass = (BasePass) layer;
                                // A single pass reads currentEffect and writes activeEffect. When
                                // the child is visible the two are swapped, so currentEffect holds
                                // the result for the next child; an invisible child leaves
                                // currentEffect as it was.
                                basePass.drawPass(layerGroup.drawState, layerGroup.passParams, layerGroup.activeEffect, layerGroup.currentEffect, layerGroup.recordEffect, left, top, delta);
                                if (((BaseEffect) layer).visible) {
                                    Framebuffer temp = layerGroup.currentEffect;
                                    layerGroup.currentEffect = layerGroup.activeEffect;
                                    layerGroup.activeEffect = temp;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // ==================== 辅助方法 ====================

    /** 替换层效果 */
    public final void replaceLayer(PassEffect passEffect, MultiPassEffect multiPassEffect, int position) {
        // The old group, if any, is removed and deleted before the insert.
        if (passEffect != null) {
            layerGroup.removeEffect(passEffect);
            passEffect.delete();
        }
        // Clamped to the stack size, so position 4 on a three-group stack appends at index 3.
        position = Math.min(position, layerGroup.effects.size());
        layerGroup.insertEffect(position, multiPassEffect);
    }

    /** 更新帧率 */
    public final void updateFrameRate() {
        // The first match wins: particle dock 50 fps; video source 40 for a cell render, else 30;
        // image source 40 for the none home effect, else 30.
        if (particleMode) {
            renderer.setFrameRate(50);
        } else if (sourceIsVideo) {
            if (videoEffect instanceof EffectCellRender || videoEffect instanceof EffectCellRender) {
                renderer.setFrameRate(40);
            }else {
                renderer.setFrameRate(30);
            }
        } else if (homeEffect instanceof HomeNoneEffect) {
            renderer.setFrameRate(40);
        } else {
            renderer.setFrameRate(30);
        }
    }

    /** 按当前源和效果更新 AnimationHolder 的取值 */
    public final void updateSourceSize() {
        // Durations come from the first fitting effect: a cell video effect on a video source, a
        // cell or glass home effect on an image source, otherwise the lock effect. If none of them
        // exists nothing changes. The values go into static fields shared by every user of
        // AnimationHolder.
        sourceIsVideo = AppStorage.getIdCache().getBoolean("source_is_video", false);
        if (sourceIsVideo) {
            if (videoEffect != null && (videoEffect instanceof EffectCellRender || videoEffect instanceof EffectCellRender)) {
                AnimationHolder.SHORT_DURATION = videoEffect.getShortDuration();
                AnimationHolder.LONG_DURATION = videoEffect.getLongDuration();
                return;
            }
        }else {
            if (homeEffect != null) {
                if (homeEffect instanceof HomeCellEffect || homeEffect instanceof HomeGlassEffect) {
                    AnimationHolder.SHORT_DURATION = homeEffect.getShortDuration();
                    AnimationHolder.LONG_DURATION = homeEffect.getLongDuration();
                    return;
                }
            }
        }
        if (lockEffect != null) {
            AnimationHolder.SHORT_DURATION = lockEffect.getShortDuration();
            AnimationHolder.LONG_DURATION = lockEffect.getLongDuration();
        }
    }

    /** 更新过渡进度 */
    public final void setTransition(float time, boolean flag) {
        // transitionActive flips only when it equals flag, so after any call it holds !flag.
        if (transitionActive == flag) {
            transitionActive = !flag;
            SystemClock.uptimeMillis();
        }
        // Without a lock effect alpha is 0. Otherwise flag true uses EasingCurves.easeBump and
        // flag false uses the lock effect's getTransitionValue for the same time.
        float alpha = lockEffect == null ? 0.0F :
                flag ? EasingCurves.easeBump(time) : lockEffect.getTransitionValue(time);
        // The count is read once and the index is checked again inside the loop, so a group
        // removed during the loop is skipped and not read out of range. Before RenderTask 1 has
        // built layerGroup there are no layers to step.
        for (int i = 0, count = layerGroup == null ? 0 : layerGroup.effects.size(); i < count; i++) {
            if (i < layerGroup.effects.size()) {
                PassEffect layer = (PassEffect) layerGroup.effects.get(i);
                if (layer != null) {
                    // time at or past 1 with flag false stops the layer, time at or below 0 with
                    // flag true starts it, and every layer then gets the progress.
                    if (time >= 1.0F && !flag) {
                        layer.onStop();
                    } else if (time <= 0.0F && flag) {
                        layer.onStart();
                    }
                    layer.onProgress(alpha, flag);
                }
            }
        }
    }

    /** 只把最上层启用效果的最后一个子效果标记为 dirty */
    public final void updateLayerFlags() {
        // Walks the stack from the top down. The first enabled group gets its last child marked
        // dirty, and every other group's last child, above or below it, is cleared. With the dock
        // at 3 enabled and the lock at 4 disabled, only the dock's last child ends up dirty. Each
        // group needs at least one child, since get(size - 1) on an empty list throws.
        if (layerGroup != null) {
            List<PassEffect> passes = layerGroup.effects;
            if (passes != null && !passes.isEmpty()) {
                boolean flag = false;
                for (int i = layerGroup.effects.size() - 1; i >= 0; i--) {
                    if (i < layerGroup.effects.size()) {
                        PassEffect passEffect = layerGroup.effects.get(i);
                        if (passEffect != null) {
                            if (!flag) {
                                MultiPassEffect multiPassEffect = (MultiPassEffect) passEffect;
                                if (multiPassEffect.enabledFlag) {
                                    CopyOnWriteArrayList<TypedEffect> children = multiPassEffect.children;
                                    BaseEffect typedEffect = (BaseEffect) children.get(children.size() - 1);
                                    typedEffect.dirty = true;
                                    flag = true;
                                    continue;
                                }
                            }
                            MultiPassEffect multiPassEffect = (MultiPassEffect) passEffect;
                            CopyOnWriteArrayList<TypedEffect> children = multiPassEffect.children;
                            BaseEffect typedEffect = (BaseEffect) children.get(children.size() - 1);
                            typedEffect.dirty = false;
                        }
                    }
                }
            }
        }
    }

    /** 切换锁屏效果启用状态并调整帧率 */
    public final void setLockActive(boolean active) {
        // What happens depends on whether the lock group is started. When it is, a cell or glass
        // home effect, or a cell video effect under any other home effect, gives 100 fps while
        // active; other cases fall to updateFrameRate, and enabledFlag is left alone.
        HomeBaseEffect homeEffect = this.homeEffect;
        MultiPassEffect lockEffect = this.lockEffect;
        if (lockEffect != null) {
            if (lockEffect.started) {
                if (!(homeEffect instanceof HomeCellEffect) && !(homeEffect instanceof HomeGlassEffect)) {
                    VideoHomeEffect videoEffect = this.videoEffect;
                    if ((videoEffect instanceof EffectCellRender || videoEffect instanceof EffectCellRender)) {
                        if (active) {
                            this.renderer.setFrameRate(100.0);
                        } else {
                            updateFrameRate();
                        }
                    } else {
                        updateFrameRate();
                    }
                } else {
                    if (active) {
                        this.renderer.setFrameRate(100.0);
                        return;
                    }

                    updateFrameRate();
                }
            } else {
                // When the lock group is not started, a Gen3DWallpaperRender runs at 50 fps
                // whatever active is, and others at 100 while active or per updateFrameRate. The
                // lock group's enabledFlag then follows active.
                if (lockEffect instanceof Gen3DWallpaperRender) {
                    this.renderer.setFrameRate(50.0);
                } else if (active) {
                    this.renderer.setFrameRate(100.0);
                } else {
                    updateFrameRate();
                }

                this.lockEffect.enabledFlag = active;
            }
        }
    }

    /** 切换叠加层启用状态 */
    public final void setOverlayActive(boolean active) {
        // Needs both an overlay and a home effect. A cell or glass home effect always disables the
        // overlay. Otherwise an overlay that is not started follows active, and its fade pass is
        // reset to 1 when it is switched on.
        WallpaperOverlay overlayEffect = this.overlayEffect;
        if (overlayEffect != null) {
            HomeBaseEffect homeEffect = this.homeEffect;
            if (homeEffect != null) {
                if (!(homeEffect instanceof HomeCellEffect) && !(homeEffect instanceof HomeGlassEffect)) {
                    if (!overlayEffect.started) {
                        if (active) {
                            FadeOutPass fadePass = overlayEffect.overlayEffect;
                            if (fadePass != null) {
                                fadePass.blurPass.fade = 1.0F;
                            }
                        }

                        overlayEffect.enabledFlag = active;
                    }
                } else {
                    overlayEffect.enabledFlag = false;
                }
            }
        }
    }
}
