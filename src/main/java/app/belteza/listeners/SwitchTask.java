/*
 * Runs one of many small UI or wallpaper actions, chosen by kind, against a single target object.
 * The kind and target are fixed at construction, and run() casts the target to whatever type that
 * kind expects, so a mismatched pair fails with ClassCastException only when the task runs. Most
 * kinds read a fragment or helper, reach its host activity's wallpaperRenderer and engine, and
 * push a setting or redraw request. Kind 5 refreshes a lock-card thumbnail and queues the matching
 * wallpaper update. Kind 9 reuses or recomputes a security check and posts the result to the main
 * looper.
 */
package app.belteza.listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.OvershootInterpolator;


import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.base.wallpaper.TWPWallpaperServices;
import com.selvivex.belteza.App;
import com.selvivex.belteza.activity.helper.DockSeekListener;
import com.selvivex.belteza.activity.helper.EffectCallbacks;
import com.selvivex.belteza.activity.helper.GenEffectPanel;
import com.selvivex.belteza.activity.helper.PicModeTabListener;
import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.fragment.dock.BaseDockFragment;
import com.selvivex.belteza.fragment.dock.DockBlurFragment;
import com.selvivex.belteza.fragment.dock.DockDotFragment;
import com.selvivex.belteza.fragment.dock.DockLiquidGlassFragment;
import com.selvivex.belteza.fragment.home.HomeDotFragment;
import com.selvivex.belteza.fragment.lock.LockCard2Fragment;
import com.selvivex.belteza.fragment.lock.LockDotFragment;
import com.selvivex.belteza.fragment.picmode.PicModeSlideFragment;
import com.selvivex.belteza.security.SecurityDetector;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.selvivex.belteza.widget.CircleCountDownView;
import com.selvivex.belteza.widget.CustomNestedScrollView;
import com.selvivex.belteza.widget.LauncherPicView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mmkv.MMKV;


import app.lock.listeners.Card2ApplyRunnable;
import app.lock.listeners.Card2ResultCallback;
import app.security.SecurityCheckHolder;
import app.ui3.StateFlags;
import app.ui4.CountDownEndListener;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

public final class SwitchTask implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    /**
     * Its runtime type depends on kind: kind 0 expects a TaggedCallback wrapping a
     * BaseDockFragment, and kind 5 expects a Card2ResultCallback, for example.
     */
    public final Object target;

    /**
     * Performs no validation; a target that does not match the kind is only detected when run()
     * casts it.
     */
    public SwitchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The crop files are rewritten in place, so their previews bypass both Glide caches.
        DiskCacheStrategy cacheStrategy = DiskCacheStrategy.NONE;
        // Every case reads this same reference and casts it to a different type.
        Object obj = this.target;
        switch (kind) {
            case 0:
                // getActivity() returns null once a fragment is detached, and that value is passed
                // on as it is.
                TWPWallpaperServicesR.notifySettingsChanged(((BaseDockFragment) ((TaggedCallback) obj).target).getActivity());
                return;
            case 1:
                EffectBaseFragment effectBaseFragment = (DockBlurFragment) obj;
                // Only the engine is null-checked, so wallpaperRenderer itself must already exist
                // when this kind runs.
                if (effectBaseFragment.getHostActivity().wallpaperRenderer.engine != null) {
                    effectBaseFragment.getHostActivity().wallpaperRenderer.engine.switchDockEffect();
                    return;
                }
                return;
            case 2:
                DockDotFragment dockDotFragment = (DockDotFragment) obj;
                // Unlike kinds 1 and 3, the engine is not checked here, so it must exist when this
                // task is posted.
                dockDotFragment.getHostActivity().wallpaperRenderer.engine.applyDockDot(dockDotFragment.bean);
                return;
            case 3:
                EffectBaseFragment effectBaseFragment2 = (DockLiquidGlassFragment) obj;
                if (effectBaseFragment2.getHostActivity().wallpaperRenderer.engine != null) {
                    effectBaseFragment2.getHostActivity().wallpaperRenderer.engine.switchDockEffect();
                    return;
                }
                return;
            case 4:
                HomeDotFragment homeDotFragment = (HomeDotFragment) obj;
                homeDotFragment.getHostActivity().wallpaperRenderer.engine.applyHomeDot(homeDotFragment.bean);
                return;
            case 5:
                Card2ResultCallback card2ResultCallback = (Card2ResultCallback) obj;
                // The mode picks a panel and a Card2ApplyRunnable index that is always one less
                // than the panel number. For example, mode 1 maps to p3 and index 2, mode 3 maps
                // to p1 and index 0, and the default maps to p6 and index 5.
                switch (card2ResultCallback.mode) {
                    case 1:
                        LockCard2Fragment lockCard2Fragment = card2ResultCallback.fragment;
                        // The thumbnail is refreshed before the wallpaper check, so it updates
                        // even when no renderer or engine is available.
                        Glide.with(App.context).load(lockCard2Fragment.bean.p3CropPath).diskCacheStrategy(cacheStrategy).skipMemoryCache(true)
                                .into(lockCard2Fragment.binding.p3Image);
                        // Both the renderer and the engine must be present, otherwise the live
                        // wallpaper is left untouched.
                        if (lockCard2Fragment.getHostActivity().wallpaperRenderer != null && lockCard2Fragment.getHostActivity().wallpaperRenderer.engine != null) {
                            // The apply step is queued on the surface's event queue rather than
                            // run on this thread. requestRender() then asks for a frame so the
                            // change appears.
                            lockCard2Fragment.getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new Card2ApplyRunnable(lockCard2Fragment, 2));
                            lockCard2Fragment.getHostActivity().wallpaperRenderer.requestRender();
                            return;
                        }
                        return;
                    case 2:
                        LockCard2Fragment lockCard2Fragment2 = card2ResultCallback.fragment;
                        Glide.with(App.context).load(lockCard2Fragment2.bean.p5CropPath).diskCacheStrategy(cacheStrategy).skipMemoryCache(true).into(lockCard2Fragment2.binding.p5Image);
                        if (lockCard2Fragment2.getHostActivity().wallpaperRenderer != null && lockCard2Fragment2.getHostActivity().wallpaperRenderer.engine != null) {
                            lockCard2Fragment2.getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new Card2ApplyRunnable(lockCard2Fragment2, 4));
                            lockCard2Fragment2.getHostActivity().wallpaperRenderer.requestRender();
                            return;
                        }
                        return;
                    case 3:
                        LockCard2Fragment lockCard2Fragment3 = card2ResultCallback.fragment;
                        Glide.with(App.context).load(lockCard2Fragment3.bean.p1CropPath).diskCacheStrategy(cacheStrategy).skipMemoryCache(true).into(lockCard2Fragment3.binding.p1Image);
                        if (lockCard2Fragment3.getHostActivity().wallpaperRenderer != null && lockCard2Fragment3.getHostActivity().wallpaperRenderer.engine != null) {
                            lockCard2Fragment3.getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new Card2ApplyRunnable(lockCard2Fragment3, 0));
                            lockCard2Fragment3.getHostActivity().wallpaperRenderer.requestRender();
                            return;
                        }
                        return;
                    case 4:
                        LockCard2Fragment lockCard2Fragment4 = card2ResultCallback.fragment;
                        Glide.with(App.context).load(lockCard2Fragment4.bean.p2CropPath).diskCacheStrategy(cacheStrategy).skipMemoryCache(true).into(lockCard2Fragment4.binding.p2Image);
                        if (lockCard2Fragment4.getHostActivity().wallpaperRenderer != null && lockCard2Fragment4.getHostActivity().wallpaperRenderer.engine != null) {
                            lockCard2Fragment4.getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new Card2ApplyRunnable(lockCard2Fragment4, 1));
                            lockCard2Fragment4.getHostActivity().wallpaperRenderer.requestRender();
                            return;
                        }
                        return;
                    case 5:
                        LockCard2Fragment lockCard2Fragment5 = card2ResultCallback.fragment;
                        Glide.with(App.context).load(lockCard2Fragment5.bean.p4CropPath).diskCacheStrategy(cacheStrategy).skipMemoryCache(true).into(lockCard2Fragment5.binding.p4Image);
                        if (lockCard2Fragment5.getHostActivity().wallpaperRenderer != null && lockCard2Fragment5.getHostActivity().wallpaperRenderer.engine != null) {
                            lockCard2Fragment5.getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new Card2ApplyRunnable(lockCard2Fragment5, 3));
                            lockCard2Fragment5.getHostActivity().wallpaperRenderer.requestRender();
                            return;
                        }
                        return;
                    // This branch handles mode 6 and any value not matched above.
                    default:
                        LockCard2Fragment lockCard2Fragment6 = card2ResultCallback.fragment;
                        Glide.with(App.context).load(lockCard2Fragment6.bean.p6CropPath).diskCacheStrategy(cacheStrategy).skipMemoryCache(true).into(lockCard2Fragment6.binding.p6Image);
                        if (lockCard2Fragment6.getHostActivity().wallpaperRenderer != null && lockCard2Fragment6.getHostActivity().wallpaperRenderer.engine != null) {
                            lockCard2Fragment6.getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new Card2ApplyRunnable(lockCard2Fragment6, 5));
                            lockCard2Fragment6.getHostActivity().wallpaperRenderer.requestRender();
                            return;
                        }
                        return;
                }
            case 6:
                LockDotFragment lockDotFragment = (LockDotFragment) obj;
                lockDotFragment.getHostActivity().wallpaperRenderer.engine.applyLockDot(lockDotFragment.bean);
                return;
            case 7:
                EffectBaseFragment effectBaseFragment3 = (PicModeSlideFragment) obj;
                // Pictures are reloaded only while a surface exists, but a render is requested
                // either way.
                if (effectBaseFragment3.getHostActivity().wallpaperRenderer.mSurface != null) {
                    effectBaseFragment3.getHostActivity().wallpaperRenderer.engine.homeEffect.reloadPictures();
                }
                effectBaseFragment3.getHostActivity().wallpaperRenderer.requestRender();
                return;
            case 8:
                ((EffectController2) obj).dockEffect.onSetup();
                return;
            case 9: {
                SecurityCheckHolder securityCheckHolder = (SecurityCheckHolder) obj;
                MMKV store = (MMKV) securityCheckHolder.store;
                // MMKV returns 0 for a missing key, so a first run always sees an elapsed time far
                // above the window and runs a fresh check.
                long timestamp = store.decodeLong("security_check_time");
                // A cached result younger than six hours is reused instead of checking again.
                if (System.currentTimeMillis() - timestamp < 21600000) {
                    // The cached result comes from the holder's in-memory field, not from the
                    // store. If that field is null, for instance on a new holder, the check runs
                    // again even inside the window.
                    StateFlags cached = (StateFlags) securityCheckHolder.result;
                    if (cached != null) {
                        new Handler(Looper.getMainLooper()).post(new BackgroundTask(11, securityCheckHolder, cached));
                        return;
                    }
                }
                securityCheckHolder.result = SecurityDetector.detect((Context) securityCheckHolder.context);
                // Only the timestamp and the result's shown flag are persisted; the full
                // StateFlags object lives only on the holder.
                store.encode("security_check_time", System.currentTimeMillis());
                store.encode("security_check_result", ((StateFlags) securityCheckHolder.result).shown);
                StateFlags fresh = (StateFlags) securityCheckHolder.result;
                // The fresh path and the cached path both hand off the same way, as BackgroundTask
                // kind 11 carrying the holder and the result.
                new Handler(Looper.getMainLooper()).post(new BackgroundTask(11, securityCheckHolder, fresh));
                return;
            }
            case 10:
                CircleCountDownView circleCountDownView = (CircleCountDownView) obj;
                // The count, finished flag and progress are reset before the animator restarts, so
                // the countdown begins again from 3 with no progress shown.
                circleCountDownView.count = 3;
                circleCountDownView.finished = false;
                circleCountDownView.progress = 0.0f;
                circleCountDownView.animator.start();
                return;
            case 11:
                ((CountDownEndListener) obj).view.animator.start();
                return;
            case 12:
                ((CustomNestedScrollView) obj).setScrollY(1);
                return;
            case 13:
                ((LauncherPicView) obj).image.animate().translationX(0.0f).setDuration(600L).setInterpolator(new OvershootInterpolator()).start();
                return;
            // Kinds 14 to 18 were library internals (constraintlayout Carousel, lifecycle
            // ProcessLifecycleOwner, Room InvalidationTracker, SwipeRefreshLayout, WorkManager
            // CoroutineWorker) that no code of the project selects; cut.
            case 19:
                ((TWPBaseRender.AutoChangeListener) obj).onAutoChange();
                return;
            case 20:
                TWPBaseRender render = (TWPBaseRender) obj;
                int engineState = TWPWallpaperServices.WallpaperEngine.initState;
                try {
                    // Any Exception thrown by reload() is caught, so the task ends without
                    // propagating it.
                    render.reload();
                    return;
                } catch (Exception e) {
                    e.toString();
                    return;
                }
            case 21:
                ((EffectCallbacks) obj).owner.renderer.engine.updateDockInnerShadow();
                return;
            case 22:
                // The fully qualified name is needed because this helper shares its simple name
                // with the imported wallpaper EffectController2.
                com.selvivex.belteza.activity.helper.EffectController2 dockExtraHelper = ((DockSeekListener) obj).owner;
                EffectController2 engine = dockExtraHelper.renderer.engine;
                DockExtraBean dockExtraBean = dockExtraHelper.dockExtra;
                // Both the current dock effect and the helper's dock extra bean must be set; when
                // they are, settings are refreshed and then a frame is requested.
                if (engine.dockEffect != null && dockExtraBean != null) {
                    engine.dockEffect.refreshSettings();
                    engine.renderer.requestRender();
                    return;
                }
                return;
            case 23:
                WallpaperRenderer wallpaperRenderer = ((PicModeTabListener) obj).state.controller;
                // Pictures reload only when both a surface and an engine exist; otherwise nothing
                // happens and no render is requested.
                if (wallpaperRenderer.mSurface != null) {
                    EffectController2 effectController = wallpaperRenderer.engine;
                    if (effectController != null) {
                        effectController.homeEffect.reloadPictures();
                        return;
                    }
                    return;
                }
                return;
            case 24:
                ((GenEffectPanel) obj).controller.engine.switchHomeEffect();
                return;
            // Kinds 25 to 28 and the default were material internals (BottomAppBar,
            // MaterialButton, CarouselLayoutManager, DateSelector, MaterialBackOrchestrator) that
            // no code of the project selects; cut.
            default:
                // Any kind not listed above does nothing.
                return;
        }
    }
}
