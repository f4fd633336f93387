/*
 * Drives the eight seek bars of the clock screen, chosen by kind: 0 vertical position, 1 radius, 2
 * blur, 3 distortion, 4 wave frequency, 5 brightness, 6 saturation, and any other value the
 * highlight width. Each progress change converts the bar value with its own linear formula, stores
 * it in the fragment's shared clock bean and calls applyLockClock so the live engine previews it.
 * Releasing any bar refreshes the wallpaper and then saves the bean. Starting a drag does nothing.
 */
package app.lock.listeners;

import android.widget.SeekBar;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;
import com.selvivex.belteza.bean.lock.LockClockBean;
import com.selvivex.belteza.fragment.lock.LockClockFragment;

/**
 * One instance per seek bar; the kind given at construction fixes the bean field that every
 * callback uses.
 */
public final class LockClockSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final int kind;
    public final LockClockFragment fragment;

    public LockClockSeekListener(LockClockFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // fromUser is ignored, so setting progress from code also rewrites the bean; kinds 7 and
        // above all fall to the highlight width.
        switch (this.kind) {
            case 0:
                updatePosY(i);
                return;
            case 1:
                updateRadius(i);
                return;
            case 2:
                updateBlur(i);
                return;
            case 3:
                updateDistort(i);
                return;
            case 4:
                updateWaveFreq(i);
                return;
            case 5:
                updateBrightness(i);
                return;
            case 6:
                updateSaturation(i);
                return;
            default:
                updateHlWidth(i);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Every target here is an empty method, so this switch has no effect for any kind.
        switch (this.kind) {
            case 0:
                startTrackingPosY(seekBar);
                return;
            case 1:
                startTrackingRadius(seekBar);
                return;
            case 2:
                startTrackingBlur(seekBar);
                return;
            case 3:
                startTrackingDistort(seekBar);
                return;
            case 4:
                startTrackingWaveFreq(seekBar);
                return;
            case 5:
                startTrackingBrightness(seekBar);
                return;
            case 6:
                startTrackingSaturation(seekBar);
                return;
            default:
                startTrackingHlWidth(seekBar);
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // All eight branches are the same: refresh first, then persist the bean that the drag
        // mutated.
        switch (this.kind) {
            case 0:
                this.fragment.refreshWallpaper();
                LockClockBean.set(this.fragment.bean);
                return;
            case 1:
                this.fragment.refreshWallpaper();
                LockClockBean.set(this.fragment.bean);
                return;
            case 2:
                this.fragment.refreshWallpaper();
                LockClockBean.set(this.fragment.bean);
                return;
            case 3:
                this.fragment.refreshWallpaper();
                LockClockBean.set(this.fragment.bean);
                return;
            case 4:
                this.fragment.refreshWallpaper();
                LockClockBean.set(this.fragment.bean);
                return;
            case 5:
                this.fragment.refreshWallpaper();
                LockClockBean.set(this.fragment.bean);
                return;
            case 6:
                this.fragment.refreshWallpaper();
                LockClockBean.set(this.fragment.bean);
                return;
            default:
                this.fragment.refreshWallpaper();
                LockClockBean.set(this.fragment.bean);
                return;
        }
    }

    private final void startTrackingPosY(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for clockPosY
    }

    private final void startTrackingRadius(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for clockRadius
    }

    private final void startTrackingBlur(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for clockBlur
    }

    private final void startTrackingDistort(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for clockDistort
    }

    private final void startTrackingWaveFreq(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for clockWaveFreq
    }

    private final void startTrackingBrightness(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for clockBrightness
    }

    private final void startTrackingSaturation(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for clockSaturation
    }

    private final void startTrackingHlWidth(SeekBar seekBar) {
        // no-op — onStartTrackingTouch for hlWidth
    }

    private void updatePosY(int i) {
        // Centered on 100: progress 0 gives -1, 100 gives 0 and 200 gives 1.
        float posY = (i - 100) / 100.0f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        // With no renderer or engine the field is not written, so releasing the bar saves the
        // earlier value.
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockClockBean bean = this.fragment.bean;
                bean.clockPosY = posY;
                effect.applyLockClock(bean);
            }
        }
    }

    private void updateRadius(int i) {
        // Offset by 0.1: 0 gives 0.1, 375 gives 0.6, 750 gives 1.1.
        float radius = (i / 750.0f) + 0.1f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockClockBean bean = this.fragment.bean;
                bean.clockRadius = radius;
                effect.applyLockClock(bean);
            }
        }
    }

    private void updateBlur(int i) {
        // 5 per 200 steps: 100 gives 2.5, 200 gives 5.
        float blur = (i / 200.0f) * 5.0f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockClockBean bean = this.fragment.bean;
                bean.clockBlur = blur;
                effect.applyLockClock(bean);
            }
        }
    }

    private void updateDistort(int i) {
        // 0.5 per 2000 steps: 1000 gives 0.25, 2000 gives 0.5.
        float distort = (i / 2000.0f) * 0.5f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockClockBean bean = this.fragment.bean;
                bean.clockDistort = distort;
                effect.applyLockClock(bean);
            }
        }
    }

    private void updateWaveFreq(int i) {
        // 50 per 200 steps: 50 gives 12.5, 200 gives 50.
        float wave = (i / 200.0f) * 50.0f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockClockBean bean = this.fragment.bean;
                bean.clockWaveFreq = wave;
                effect.applyLockClock(bean);
            }
        }
    }

    private void updateBrightness(int i) {
        // Starts at 1: 0 gives 1.0, 250 gives 1.5, 500 gives 2.0.
        float brightness = (i / 500.0f) + 1.0f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockClockBean bean = this.fragment.bean;
                bean.clockBrightness = brightness;
                effect.applyLockClock(bean);
            }
        }
    }

    private void updateSaturation(int i) {
        // Plain percentage: 50 gives 0.5, 150 gives 1.5.
        float saturation = i / 100.0f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockClockBean bean = this.fragment.bean;
                bean.clockSaturation = saturation;
                effect.applyLockClock(bean);
            }
        }
    }

    private void updateHlWidth(int i) {
        // 0.0035 per 200 steps: 100 gives 0.00175, 200 gives 0.0035.
        float hlWidth = (i / 200.0f) * 0.0035f;
        WallpaperRenderer renderer = this.fragment.getHostActivity().wallpaperRenderer;
        if (renderer != null) {
            EffectController2 effect = renderer.engine;
            if (effect != null) {
                LockClockBean bean = this.fragment.bean;
                bean.hlWidth = hlWidth;
                effect.applyLockClock(bean);
            }
        }
    }
}
