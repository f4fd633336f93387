/*
 * Maps LockBrushedFragment's three seek bars onto its bean: mode 0 sets intensity, mode 1 sets
 * scale, and any other mode sets brightness. Each progress change writes the bean and, when a
 * renderer and engine exist, pushes the whole bean to the engine for a live preview. Releasing the
 * bar refreshes the wallpaper and then saves the bean, so the stored value is the last one set
 * while dragging.
 */
package app.lock.listeners;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.lock.LockBrushedBean;
import com.selvivex.belteza.fragment.lock.LockBrushedFragment;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

public final class BrushedSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final LockBrushedFragment fragment;

    public BrushedSeekListener(LockBrushedFragment lockBrushedFragment, int i) {
        this.mode = i;
        this.fragment = lockBrushedFragment;
    }

    private final void ignoreBarFirst(SeekBar seekBar) {
    }

    private final void ignoreBarSecond(SeekBar seekBar) {
    }

    private final void ignoreBarThird(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.mode) {
            case 0:
                LockBrushedFragment lockBrushedFragment = this.fragment;
                // Intensity is progress plus one, so it never drops below 1: progress 0 gives 1.0
                // and progress 49 gives 50.0. The bean is written before the renderer check, so
                // the value is kept and later saved even when no engine is live.
                lockBrushedFragment.bean.intensity = ((float) seekBar.getProgress()) + 1.0F;
                WallpaperRenderer wallpaperRenderer2 = lockBrushedFragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer2 != null) {
                    EffectController2 effectController2 = wallpaperRenderer2.engine;
                    if (effectController2 != null) {
                        effectController2.applyLockBrushed(lockBrushedFragment.bean);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                LockBrushedFragment lockBrushedFragment2 = this.fragment;
                // Scale is progress divided by 20 plus 0.1: progress 0 gives 0.1 and progress 18
                // gives 1.0.
                lockBrushedFragment2.bean.scale = ((float) seekBar.getProgress()) / 20.0F + 0.1F;
                WallpaperRenderer wallpaperRenderer3 = lockBrushedFragment2.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer3 != null) {
                    EffectController2 effectController22 = wallpaperRenderer3.engine;
                    if (effectController22 != null) {
                        effectController22.applyLockBrushed(lockBrushedFragment2.bean);
                        return;
                    }
                    return;
                }
                return;
            default:
                LockBrushedFragment lockBrushedFragment3 = this.fragment;
                // Brightness is progress divided by 300 plus one, so it starts at 1.0 and progress
                // 150 gives 1.5.
                lockBrushedFragment3.bean.brightness = ((float) seekBar.getProgress()) / 300.0F + 1.0F;
                WallpaperRenderer wallpaperRenderer4 = lockBrushedFragment3.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer4 != null) {
                    EffectController2 effectController23 = wallpaperRenderer4.engine;
                    if (effectController23 != null) {
                        effectController23.applyLockBrushed(lockBrushedFragment3.bean);
                        return;
                    }
                    return;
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
        // All three modes take the same two steps, refreshing the wallpaper first and storing the
        // bean after.
        int i = this.mode;
        LockBrushedFragment lockBrushedFragment = this.fragment;
        switch (i) {
            case 0:
                lockBrushedFragment.refreshWallpaper();
                LockBrushedBean.set(lockBrushedFragment.bean);
                return;
            case 1:
                lockBrushedFragment.refreshWallpaper();
                LockBrushedBean.set(lockBrushedFragment.bean);
                return;
            default:
                lockBrushedFragment.refreshWallpaper();
                LockBrushedBean.set(lockBrushedFragment.bean);
                return;
        }
    }
}
