/*
 * Seek-bar listener for DockParticleFragment where mode 0 sets the particle count and any other
 * mode sets the particle size. Dragging only updates the in-memory bean. On release the service is
 * notified and the bean is saved with DockParticleBean.set using argument 0. When a dock effect is
 * active, a SwitchTask mode 8 is then queued on the render surface and a redraw requested.
 */
package app.belteza.listeners;

import android.widget.SeekBar;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.dock.DockParticleBean;
import com.selvivex.belteza.fragment.dock.DockParticleFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import app.wallpaper.effects.EffectController2;

public final class DockParticleSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;

    public final DockParticleFragment fragment;

    public DockParticleSeekListener(DockParticleFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                // Count is twice the progress, so progress 25 gives 50 particles and only even
                // counts occur.
                fragment.bean.count = progress * 2;
                return;
            // Size is (progress / 100 + 1) dp, and adding 0.5 before the int cast rounds to the
            // nearest pixel. Progress 100 at density 3 gives 2 * 3 + 0.5 = 6.5, stored as 6.
            // Progress 0 at density 2.75 gives 3.25, stored as 3.
            default:
                // Convert progress to a dp-based particle size in pixels
                fragment.bean.size = (int) ((((float) progress) / 100f + 1f) * App.context.getResources().getDisplayMetrics().density + 0.5f);
                return;
        }
    }

    private void onDragEnded(SeekBar seekBar) {
    }

    private void onDragStarted(SeekBar seekBar) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                DockParticleFragment dockParticleFragment1 = fragment;
                TWPWallpaperServicesR.notifySettingsChanged(dockParticleFragment1.getActivity());
                DockParticleBean.set(dockParticleFragment1.bean, 0);
                // Both modes finish the same way: the notification and save always happen, but the
                // queued switch only runs when renderer, engine and dockEffect are all present.
                if (dockParticleFragment1.getHostActivity().wallpaperRenderer != null && dockParticleFragment1.getHostActivity().wallpaperRenderer.engine != null) {
                    EffectController2 effectController = dockParticleFragment1.getHostActivity().wallpaperRenderer.engine;
                    if (effectController.dockEffect != null) {
                        TWPBaseRender twpBaseRender = effectController.renderer;
                        twpBaseRender.mSurface.queueEvent(new SwitchTask(effectController, 8));
                        twpBaseRender.requestRender();
                    }
                }
                return;
            default:
                DockParticleFragment dockParticleFragment2 = fragment;
                TWPWallpaperServicesR.notifySettingsChanged(dockParticleFragment2.getActivity());
                DockParticleBean.set(dockParticleFragment2.bean, 0);
                if (dockParticleFragment2.getHostActivity().wallpaperRenderer != null && dockParticleFragment2.getHostActivity().wallpaperRenderer.engine != null) {
                    EffectController2 effectController2 = dockParticleFragment2.getHostActivity().wallpaperRenderer.engine;
                    if (effectController2.dockEffect != null) {
                        TWPBaseRender twpBaseRender2 = effectController2.renderer;
                        twpBaseRender2.mSurface.queueEvent(new SwitchTask(effectController2, 8));
                        twpBaseRender2.requestRender();
                    }
                }
        }
    }
}
