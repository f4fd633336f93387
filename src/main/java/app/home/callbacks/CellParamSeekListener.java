/*
 * Maps three seek bars on the cell fragment to cell-effect fields and saves the bean on every
 * progress change. Modes 1 and 2 set the random brightness intensity and amount and re-apply the
 * cell at once. Mode 0 sets the column lock, which reaches the renderer only when the drag ends.
 * It goes through the video effect or the home effect, depending on the cached source_is_video
 * flag.
 */
package app.home.callbacks;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.home.HomeEffectCellBean;
import com.selvivex.belteza.fragment.home.HomeCellFragment;

import app.config4.AppStorage;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

public final class CellParamSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final HomeCellFragment fragment;
    public final int mode;

    public CellParamSeekListener(HomeCellFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                // Progress 0 maps to 1, so the value never drops below one; progress 4 gives 5.
                fragment.bean.lockCols = progress + 1;
                HomeEffectCellBean.set(fragment.bean);
                break;
            }
            case 1: {
                // Progress is read as two-hundredths: 200 gives 1.0 and 50 gives 0.25.
                fragment.bean.randomBrightnessIntensity = progress / 200f;
                HomeEffectCellBean.set(fragment.bean);
                HomeCellFragment.applyCell(fragment);
                break;
            }
            default: {
                fragment.bean.randomBrightness = progress / 200f;
                HomeEffectCellBean.set(fragment.bean);
                HomeCellFragment.applyCell(fragment);
                break;
            }
        }
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0: {
                WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
                if (renderer != null && renderer.engine != null) {
                    // For video sources the cell goes to the video effect. Otherwise it goes to
                    // the home effect, and a render is requested so the change is drawn.
                    if (AppStorage.getIdCache().getBoolean("source_is_video", false)) {
                        renderer.engine.videoEffect.applyCell(fragment.bean);
                    } else {
                        EffectController2 engine = renderer.engine;
                        HomeEffectCellBean bean = fragment.bean;
                        // With no home effect, the new column lock exists only in the saved bean.
                        if (engine.homeEffect != null) {
                            engine.homeEffect.applyCell(bean);
                            engine.renderer.requestRender();
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
