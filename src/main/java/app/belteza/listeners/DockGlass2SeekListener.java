/*
 * Turns drags on the two sliders of the dock glass-2 screen into live previews and saved settings.
 * The mode given at construction picks the field: 0 edits squares, and any other value edits
 * angle. Each progress change writes that field on the fragment's bean, passes the bean to the
 * dock effect's applyGlass2 and requests a frame when the renderer chain exists. Releasing the bar
 * refreshes the wallpaper and stores the bean under the fragment's position.
 */
package app.belteza.listeners;

import android.widget.SeekBar;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

import com.selvivex.belteza.bean.dock.DockGlass2Bean;
import com.selvivex.belteza.fragment.dock.DockGlass2Fragment;

public final class DockGlass2SeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Selects the slider this instance serves; only 0 is tested, so every other value behaves as
     * the angle slider.
     */
    public final int mode;
    public final DockGlass2Fragment fragment;

    public DockGlass2SeekListener(DockGlass2Fragment dockGlass2Fragment, int i) {
        this.mode = i;
        this.fragment = dockGlass2Fragment;
    }

    private void onSquaresStartTracking(SeekBar seekBar) {
    }

    private void onAngleStartTracking(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                DockGlass2Fragment dockGlass2Fragment = this.fragment;
                // The bar is re-read instead of using the progress argument; dividing by 15000
                // gives small fractions, so progress 1500 becomes squares 0.1.
                dockGlass2Fragment.bean.squares = seekBar.getProgress() / 15000.0f;
                WallpaperRenderer wallpaperRenderer = dockGlass2Fragment.getHostActivity().wallpaperRenderer;
                // A null renderer, engine or dock effect skips the preview, but the bean field is
                // already written, so the value is still saved on release.
                if (wallpaperRenderer != null) {
                    EffectController2 effectController2 = wallpaperRenderer.engine;
                    if (effectController2 != null) {
                        DockGlass2Bean dockGlass2Bean = dockGlass2Fragment.bean;
                        if (effectController2.dockEffect != null) {
                            effectController2.dockEffect.applyGlass2(dockGlass2Bean);
                            // Rendering is requested after applyGlass2 so the next frame uses the
                            // new values.
                            effectController2.renderer.requestRender();
                            break;
                        }
                    }
                }
                break;
            default:
                DockGlass2Fragment dockGlass2Fragment2 = this.fragment;
                // Angle takes the raw progress with no scaling, so progress 45 gives 45.
                dockGlass2Fragment2.bean.angle = seekBar.getProgress();
                WallpaperRenderer wallpaperRenderer2 = dockGlass2Fragment2.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer2 != null) {
                    EffectController2 effectController22 = wallpaperRenderer2.engine;
                    if (effectController22 != null) {
                        DockGlass2Bean dockGlass2Bean2 = dockGlass2Fragment2.bean;
                        if (effectController22.dockEffect != null) {
                            effectController22.dockEffect.applyGlass2(dockGlass2Bean2);
                            effectController22.renderer.requestRender();
                            break;
                        }
                    }
                }
                break;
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
                DockGlass2Fragment dockGlass2Fragment = this.fragment;
                // Both modes do the same on release: refresh first, then store the bean keyed by
                // the fragment's position.
                dockGlass2Fragment.refreshWallpaper();
                DockGlass2Bean.set(dockGlass2Fragment.bean, dockGlass2Fragment.position);
                return;
            default:
                DockGlass2Fragment dockGlass2Fragment2 = this.fragment;
                dockGlass2Fragment2.refreshWallpaper();
                DockGlass2Bean.set(dockGlass2Fragment2.bean, dockGlass2Fragment2.position);
                return;
        }
    }
}
