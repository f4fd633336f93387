/*
 * Applies choices made for LockLensFragment's background and stroke. onOptionSelected turns the
 * background blur on or off from the chosen option, saves the bean and, unless modeEnabled is set,
 * updates the seek bar's visibility, the live background and the wallpaper service.
 * onColorSelected stores the picked color in the bean and on the button; then, when a renderer and
 * engine exist, it updates the engine, saves and notifies the service. Mode 1 handles the
 * background and any other mode the stroke.
 */
package app.lock.listeners;

import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.lock.LockLensBean;
import com.selvivex.belteza.dialog.ColorSelectListener;
import com.selvivex.belteza.fragment.lock.LockLensFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import app.lock.base.EffectConfigWriter;
import options.DockOptionListener;
import app.wallpaper.effects.EffectController2;
import app.wallpaper.effects.WallpaperRenderer;

public final class LensColorPickListener implements DockOptionListener, ColorSelectListener {
    public final int mode;
    public final LockLensFragment fragment;

    public LensColorPickListener(LockLensFragment lockLensFragment, int i) {
        this.mode = i;
        this.fragment = lockLensFragment;
    }

    @Override
    public void onOptionSelected(int i) {
        EffectConfigWriter effectConfigWriter;
        LockLensFragment lockLensFragment = this.fragment;
        LockLensBean lockLensBean = lockLensFragment.bean;
        // The background keeps its blur only when the blur option is the selected one
        lockLensBean.bgColorWithBlur = i == 2131362341;
        // The blur choice is saved at once, before the modeEnabled check, so it is stored even on
        // the call that skips the rest.
        LockLensBean.set(lockLensBean);
        // While modeEnabled is true the seek bar and renderer are left alone; the flag is cleared
        // at the end either way, so only one call is skipped.
        if (!lockLensFragment.modeEnabled) {
            if (lockLensFragment.bean.bgColorWithBlur) {
                // The background seek bar is shown (VISIBLE) only with blur and removed from
                // layout (GONE) otherwise.
                lockLensFragment.binding.seekBg.setVisibility(0);
            } else {
                lockLensFragment.binding.seekBg.setVisibility(8);
            }
            // The background refresh needs the renderer, its surface, the engine and lockEffect
            // all present; the service is notified even when any of them is missing.
            if (!(lockLensFragment.getHostActivity().wallpaperRenderer == null || lockLensFragment.getHostActivity().wallpaperRenderer.mSurface == null || lockLensFragment.getHostActivity().wallpaperRenderer.engine == null || (effectConfigWriter = lockLensFragment.getHostActivity().wallpaperRenderer.engine.lockEffect) == null)) {
                effectConfigWriter.refreshBackground();
            }
            TWPWallpaperServicesR.notifySettingsChanged(lockLensFragment.getHostActivity());
        }
        lockLensFragment.modeEnabled = false;
    }

    @Override
    public void onColorSelected(ColorBean colorBean, String str, int i, int i2) {
        EffectController2 effectController2;
        EffectController2 effectController22;
        switch (this.mode) {
            case 1:
                LockLensFragment lockLensFragment = this.fragment;
                // The button and bean change even without a renderer; the engine update, the save
                // and the notification happen only when a renderer and engine exist, so otherwise
                // the new color is not saved here.
                lockLensFragment.binding.btnColorBg.setColor(colorBean.color);
                LockLensBean lockLensBean = lockLensFragment.bean;
                lockLensBean.bgColorType = str;
                lockLensBean.bgColorIndex = i;
                lockLensBean.bgColorBrightness = i2;
                lockLensBean.bgColor = colorBean.color;
                WallpaperRenderer wallpaperRenderer = lockLensFragment.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer != null && (effectController2 = wallpaperRenderer.engine) != null) {
                    effectController2.updateLockBean("change_bg_color", lockLensFragment.bean);
                    LockLensBean.set(lockLensFragment.bean);
                    TWPWallpaperServicesR.notifySettingsChanged(lockLensFragment.getHostActivity());
                    return;
                }
                return;
            default:
                LockLensFragment lockLensFragment2 = this.fragment;
                // Same steps for the stroke, sent to the engine under the change_stroke_color key.
                lockLensFragment2.binding.btnColorStroke.setColor(colorBean.color);
                LockLensBean lockLensBean3 = lockLensFragment2.bean;
                lockLensBean3.strokeColorType = str;
                lockLensBean3.strokeColorIndex = i;
                lockLensBean3.strokeColorBrightness = i2;
                lockLensBean3.strokeColor = colorBean.color;
                WallpaperRenderer wallpaperRenderer2 = lockLensFragment2.getHostActivity().wallpaperRenderer;
                if (wallpaperRenderer2 != null && (effectController22 = wallpaperRenderer2.engine) != null) {
                    effectController22.updateLockBean("change_stroke_color", lockLensFragment2.bean);
                    LockLensBean.set(lockLensFragment2.bean);
                    TWPWallpaperServicesR.notifySettingsChanged(lockLensFragment2.getHostActivity());
                    return;
                }
                return;
        }
    }
}
