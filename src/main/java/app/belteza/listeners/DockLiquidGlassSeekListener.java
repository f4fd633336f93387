/*
 * Seek-bar listener for DockLiquidGlassFragment where mode picks the setting: 0 is blur intensity,
 * 1 is glass saturation and any other mode is distortion intensity. Each progress change stores
 * the raw progress in the bean, saves it with DockLiquidGlassBean.set and pushes it through
 * DockLiquidGlassFragment.pushBean, so the effect follows the thumb. Releasing the thumb refreshes
 * the wallpaper once.
 */
package app.belteza.listeners;

import android.widget.SeekBar;

import com.selvivex.belteza.bean.dock.DockLiquidGlassBean;
import com.selvivex.belteza.fragment.dock.DockLiquidGlassFragment;

public final class DockLiquidGlassSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;

    public final DockLiquidGlassFragment fragment;

    public DockLiquidGlassSeekListener(DockLiquidGlassFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                DockLiquidGlassFragment dockLiquidGlassFragment = fragment;
                DockLiquidGlassBean dockLiquidGlassBean = dockLiquidGlassFragment.bean;
                // Blur intensity goes to the slot of the active blur mode, 0 to the L slot and
                // anything else to the H slot, so each mode keeps its own value.
                // DockLiquidGlassListener restores that value to the seek bar when the mode is
                // switched.
                if (dockLiquidGlassBean.blurMode == 0) {
                    dockLiquidGlassBean.blurLIntensity = progress;
                } else {
                    dockLiquidGlassBean.blurHIntensity = progress;
                }
                DockLiquidGlassBean.set(dockLiquidGlassBean);
                DockLiquidGlassFragment.pushBean(dockLiquidGlassFragment);
                return;
            case 1:
                DockLiquidGlassFragment dockLiquidGlassFragment2 = fragment;
                DockLiquidGlassBean dockLiquidGlassBean2 = dockLiquidGlassFragment2.bean;
                dockLiquidGlassBean2.glassSaturation = progress;
                DockLiquidGlassBean.set(dockLiquidGlassBean2);
                DockLiquidGlassFragment.pushBean(dockLiquidGlassFragment2);
                return;
            default:
                DockLiquidGlassFragment dockLiquidGlassFragment3 = fragment;
                DockLiquidGlassBean dockLiquidGlassBean3 = dockLiquidGlassFragment3.bean;
                dockLiquidGlassBean3.glassDistortIntensity = progress;
                DockLiquidGlassBean.set(dockLiquidGlassBean3);
                DockLiquidGlassFragment.pushBean(dockLiquidGlassFragment3);
                return;
        }
    }

    private void onDragEnded(SeekBar seekBar) {
    }

    private void onDragStarted(SeekBar seekBar) {
    }

    private void onDragUpdated(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                // Every mode refreshes the wallpaper once the drag ends, after the per-move pushes
                // made in onProgressChanged.
                fragment.refreshWallpaper();
                return;
            case 1:
                fragment.refreshWallpaper();
                return;
            default:
                fragment.refreshWallpaper();
                return;
        }
    }
}
