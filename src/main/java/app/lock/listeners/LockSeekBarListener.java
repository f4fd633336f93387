/*
 * Drives six clock sliders of the 3D lock screen, chosen by mode: 0 saturation, 1 wave frequency,
 * 2 depth, 3 vertical position, 4 radius, and any other value brightness. Each progress change
 * converts the slider value, writes it into the fragment's bean and, except for wave frequency,
 * resets the engine's lock layer for a live preview. All of this happens only when a renderer with
 * an engine exists. On release, every mode refreshes the wallpaper and saves the bean with
 * Lock3DWindowBean.set, once per drag.
 */
package app.lock.listeners;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.lock.Lock3DWindowBean;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;

import app.lock.effect.Gen3dRender;
import app.wallpaper.effects.WallpaperRenderer;

public final class LockSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;

    public final LockGen3DWindowFragment fragment;

    public LockSeekBarListener(LockGen3DWindowFragment fragmentRestartPro, int i) {
        this.mode = i;
        this.fragment = fragmentRestartPro;
    }

    private final void onSaturationTrackingStart(SeekBar seekBar) {}

    private final void onWaveFreqTrackingStart(SeekBar seekBar) {}

    private final void onDepthTrackingStart(SeekBar seekBar) {}

    private final void onPosYTrackingStart(SeekBar seekBar) {}

    private final void onRadiusTrackingStart(SeekBar seekBar) {}

    private final void onBrightnessTrackingStart(SeekBar seekBar) {}

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch(this.mode) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            case 4:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        LockGen3DWindowFragment fragmentRestartPro = fragment;
        // The steps are the same for all modes; the bean is written to storage only here, not on
        // each progress step.
        switch(this.mode) {
            case 0:
                fragmentRestartPro.refreshWallpaper();
                Lock3DWindowBean.set(fragmentRestartPro.bean);
                return;
            case 1:
                fragmentRestartPro.refreshWallpaper();
                Lock3DWindowBean.set(fragmentRestartPro.bean);
                return;
            case 2:
                fragmentRestartPro.refreshWallpaper();
                Lock3DWindowBean.set(fragmentRestartPro.bean);
                return;
            case 3:
                fragmentRestartPro.refreshWallpaper();
                Lock3DWindowBean.set(fragmentRestartPro.bean);
                return;
            case 4:
                fragmentRestartPro.refreshWallpaper();
                Lock3DWindowBean.set(fragmentRestartPro.bean);
                return;
            default:
                fragmentRestartPro.refreshWallpaper();
                Lock3DWindowBean.set(fragmentRestartPro.bean);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        LockGen3DWindowFragment fragmentRestartPro = fragment;
        switch(this.mode) {
            case 0:
                // Saturation is progress / 100, so 50 gives 0.5.
                float saturation = ((float) i) / 100.0f;
                WallpaperRenderer wallpaperRenderer = fragmentRestartPro.getHostActivity().wallpaperRenderer;
                // Without a renderer and engine the change is dropped, and the bean is not updated
                // either.
                if (wallpaperRenderer != null && wallpaperRenderer.engine != null) {
                    fragmentRestartPro.bean.clockSaturation = saturation;
                    wallpaperRenderer.engine.resetLockLayer();
                }
                return;
            case 1:
                // Wave frequency is progress / 200 * 50, which is progress / 4, so 100 gives 25.0.
                // It only updates the bean and does not reset the lock layer.
                float waveFreq = ((float) i) / 200.0f * 50.0f;
                WallpaperRenderer wallpaperRenderer2 = fragmentRestartPro.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer2 != null && wallpaperRenderer2.engine != null) {
                    fragmentRestartPro.bean.clockWaveFreq = waveFreq;
                    if (wallpaperRenderer2.engine.lockEffect instanceof Gen3dRender) {
                        ((Gen3dRender) wallpaperRenderer2.engine.lockEffect).getClass();
                    }
                }
                return;
            case 2:
                WallpaperRenderer wallpaperRenderer3 = fragmentRestartPro.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer3 != null && wallpaperRenderer3.engine != null) {
                    // Depth is stored as the raw progress.
                    fragmentRestartPro.bean.clockDepth = i;
                    wallpaperRenderer3.engine.resetLockLayer();
                }
                return;
            case 3:
                // Position is (progress - 100) / 100, so progress 0, 100 and 200 give -1, 0 and 1.
                float posY = ((float) (i - 100)) / 100.0f;
                WallpaperRenderer wallpaperRenderer4 = fragmentRestartPro.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer4 != null && wallpaperRenderer4.engine != null) {
                    fragmentRestartPro.bean.clockPosY = posY;
                    wallpaperRenderer4.engine.resetLockLayer();
                }
                return;
            case 4:
                // Radius is progress / 750 + 0.1, so 0 gives 0.1 and 750 gives 1.1; for
                // non-negative progress it never drops below 0.1.
                float radius = (((float) i) / 750.0f) + 0.1f;
                WallpaperRenderer wallpaperRenderer5 = fragmentRestartPro.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer5 != null && wallpaperRenderer5.engine != null) {
                    fragmentRestartPro.bean.clockRadius = radius;
                    wallpaperRenderer5.engine.resetLockLayer();
                }
                return;
            default:
                // Brightness is progress / 500 + 1, so 0 gives 1.0 and 250 gives 1.5; non-negative
                // progress never brings it below 1.
                float brightness = (((float) i) / 500.0f) + 1.0f;
                WallpaperRenderer wallpaperRenderer6 = fragmentRestartPro.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer6 != null && wallpaperRenderer6.engine != null) {
                    fragmentRestartPro.bean.clockBrightness = brightness;
                    wallpaperRenderer6.engine.resetLockLayer();
                }
        }
    }
}
