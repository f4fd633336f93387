/*
 * Turns seek bar movement into brushed-effect settings on the fragment's shared brushedBean and
 * hands each change to the wallpaper engine while the user drags. The mode given at construction
 * picks the field: 0 sets intensity, 1 sets scale, and any other value sets brightness. The
 * wallpaper refresh and the saved copy of the bean happen once, when the touch ends.
 */
package app.home.callbacks;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.home.HomeBrushedBean;
import com.selvivex.belteza.fragment.home.HomeBrushedFragment;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

public final class BrushedSettingSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final HomeBrushedFragment fragment;
    public final int mode;

    public BrushedSettingSeekListener(HomeBrushedFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                // The value is offset by one, so the lowest bar position gives 1 rather than 0:
                // progress 0 gives 1.0 and progress 9 gives 10.0.
                fragment.brushedBean.intensity = seekBar.getProgress() + 1f;
                WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
                // The renderer and its engine are both null-checked, so dragging while either is
                // absent only changes the bean.
                if (renderer != null) {
                    EffectController2 engine = renderer.engine;
                    if (engine != null) engine.applyHomeBrushed(fragment.brushedBean);
                }
                break;
            }
            case 1: {
                // Progress 0 gives 0.1, and each 20 steps add 1, so progress 40 gives 2.1.
                fragment.brushedBean.scale = 0.1f + seekBar.getProgress() / 20f;
                WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
                if (renderer != null) {
                    EffectController2 engine = renderer.engine;
                    if (engine != null) engine.applyHomeBrushed(fragment.brushedBean);
                }
                break;
            }
            default: {
                // Brightness starts at 1 and rises by 1 for every 300 steps, so progress 150 gives
                // 1.5.
                fragment.brushedBean.brightness = 1f + seekBar.getProgress() / 300f;
                WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
                if (renderer != null) {
                    EffectController2 engine = renderer.engine;
                    if (engine != null) engine.applyHomeBrushed(fragment.brushedBean);
                }
                break;
            }
        }
    }

    @Override public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs once per drag, so the wallpaper refresh and the persisted bean come here rather
        // than on every progress tick.
        fragment.refreshWallpaper();
        HomeBrushedBean.set(fragment.brushedBean);
    }
}
