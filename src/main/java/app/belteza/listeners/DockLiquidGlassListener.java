/*
 * Listener for DockLiquidGlassFragment that serves two option groups, chosen by mode, and the
 * glass colour picker. Mode 0 switches the blur mode between two intensity slots, saves the bean
 * and reloads the renderer. Any other mode turns the colour tint on or off and pushes it to the
 * running engine. Colour selection copies the chosen colour and its picker metadata into the bean
 * and applies them live. Changes are written through DockLiquidGlassBean.set.
 */
package app.belteza.listeners;

import options.DockOptionListener;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.dock.DockLiquidGlassBean;
import com.selvivex.belteza.dialog.ColorSelectListener;
import com.selvivex.belteza.fragment.dock.DockLiquidGlassFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import app.wallpaper.effects.WallpaperRenderer;

public final class DockLiquidGlassListener implements DockOptionListener, ColorSelectListener {
    public final int mode;

    public final DockLiquidGlassFragment fragment;

    public DockLiquidGlassListener(DockLiquidGlassFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onOptionSelected(int checkedId) {
        switch (mode) {
            case 0:
                DockLiquidGlassFragment dockLiquidGlassFragment = fragment;
                // While initialized is set, this callback is consumed without effect and the flag
                // is cleared, so only the next selection is acted on.
                if (dockLiquidGlassFragment.initialized) {
                    dockLiquidGlassFragment.initialized = false;
                    return;
                }
                // blurMode 0 uses blurLIntensity and 1 uses blurHIntensity, and the seek bar is
                // moved to the chosen slot's stored value. An id matching neither option leaves
                // blurMode unchanged but still saves and reloads below.
                if (checkedId == R.id.dockBlurFragmentOption4) {
                    dockLiquidGlassFragment.bean.blurMode = 0;
                    dockLiquidGlassFragment.binding.blurSeekBar.setProgress((int) dockLiquidGlassFragment.bean.blurLIntensity);
                } else if (checkedId == R.id.dockBlurFragmentOption3) {
                    DockLiquidGlassFragment dockLiquidGlassFragment2 = fragment;
                    dockLiquidGlassFragment2.bean.blurMode = 1;
                    dockLiquidGlassFragment2.binding.blurSeekBar.setProgress((int) fragment.bean.blurHIntensity);
                }
                DockLiquidGlassBean.set(fragment.bean);
                // This step needs wallpaperRenderer and its mSurface to be non-null. It shows a
                // loading message, queues SwitchTask mode 3 on the surface, then reloads and
                // refreshes.
                fragment.getHostActivity().showLoading("Switching...");
                fragment.getHostActivity().wallpaperRenderer.mSurface.queueEvent(new SwitchTask(this.fragment, 3));
                fragment.getHostActivity().wallpaperRenderer.reload();
                fragment.refreshWallpaper();
                return;
            default:
                DockLiquidGlassFragment dockLiquidGlassFragment3 = fragment;
                DockLiquidGlassBean dockLiquidGlassBean = dockLiquidGlassFragment3.bean;
                boolean colorEnabled = checkedId == R.id.colorEnableOn;
                dockLiquidGlassBean.colorEnable = colorEnabled;
                DockLiquidGlassBean.set(dockLiquidGlassBean);
                // While enabled is true, the mask and engine update are skipped and the flag is
                // cleared at the end; colorEnable is still saved either way.
                if (!dockLiquidGlassFragment3.enabled) {
                    if (!dockLiquidGlassFragment3.bean.colorEnable) {
                        // 0 is View.VISIBLE and 8 is View.GONE, so the mask covers the colour
                        // controls while the tint is off.
                        dockLiquidGlassFragment3.binding.colorDisabledMask.setVisibility(0);
                    } else {
                        dockLiquidGlassFragment3.binding.colorDisabledMask.setVisibility(8);
                    }
                    if (dockLiquidGlassFragment3.getHostActivity().wallpaperRenderer != null) {
                        if (dockLiquidGlassFragment3.getHostActivity().wallpaperRenderer.mSurface != null) {
                            if (dockLiquidGlassFragment3.getHostActivity().wallpaperRenderer.engine != null) {
                                dockLiquidGlassFragment3.getHostActivity().wallpaperRenderer.engine.applyDockLiquidGlass(dockLiquidGlassFragment3.bean);
                            }
                        }
                    }
                    TWPWallpaperServicesR.notifySettingsChanged(dockLiquidGlassFragment3.getActivity());
                }
                dockLiquidGlassFragment3.enabled = false;
                return;
        }
    }

    @Override
    public void onColorSelected(ColorBean bean, String type, int index, int brightness) {
        DockLiquidGlassFragment fragment = this.fragment;
        fragment.binding.glassColorView.setColor(bean.color);
        DockLiquidGlassBean dockLiquidGlassBean = fragment.bean;
        dockLiquidGlassBean.glassColorType = type;
        dockLiquidGlassBean.glassColorIndex = index;
        dockLiquidGlassBean.glassColorBrightness = brightness;
        dockLiquidGlassBean.glassColor = bean.color;
        // Without a renderer or engine, the bean fields change in memory but are neither applied,
        // saved nor announced.
        WallpaperRenderer wallpaperRenderer = fragment.getHostActivity().wallpaperRenderer;
        if (wallpaperRenderer != null) {
            if (wallpaperRenderer.engine != null) {
                wallpaperRenderer.engine.applyDockLiquidGlass(fragment.bean);
                DockLiquidGlassBean.set(fragment.bean);
                TWPWallpaperServicesR.notifySettingsChanged(fragment.getActivity());
            }
        }
    }
}
