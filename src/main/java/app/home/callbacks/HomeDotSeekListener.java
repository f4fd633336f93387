/*
 * Turns slider movement on the home dot screen into HomeDotBean values. During a drag, each
 * progress change scales the raw progress, stores it in the fragment's bean and pushes it straight
 * to the live preview engine. On release the wallpaper is refreshed and the bean is handed to
 * HomeDotBean.set. The type given at construction picks which bean field the slider drives.
 */
package app.home.callbacks;

import android.widget.SeekBar;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;
import com.selvivex.belteza.bean.home.HomeDotBean;
import com.selvivex.belteza.fragment.home.HomeDotFragment;

public final class HomeDotSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int type;
    public final HomeDotFragment fragment;

    /**
     * type 0 drives size, 1 drives space, 2 drives saturation, and any other value drives shadow.
     */
    public HomeDotSeekListener(HomeDotFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        HomeDotFragment fragment = this.fragment;
        WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
        if (renderer == null) {
            return;
        }
        EffectController2 effectController2 = renderer.engine;
        // The bean is only updated while the preview engine is available
        if (effectController2 == null) {
            return;
        }
        // Each field divides the progress by its own factor: progress 40 gives size 5.0, 25 gives
        // space 2.5, 50 gives saturation 1.0, and 75 gives shadow 0.75.
        switch (this.type) {
            case 0:
                fragment.bean.size = i / 8.0f;
                break;
            case 1:
                fragment.bean.space = i / 10.0f;
                break;
            case 2:
                fragment.bean.saturation = i / 50.0f;
                break;
            default:
                fragment.bean.shadow = i / 100.0f;
                break;
        }
        effectController2.applyHomeDot(fragment.bean);
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int i = this.type;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // All types take the same path: refresh first, then HomeDotBean.set with the bean as it
        // stands. If the engine was absent during the drag, the bean still holds its earlier
        // values.
        switch (this.type) {
            case 0:
                this.fragment.refreshWallpaper();
                HomeDotBean.set(this.fragment.bean);
                break;
            case 1:
                this.fragment.refreshWallpaper();
                HomeDotBean.set(this.fragment.bean);
                break;
            case 2:
                this.fragment.refreshWallpaper();
                HomeDotBean.set(this.fragment.bean);
                break;
            default:
                this.fragment.refreshWallpaper();
                HomeDotBean.set(this.fragment.bean);
                break;
        }
    }
}
