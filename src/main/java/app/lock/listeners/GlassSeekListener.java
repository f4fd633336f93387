/*
 * Maps LockGlassFragment's two seek bars onto its bean: mode 0 sets bump and any other mode sets
 * distortIntensity. Each progress change updates one named parameter in the engine for a live
 * preview, and releasing the bar refreshes the wallpaper and then saves the bean.
 */
package app.lock.listeners;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.lock.LockGlassBean;
import com.selvivex.belteza.fragment.lock.LockGlassFragment;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

public final class GlassSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final LockGlassFragment fragment;

    public GlassSeekListener(LockGlassFragment lockGlassFragment, int i) {
        this.mode = i;
        this.fragment = lockGlassFragment;
    }

    private final void ignoreBarFirst(SeekBar seekBar) {
    }

    private final void ignoreBarSecond(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.mode;
        LockGlassFragment lockGlassFragment = this.fragment;
        switch (i2) {
            case 0:
                // Bump is 0.66 times (progress/200 + 0.5): progress 0 gives 0.33, 100 gives 0.66
                // and 200 gives 0.99.
                float f = 0.66F * ((((float) i) / 200.0F) + 0.5F);
                WallpaperRenderer wallpaperRenderer = lockGlassFragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer != null) {
                    EffectController2 effectController2 = wallpaperRenderer.engine;
                    if (effectController2 != null) {
                        // The bean is written only when a renderer and engine exist, so without
                        // them the value saved on release is the previous one.
                        LockGlassBean lockGlassBean = lockGlassFragment.bean;
                        lockGlassBean.bump = f;
                        effectController2.applyLockBean("bump", lockGlassBean);
                    }
                }
                return;
            default:
                // Distort intensity runs from 50 at progress 0 to 100 at progress 200; progress
                // 100 gives 75.
                float distort = i / 200.0f * 50.0f + 50.0f;
                WallpaperRenderer wallpaperRenderer2 = lockGlassFragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer2 != null) {
                    EffectController2 effectController22 = wallpaperRenderer2.engine;
                    if (effectController22 != null) {
                        LockGlassBean lockGlassBean2 = lockGlassFragment.bean;
                        lockGlassBean2.distortIntensity = distort;
                        effectController22.applyLockBean("distort_intensity", lockGlassBean2);
                    }
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = this.mode;
        LockGlassFragment lockGlassFragment = this.fragment;
        switch (i) {
            case 0:
                // Both modes refresh the wallpaper first and then store the bean.
                lockGlassFragment.refreshWallpaper();
                LockGlassBean.set(lockGlassFragment.bean);
                return;
            default:
                lockGlassFragment.refreshWallpaper();
                LockGlassBean.set(lockGlassFragment.bean);
                return;
        }
    }
}
