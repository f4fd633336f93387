/*
 * Drives two sliders of the glass lock effect, chosen by mode: 0 sets bean.squares and any other
 * value sets bean.angle. While the thumb moves, the new value is pushed to the engine's lockEffect
 * with updateConfig and a render is requested, which gives a live preview without saving. When the
 * thumb is released, the wallpaper is refreshed and the bean is saved with LockGlass2Bean.set, so
 * saving happens once per drag rather than on each step.
 */
package app.lock.listeners;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.lock.LockGlass2Bean;
import com.selvivex.belteza.fragment.lock.LockGlass2Fragment;

import app.wallpaper.effects.WallpaperRenderer;

public final class LockGlassSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;

    public final LockGlass2Fragment fragment;

    public LockGlassSeekBarListener(LockGlass2Fragment fragmentLockGlass2, int i) {
        this.mode = i;
        this.fragment = fragmentLockGlass2;
    }

    private final void onSquaresTrackingStart(SeekBar seekBar) {}

    private final void onAngleTrackingStart(SeekBar seekBar) {}

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch(this.mode) {
            case 0:
                break;
            default:
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        LockGlass2Fragment fragmentLockGlass2 = fragment;
        switch(this.mode) {
            case 0:
                fragmentLockGlass2.refreshWallpaper();
                LockGlass2Bean.set(fragmentLockGlass2.bean);
                return;
            default:
                fragmentLockGlass2.refreshWallpaper();
                LockGlass2Bean.set(fragmentLockGlass2.bean);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        LockGlass2Fragment fragmentLockGlass2 = fragment;
        switch(this.mode) {
            case 0:
                // Progress is scaled by 1/5000, so 2500 gives 0.5. The bean is updated even when
                // no engine exists.
                fragmentLockGlass2.bean.squares = ((float) seekBar.getProgress()) / 5000.0f;
                WallpaperRenderer wallpaperRenderer = fragmentLockGlass2.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer != null && wallpaperRenderer.engine != null) {
                    LockGlass2Bean lockBean = fragmentLockGlass2.bean;
                    // The preview is skipped when there is no lockEffect, but the bean still holds
                    // the value for the save on release.
                    if (wallpaperRenderer.engine.lockEffect != null) {
                        wallpaperRenderer.engine.lockEffect.updateConfig(lockBean);
                        wallpaperRenderer.engine.renderer.requestRender();
                    }
                }
                return;
            default:
                // The angle is the raw progress, with no scaling.
                fragmentLockGlass2.bean.angle = seekBar.getProgress();
                WallpaperRenderer wallpaperRenderer2 = fragmentLockGlass2.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer2 != null && wallpaperRenderer2.engine != null) {
                    LockGlass2Bean lockBean2 = fragmentLockGlass2.bean;
                    if (wallpaperRenderer2.engine.lockEffect != null) {
                        wallpaperRenderer2.engine.lockEffect.updateConfig(lockBean2);
                        wallpaperRenderer2.engine.renderer.requestRender();
                    }
                }
        }
    }
}
