/*
 * Maps sliders on the home glass screen onto HomeGlassBean fields chosen by the constructor's
 * type. Every progress change writes the field, hands the bean to HomeGlassBean.set and calls
 * applyEffect, so the preview follows the drag. The wallpaper is refreshed only once the finger
 * lifts. Slider 0 writes to one of two blur intensity fields depending on the bean's current
 * blurMode, which HomeGlassOptionListener switches.
 */
package app.home.callbacks;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.home.HomeGlassBean;
import com.selvivex.belteza.fragment.home.HomeGlassFragment;

public final class HomeGlassSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final HomeGlassFragment fragment;

    /**
     * type 0 sets blur intensity, 1 glass saturation, 2 brightness, 3 lock glass position, 4 lock
     * glass size, 5 distortion, and any other value shape intensity.
     */
    public HomeGlassSeekListener(HomeGlassFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        int i2 = this.type;
        HomeGlassFragment fragment = this.fragment;
        switch (i2) {
            case 0:
                HomeGlassBean homeGlassBean = fragment.bean;
                // blurMode 0 stores the progress into blurLIntensity and any other mode stores it
                // into blurHIntensity, so each mode keeps its own level.
                if (homeGlassBean.blurMode == 0) {
                    homeGlassBean.blurLIntensity = i;
                } else {
                    homeGlassBean.blurHIntensity = i;
                }
                HomeGlassBean.set(homeGlassBean);
                fragment.applyEffect();
                return;
            case 1:
                fragment.bean.glassSaturation = i;
                HomeGlassBean.set(fragment.bean);
                fragment.applyEffect();
                return;
            case 2:
                fragment.bean.brightness = i;
                HomeGlassBean.set(fragment.bean);
                fragment.applyEffect();
                return;
            case 3:
                fragment.bean.lockGlassPosition = i;
                HomeGlassBean.set(fragment.bean);
                fragment.applyEffect();
                return;
            case 4:
                fragment.bean.lockGlassSize = i;
                HomeGlassBean.set(fragment.bean);
                fragment.applyEffect();
                return;
            case 5:
                // Distortion is the only scaled value here, so progress 30 gives 10.0. All other
                // fields take the progress as it is.
                fragment.bean.glassDistortIntensity = i / 3.0f;
                HomeGlassBean.set(fragment.bean);
                fragment.applyEffect();
                return;
            default:
                fragment.bean.glassShapeIntensity = i;
                HomeGlassBean.set(fragment.bean);
                fragment.applyEffect();
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.type;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Every type only refreshes the wallpaper here, because the bean was already stored and
        // applied on each progress change.
        HomeGlassFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                fragment.refreshWallpaper();
                break;
            case 1:
                fragment.refreshWallpaper();
                break;
            case 2:
                fragment.refreshWallpaper();
                break;
            case 3:
                fragment.refreshWallpaper();
                break;
            case 4:
                fragment.refreshWallpaper();
                break;
            case 5:
                fragment.refreshWallpaper();
                break;
            default:
                fragment.refreshWallpaper();
                break;
        }
    }
}
