/*
 * Handles the two sliders of the dock glass-4 screen with the same mapping as the glass-3 sliders:
 * mode 0 sets intensity, and any other mode sets scale. The fragment's bean is a DockGlass3Bean.
 * It is applied with applyDockGlass3 during the drag and stored with DockGlass3Bean.set, keyed by
 * the fragment's position, once the drag ends.
 */
package app.belteza.listeners;

import android.widget.SeekBar;

import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

import com.selvivex.belteza.bean.dock.DockGlass3Bean;
import com.selvivex.belteza.fragment.dock.DockGlass4Fragment;

public final class DockGlass4SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final DockGlass4Fragment fragment;

    public DockGlass4SeekListener(DockGlass4Fragment dockGlass4Fragment, int i) {
        this.mode = i;
        this.fragment = dockGlass4Fragment;
    }

    private void onIntensityStartTracking(SeekBar seekBar) {
    }

    private void onScaleStartTracking(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                DockGlass4Fragment dockGlass4Fragment = this.fragment;
                // Intensity = progress/100 + 0.6, so progress 25 gives 0.85.
                dockGlass4Fragment.bean.intensity = (seekBar.getProgress() / 100.0f) + 0.6f;
                WallpaperRenderer wallpaperRenderer = dockGlass4Fragment.getHostActivity().wallpaperRenderer;
                // Without a renderer or engine only the bean changes; it is still saved on
                // release.
                if (wallpaperRenderer != null) {
                    EffectController2 effectController2 = wallpaperRenderer.engine;
                    if (effectController2 != null) {
                        // The whole bean is applied, carrying both the current intensity and
                        // scale.
                        effectController2.applyDockGlass3(dockGlass4Fragment.bean);
                        break;
                    }
                }
                break;
            default:
                DockGlass4Fragment dockGlass4Fragment2 = this.fragment;
                // The local refers to the fragment's own bean, so writing scale updates the
                // fragment's state directly.
                DockGlass3Bean dockGlass3Bean = dockGlass4Fragment2.bean;
                // Scale = progress/200 + 1, so progress 50 gives 1.25.
                dockGlass3Bean.scale = (seekBar.getProgress() / 200.0f) + 1.0f;
                WallpaperRenderer wallpaperRenderer2 = dockGlass4Fragment2.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer2 != null) {
                    EffectController2 effectController22 = wallpaperRenderer2.engine;
                    if (effectController22 != null) {
                        effectController22.applyDockGlass3(dockGlass3Bean);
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
                DockGlass4Fragment dockGlass4Fragment = this.fragment;
                // Refresh the wallpaper with the final value, then persist the bean under the
                // fragment's position.
                dockGlass4Fragment.refreshWallpaper();
                DockGlass3Bean.set(dockGlass4Fragment.bean, dockGlass4Fragment.position);
                return;
            default:
                DockGlass4Fragment dockGlass4Fragment2 = this.fragment;
                dockGlass4Fragment2.refreshWallpaper();
                DockGlass3Bean.set(dockGlass4Fragment2.bean, dockGlass4Fragment2.position);
                return;
        }
    }
}
