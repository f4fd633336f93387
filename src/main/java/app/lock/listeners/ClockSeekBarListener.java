/*
 * Maps slider positions to the clock parameters of the 3D lock wallpaper, with each mode owning
 * one parameter. While the thumb moves, onProgressChanged scales the progress, writes it into the
 * fragment's bean and pushes the bean to the live engine. When the finger lifts,
 * onStopTrackingTouch refreshes the wallpaper and saves the bean, and it does this the same way
 * for every mode.
 */
package app.lock.listeners;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.lock.LockGen3DBean;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;

import app.lock.effect.Gen3DWallpaperRender;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

public final class ClockSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * 0 is saturation, 1 is the hand distortion frequency, 2 is depth, 3 is vertical position, 4
     * is radius, and any other value is brightness.
     */
    private final int mode;
    private final LockGen3DFragment fragment;

    public ClockSeekBarListener(LockGen3DFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode){
            case 0:
                // Converts a percentage to a fraction: progress 50 gives 0.5.
                float sat = (float) progress / 100f;

                // The bean is written only inside the null checks. A move made without an engine
                // therefore leaves the bean unchanged, and the save on release stores the old
                // value.
                WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
                if (renderer != null) {
                    EffectController2 controller = renderer.engine;
                    if (controller != null) {
                        fragment.bean.clockSaturation = sat;
                        controller.applyLockGen3D(fragment.bean);
                    }
                }
                break;
            case 1:
                // Scales progress by 50/200, so each step adds 0.25: progress 100 gives 25.0.
                float freq = (float) progress / 200.0f * 50.0f;

                WallpaperRenderer renderer1 = fragment.getHostActivity().wallpaperRenderer;
                if (renderer1 != null) {
                    EffectController2 controller = renderer1.engine;
                    if (controller != null) {
                        fragment.bean.clockWaveFreq = freq;
                        // Unlike the other modes, this one skips applyLockGen3D. The new value
                        // reaches the hands only when the lock effect is a Gen3DWallpaperRender
                        // that has a clock layer with hands, although the bean is updated either
                        // way.
                        if (controller.lockEffect instanceof Gen3DWallpaperRender gen3DRender) {
                            if (gen3DRender.clockLayer != null && gen3DRender.clockLayer.hands != null) {
                                // 直接更新指针的扭曲频率并标记需要刷新
                                gen3DRender.clockLayer.hands.distortFreq = freq;
                                gen3DRender.clockLayer.hands.needsUpload = true;
                            }
                        }
                    }
                }
                break;
            case 2:
                WallpaperRenderer renderer2 = fragment.getHostActivity().wallpaperRenderer;
                if (renderer2 != null) {
                    EffectController2 controller = renderer2.engine;
                    if (controller != null) {
                        // Depth takes the raw progress with no scaling.
                        fragment.bean.clockDepth = progress;
                        controller.applyLockGen3D(fragment.bean);
                    }
                }
                break;
            case 3:
                // Centres the range on 100: progress 0 gives -1.0, 100 gives 0.0 and 200 gives
                // 1.0.
                float py = (progress - 100) / 100.0f;

                WallpaperRenderer renderer3 = fragment.getHostActivity().wallpaperRenderer;
                if (renderer3 != null) {
                    EffectController2 controller = renderer3.engine;
                    if (controller != null) {
                        fragment.bean.clockPosY = py;
                        controller.applyLockGen3D(fragment.bean);
                    }
                }
                break;
            case 4:
                // Starts at 0.1 and grows by 1/750 per step: progress 150 gives 0.1 + 0.2 = 0.3.
                float rad = 0.1f + (progress / 750.0f);

                WallpaperRenderer renderer4 = fragment.getHostActivity().wallpaperRenderer;
                if (renderer4 != null) {
                    EffectController2 controller = renderer4.engine;
                    if (controller != null) {
                        fragment.bean.clockRadius = rad;
                        controller.applyLockGen3D(fragment.bean);
                    }
                }
                break;
            default:
                // Starts at 1.0 and grows by 1/500 per step: progress 250 gives 1.5.
                float b = 1.0f + (progress / 500.0f);

                WallpaperRenderer renderer5 = fragment.getHostActivity().wallpaperRenderer;
                if (renderer5 != null) {
                    EffectController2 controller = renderer5.engine;
                    if (controller != null) {
                        fragment.bean.clockBrightness = b;
                        controller.applyLockGen3D(fragment.bean);
                    }
                }
                break;

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Every mode does the same thing here: it refreshes the wallpaper, then saves the bean
        // with whatever value onProgressChanged last stored.
        switch (mode){
            case 0:
                fragment.refreshWallpaper();

                LockGen3DBean.set(fragment.bean);
                break;
            case 1:
                fragment.refreshWallpaper();

                LockGen3DBean.set(fragment.bean);
                break;
            case 2:
                fragment.refreshWallpaper();

                LockGen3DBean.set(fragment.bean);
                break;
            case 3:
                fragment.refreshWallpaper();

                LockGen3DBean.set(fragment.bean);
                break;
            case 4:
                fragment.refreshWallpaper();

                LockGen3DBean.set(fragment.bean);
                break;
            default:
                fragment.refreshWallpaper();

                LockGen3DBean.set(fragment.bean);
                break;

        }
    }
}
