/*
 * Handles seek bar changes for an EdgeEffect1Fragment. While the bar moves, mode 0 turns progress
 * into the bean's black border extend and any other mode into its black border intensity; the
 * value is then written through the controller's lockOverlay and a render is requested, but only
 * when renderer, engine and overlay all exist. On release both modes refresh the wallpaper and
 * pass the bean to EdgeEffect1Bean.set; touch start does nothing.
 */
package app.edge.ui;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.edge.EdgeEffect1Bean;
import com.selvivex.belteza.fragment.edge.EdgeEffect1Fragment;

import app.lock.base.EffectConfigWriter;

public final class EdgeEffectSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final EdgeEffect1Fragment fragment;

    public EdgeEffectSeekListener(EdgeEffect1Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                // Maps progress linearly: 0 gives 0.5, 100 gives 1.0 and 200 gives 1.5.
                float value = 0.5F + (progress / 200F);
                EdgeEffect1Fragment fragment = this.fragment;

                // The host activity is used without a null check, so the fragment must be attached
                // while the bar is dragged.
                WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;

                if (renderer != null) {
                    EffectController2 controller = renderer.engine;
                    if (controller != null) {
                        EdgeEffect1Bean bean = fragment.bean;
                        // The bean is updated even when lockOverlay is null, so the value still
                        // reaches EdgeEffect1Bean.set on release.
                        bean.blackBorderExtend = value;
                        EffectConfigWriter lockOverlay = controller.lockOverlay;
                        if (lockOverlay != null) {
                            lockOverlay.writeValue("black_border_extend", bean);
                            controller.renderer.requestRender();
                        }
                    }
                }
                return;
            }
            default: {
                // Maps progress linearly: 0 gives 10, 100 gives 14 and 200 gives 18.
                float value = progress / 200f * 8f + 10f;
                EdgeEffect1Fragment fragment = this.fragment;

                WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;

                if (renderer != null) {
                    EffectController2 controller = renderer.engine;
                    if (controller != null) {
                        EdgeEffect1Bean bean = fragment.bean;
                        bean.blackBorderIntensity = value;
                        EffectConfigWriter lockOverlay = controller.lockOverlay;
                        if (lockOverlay == null) return;
                        lockOverlay.writeValue("black_border_intensity", bean);
                        controller.renderer.requestRender();
                    }
                }

                return;
            }

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0: {
                EdgeEffect1Fragment fragment = this.fragment;
                // The wallpaper is refreshed before the bean, which holds the last dragged value,
                // is passed to EdgeEffect1Bean.set.
                fragment.refreshWallpaper();
                EdgeEffect1Bean.set(fragment.bean);
                return;
            }
            default: {
                EdgeEffect1Fragment fragment = this.fragment;
                fragment.refreshWallpaper();
                EdgeEffect1Bean.set(fragment.bean);
                return;
            }

        }
    }

    private void handleTrackStop(SeekBar seekBar) {

    }

    private void handleTrackStart(SeekBar seekBar) {

    }
}
