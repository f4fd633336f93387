/*
 * Feeds two sliders on the second glass screen into HomeGlass2Bean: type 0 sets squares and any
 * other type sets angle. Each progress change updates the fragment's bean. When both the host's
 * renderer and its engine exist, the bean is applied to the preview at once. Releasing a slider
 * refreshes the wallpaper and then passes the bean to HomeGlass2Bean.set.
 */
package app.home.callbacks;

import android.widget.SeekBar;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;
import com.selvivex.belteza.bean.home.HomeGlass2Bean;
import com.selvivex.belteza.fragment.home.HomeGlass2Fragment;

public final class HomeGlass2SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final HomeGlass2Fragment fragment;

    public HomeGlass2SeekListener(HomeGlass2Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.type;
        HomeGlass2Fragment fragment = this.fragment;
        switch (i2) {
            case 0: {
                // Progress is read from the seek bar itself, which is the same value as i in this
                // callback, and divided by 5000, so progress 2500 gives 0.5 squares.
                fragment.bean.squares = seekBar.getProgress() / 5000.0f;
                WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
                // The bean field is written before the renderer check, so it changes even when no
                // preview engine exists. The dot slider, by contrast, returns first.
                if (renderer != null) {
                    EffectController2 effectController2 = renderer.engine;
                    if (effectController2 != null) {
                        effectController2.applyHomeGlass2(fragment.bean);
                    }
                }
                break;
            }
            default: {
                // Angle takes the progress unscaled, so progress 90 becomes 90.0.
                fragment.bean.angle = seekBar.getProgress();
                WallpaperRenderer renderer2 = fragment.getHostActivity().wallpaperRenderer;
                if (renderer2 != null) {
                    EffectController2 effectController22 = renderer2.engine;
                    if (effectController22 != null) {
                        effectController22.applyHomeGlass2(fragment.bean);
                    }
                }
                break;
            }
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.type;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Both types refresh the wallpaper and then store the bean in the same way.
        switch (this.type) {
            case 0:
                this.fragment.refreshWallpaper();
                HomeGlass2Bean.set(this.fragment.bean);
                break;
            default:
                this.fragment.refreshWallpaper();
                HomeGlass2Bean.set(this.fragment.bean);
                break;
        }
    }
}
