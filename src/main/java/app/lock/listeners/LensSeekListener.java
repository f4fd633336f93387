/*
 * Maps LockLensFragment's two seek bars onto the lens: mode 0 sets the vertical position posY and
 * any other mode sets saturation. Each change passes a named update with the bean to the engine
 * for a live preview, and releasing the bar refreshes the wallpaper and then saves the bean.
 */
package app.lock.listeners;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.lock.LockLensBean;
import com.selvivex.belteza.fragment.lock.LockLensFragment;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

public final class LensSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final LockLensFragment fragment;

    public LensSeekListener(LockLensFragment lockLensFragment, int i) {
        this.mode = i;
        this.fragment = lockLensFragment;
    }

    private final void ignoreBarFirst(SeekBar seekBar) {
    }

    private final void ignoreBarSecond(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.mode;
        LockLensFragment lockLensFragment = this.fragment;
        switch (i2) {
            case 0:
                // posY is centred on progress 100: progress 0 gives -1.0, 100 gives 0.0 and 200
                // gives 1.0.
                float f = ((float) (i - 100)) / 100.0F;
                WallpaperRenderer wallpaperRenderer = lockLensFragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer != null) {
                    EffectController2 effectController2 = wallpaperRenderer.engine;
                    if (effectController2 != null) {
                        // The bean is written only when a renderer and engine exist, so without
                        // them the later save stores the previous value.
                        LockLensBean lockLensBean = lockLensFragment.bean;
                        lockLensBean.posY = f;
                        effectController2.updateLockBean("change_pos_y", lockLensBean);
                    }
                }
                return;
            default:
                // Saturation is progress/200 × 2.5: progress 0 gives 0, 80 gives 1.0 and 200 gives
                // 2.5.
                float saturation = ((float) i) / 200.0F * 2.5F;
                WallpaperRenderer wallpaperRenderer2 = lockLensFragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer2 != null) {
                    EffectController2 effectController22 = wallpaperRenderer2.engine;
                    if (effectController22 != null) {
                        LockLensBean lockLensBean2 = lockLensFragment.bean;
                        lockLensBean2.saturation = saturation;
                        effectController22.updateLockBean("change_saturation", lockLensBean2);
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
        LockLensFragment lockLensFragment = this.fragment;
        switch (i) {
            case 0:
                // Both modes refresh the wallpaper before saving the bean, as the other lock seek
                // listeners do.
                lockLensFragment.refreshWallpaper();
                LockLensBean.set(lockLensFragment.bean);
                return;
            default:
                lockLensFragment.refreshWallpaper();
                LockLensBean.set(lockLensFragment.bean);
                return;
        }
    }
}
