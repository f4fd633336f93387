/*
 * Applies the results of the clock screen's option lists, picture picker and color picker to the
 * fragment's shared clock bean. Each option callback first checks a per-option skip flag on the
 * fragment and swallows one call while it is set; otherwise it stores the converted choice, saves
 * the bean, forwards the change to the current lock effect when that is a ClockRenderer, saves
 * again and notifies the wallpaper service. Picture picks are handed to a background task on one
 * shared worker thread. Color picks recolor the button, fill four bean fields and apply the whole
 * clock config.
 */
package app.lock.listeners;

import android.opengl.GLSurfaceView;

import app.lock.base.EffectConfigWriter;
import options.DockOptionListener;
import app.belteza.listeners.BackgroundTask;
import app.lock.effect.ClockRenderer;
import app.lock.effect.ClockTextureTask;
import app.model.WallpaperItem;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.lock.LockClockBean;
import com.selvivex.belteza.dialog.ColorSelectListener;
import com.selvivex.belteza.dialog.ItemSelectCallback;
import com.selvivex.belteza.fragment.lock.LockClockFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 时钟模块的对话框/列表回调，以 kind 区分。
 * kind 0: DockOptionListener.onOptionSelected（声音选择）
 * kind 1: DockOptionListener.onOptionSelected（刻度选择）
 * kind 2: DockOptionListener.onOptionSelected（秒针选择）
 * kind 3: ItemSelectCallback.onItemSelected（在后台线程处理所选项）
 * kind 4: ColorSelectListener.onColorSelected（颜色选择）
 */
public final class LockClockCallback implements DockOptionListener, ItemSelectCallback, ColorSelectListener {

    /**
     * Shared by all instances, so picked pictures are processed one at a time, in submission
     * order, on a thread other than the UI thread.
     */
    private static final Executor PIC_EXECUTOR = Executors.newSingleThreadExecutor();

    public final int kind;
    public final LockClockFragment fragment;

    public LockClockCallback(LockClockFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(WallpaperItem wallpaperItem, int i, int i2) {
        LockClockFragment fragment = this.fragment;
        PIC_EXECUTOR.execute(new BackgroundTask(8, fragment, wallpaperItem));
    }

    @Override
    public void onOptionSelected(int i) {
        switch (this.kind) {
            case 0: {
                LockClockFragment fragment = this.fragment;
                // skips the callback caused by the initial selection
                if (fragment.skipSound) {
                    // Clearing the flag means only that first call is dropped and later selections
                    // go through.
                    fragment.skipSound = false;
                } else {
                    // Saved before the renderer check, so the choice persists even when no engine
                    // is running.
                    fragment.bean.clockSound = LockClockBean.getSound(i);
                    LockClockBean.set(fragment.bean);
                    WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
                    if (renderer != null) {
                        EffectController2 effect = renderer.engine;
                        if (effect != null) {
                            LockClockBean bean = fragment.bean;
                            EffectConfigWriter current = effect.lockEffect;
                            // Sound is passed to the renderer directly on this thread, whereas
                            // indices and second-hand changes are queued to the GL thread.
                            if (current instanceof ClockRenderer) {
                                current.updateClockSound(bean);
                            }
                            LockClockBean.set(fragment.bean);
                            // Reached only when the engine exists; without it the choice is saved
                            // but the service is not notified.
                            TWPWallpaperServicesR.notifySettingsChanged(fragment.getHostActivity());
                        }
                    }
                }
                return;
            }
            case 1: {
                LockClockFragment fragment = this.fragment;
                if (fragment.skipIndices) {
                    fragment.skipIndices = false;
                } else {
                    fragment.bean.clockIndices = LockClockBean.getIndices(i);
                    LockClockBean.set(fragment.bean);
                    WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
                    if (renderer != null) {
                        EffectController2 effect = renderer.engine;
                        if (effect != null) {
                            LockClockBean bean = fragment.bean;
                            EffectConfigWriter current = effect.lockEffect;
                            if (current instanceof ClockRenderer) {
                                ClockRenderer clockRenderer = (ClockRenderer) current;
                                if (bean != null) {
                                    GLSurfaceView mSurface = clockRenderer.render.mSurface;
                                    if (mSurface != null) {
                                        // queueEvent runs the texture rebuild on the
                                        // GLSurfaceView's render thread, where its GL context is
                                        // current; this branch passes 1 and the second-hand branch
                                        // passes 0.
                                        mSurface.queueEvent(new ClockTextureTask(clockRenderer, bean, 1));
                                    }
                                }
                            }
                            LockClockBean.set(fragment.bean);
                            TWPWallpaperServicesR.notifySettingsChanged(fragment.getHostActivity());
                        }
                    }
                }
                return;
            }
            // Every kind other than 0 and 1 is handled here as the second-hand choice.
            default: {
                LockClockFragment fragment = this.fragment;
                if (fragment.skipSecond) {
                    fragment.skipSecond = false;
                } else {
                    fragment.bean.clockSecond = LockClockBean.getSecond(i);
                    LockClockBean.set(fragment.bean);
                    WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
                    if (renderer != null) {
                        EffectController2 effect = renderer.engine;
                        if (effect != null) {
                            LockClockBean bean = fragment.bean;
                            EffectConfigWriter current = effect.lockEffect;
                            if (current instanceof ClockRenderer) {
                                ClockRenderer clockRenderer = (ClockRenderer) current;
                                if (bean != null) {
                                    GLSurfaceView mSurface = clockRenderer.render.mSurface;
                                    if (mSurface != null) {
                                        mSurface.queueEvent(new ClockTextureTask(clockRenderer, bean, 0));
                                    }
                                }
                            }
                            LockClockBean.set(fragment.bean);
                            TWPWallpaperServicesR.notifySettingsChanged(fragment.getHostActivity());
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onColorSelected(ColorBean colorBean, String clockColorType, int clockColorIndex, int clockColorBrightness) {
        LockClockFragment fragment = this.fragment;
        // The button and bean fields change even without an engine, but the bean is saved and the
        // service notified only when the engine exists.
        fragment.binding.colorButton.setColor(colorBean.color);
        LockClockBean bean = fragment.bean;
        bean.clockColorType = clockColorType;
        bean.clockColorIndex = clockColorIndex;
        bean.clockColorBrightness = clockColorBrightness;
        bean.clockColor = colorBean.color;
        WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                effect.applyLockClock(fragment.bean);
                LockClockBean.set(fragment.bean);
                TWPWallpaperServicesR.notifySettingsChanged(fragment.getHostActivity());
            }
        }
    }
}
