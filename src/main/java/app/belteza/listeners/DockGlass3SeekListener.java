/*
 * Feeds the dock glass-3 screen's two sliders into the live wallpaper and into storage. Mode 0
 * sets intensity and any other mode sets scale on the fragment's bean. The whole bean then goes to
 * EffectController2.applyDockGlass3 whenever the host activity has a renderer with an engine.
 * Releasing either bar refreshes the wallpaper and then stores the bean under the fragment's
 * position.
 */
package app.belteza.listeners;

import android.widget.SeekBar;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

import com.selvivex.belteza.bean.dock.DockGlass3Bean;
import com.selvivex.belteza.fragment.dock.DockGlass3Fragment;

public final class DockGlass3SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final DockGlass3Fragment fragment;

    public DockGlass3SeekListener(DockGlass3Fragment dockGlass3Fragment, int i) {
        this.mode = i;
        this.fragment = dockGlass3Fragment;
    }

    private void onIntensityStartTracking(SeekBar seekBar) {
    }

    private void onScaleStartTracking(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                DockGlass3Fragment dockGlass3Fragment = this.fragment;
                // Intensity is progress/100 plus 0.6, so progress 0 gives 0.6 and progress 40
                // gives 1.0.
                dockGlass3Fragment.bean.intensity = (seekBar.getProgress() / 100.0f) + 0.6f;
                WallpaperRenderer wallpaperRenderer = dockGlass3Fragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer != null) {
                    EffectController2 effectController2 = wallpaperRenderer.engine;
                    if (effectController2 != null) {
                        // The whole bean goes to the engine, so intensity and scale are applied
                        // together; the bean is changed even when this call is skipped.
                        effectController2.applyDockGlass3(dockGlass3Fragment.bean);
                        break;
                    }
                }
                break;
            default:
                DockGlass3Fragment dockGlass3Fragment2 = this.fragment;
                // Scale is progress/200 plus 1, so progress 0 gives 1.0 and progress 100 gives
                // 1.5.
                dockGlass3Fragment2.bean.scale = (seekBar.getProgress() / 200.0f) + 1.0f;
                WallpaperRenderer wallpaperRenderer2 = dockGlass3Fragment2.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer2 != null) {
                    EffectController2 effectController22 = wallpaperRenderer2.engine;
                    if (effectController22 != null) {
                        effectController22.applyDockGlass3(dockGlass3Fragment2.bean);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
                DockGlass3Fragment dockGlass3Fragment = this.fragment;
                // Refresh comes before the save, and the save is keyed by the fragment's position.
                dockGlass3Fragment.refreshWallpaper();
                DockGlass3Bean.set(dockGlass3Fragment.bean, dockGlass3Fragment.position);
                return;
            default:
                DockGlass3Fragment dockGlass3Fragment2 = this.fragment;
                dockGlass3Fragment2.refreshWallpaper();
                DockGlass3Bean.set(dockGlass3Fragment2.bean, dockGlass3Fragment2.position);
                return;
        }
    }
}
