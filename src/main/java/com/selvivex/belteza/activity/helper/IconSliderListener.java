/*
 * Handles the five dock icon sliders, with kind choosing which DockIconBean field is written.
 * While dragging, progress is mapped to a value and stored in owner.dockIcon, and each touch start
 * records the current value. On release, if the wallpaper file exists, owner.resetDockIcon commits
 * and redraws. Otherwise the recorded value is written back, the slider is moved to match using
 * the inverse of the forward mapping, and a message is shown.
 */
package com.selvivex.belteza.activity.helper;

import android.widget.SeekBar;

import com.selvivex.belteza.App;

import app.logging.FileOps;
import messages.AppMessages;
import app.helper.AppHelper;

public final class IconSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final EffectController2 owner;
    public final int kind;

    /**
     * Holds the value from the start of the current touch. The constructor seeds it, so it is
     * valid before the first touch.
     */
    public float savedValue;

    public IconSliderListener(EffectController2 holder, int kind) {
        this.kind = kind;
        // For kinds 0 to 4, the targets are: 0 shadow intensity, 1 shadow X, 2 shadow Y, 3 shadow
        // expand, 4 outline.
        switch (kind) {
            case 1:
                this.owner = holder;
                this.savedValue = holder.dockIcon.iconShadowX;
                break;
            case 2:
                this.owner = holder;
                this.savedValue = holder.dockIcon.iconShadowY;
                break;
            case 3:
                this.owner = holder;
                this.savedValue = holder.dockIcon.iconShadowExpand;
                break;
            case 4:
                this.owner = holder;
                this.savedValue = holder.dockIcon.iconOutline;
                break;
            default:
                this.owner = holder;
                this.savedValue = holder.dockIcon.iconShadowIntensity;
                break;
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.kind) {
            case 0:
                // Progress 0 gives 0.6, 100 gives 0.85 and 200 gives 1.1.
                this.owner.dockIcon.iconShadowIntensity = progress / 200.0F * 0.5F + 0.6F;
                break;
            case 1:
                // Progress maps to -25 through 25 dp, truncated to whole dp before conversion, so
                // the stored value is pixels. For example, 0 gives -25 dp, 100 gives 0 and 101
                // gives 0.25, which truncates to 0.
                this.owner.dockIcon.iconShadowX = AppHelper.dpToPx(App.instance, (int) ((progress / 200f) * 50 - 25));
                break;
            case 2:
                this.owner.dockIcon.iconShadowY = AppHelper.dpToPx(App.instance, (int) ((progress / 200f) * 50 - 25));
                break;
            case 3:
                // Progress 100 gives 0.5, and progress 200 gives 1.0.
                this.owner.dockIcon.iconShadowExpand = progress / 200f;
                break;
            default:
                // Progress 100 gives an outline of 4.0, and progress 200 gives 8.0.
                this.owner.dockIcon.iconOutline = (progress / 200f * 8f);
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                this.savedValue = this.owner.dockIcon.iconShadowIntensity;
                break;
            case 1:
                this.savedValue = this.owner.dockIcon.iconShadowX;
                break;
            case 2:
                this.savedValue = this.owner.dockIcon.iconShadowY;
                break;
            case 3:
                this.savedValue = this.owner.dockIcon.iconShadowExpand;
                break;
            default:
                this.savedValue = this.owner.dockIcon.iconOutline;
                break;
        }
    }

    // Without the wallpaper file the slider snaps back to the value it had when the touch started.
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Each case restores the field and then sets the progress by inverting its
        // onProgressChanged formula.
        switch (this.kind) {
            case 0:
                if (!FileOps.exists(owner.wallpaperPath)) {
                    this.owner.dockIcon.iconShadowIntensity = savedValue;
                    // Inverse of the intensity map: a saved 1.1 gives ((1.1 - 0.6) / 0.5) * 200 =
                    // 200.
                    seekBar.setProgress((int) (((savedValue - 0.6f) / 0.5f) * 200));
                    if (this.owner.binding != null)
                        AppMessages.showMessage(this.owner.binding.rootView, App.instance.getString(2131951860), -1);
                } else {
                    // With the file present, resetDockIcon commits the bean, redraws through
                    // iconCallback if it exists, and notifies the service.
                    owner.resetDockIcon();
                }
                break;
            case 1:
                if (!FileOps.exists(owner.wallpaperPath)) {
                    this.owner.dockIcon.iconShadowX = savedValue;
                    // The saved pixels are turned back into dp first. For example, 10 dp gives (10
                    // + 25) / 50 * 200 = 140, which maps forward to 10 again.
                    seekBar.setProgress((int) ((AppHelper.pxToDp(App.instance, (int) savedValue) + 25) / 50f * 200));
                    if (this.owner.binding != null) {
                        String message = App.instance.getString(2131951860);
                        AppMessages.showMessage(this.owner.binding.rootView, message, -1);
                    }
                } else {
                    owner.resetDockIcon();
                }
                break;
            case 2:
                if (!FileOps.exists(owner.wallpaperPath)) {
                    this.owner.dockIcon.iconShadowY = savedValue;
                    seekBar.setProgress((int) ((AppHelper.pxToDp(App.instance, (int) savedValue) + 25) / 50f * 200));
                    if (this.owner.binding != null) {
                        String message = App.instance.getString(2131951860);
                        AppMessages.showMessage(this.owner.binding.rootView, message, -1);
                    }
                } else {
                    owner.resetDockIcon();
                }
                break;
            case 3:
                if (!FileOps.exists(owner.wallpaperPath)) {
                    this.owner.dockIcon.iconShadowExpand = savedValue;
                    // Inverse of the expand map: a saved 0.5 gives progress 100.
                    seekBar.setProgress((int) (savedValue * 200));
                    if (this.owner.binding != null) {
                        String message = App.instance.getString(2131951860);
                        AppMessages.showMessage(this.owner.binding.rootView, message, -1);
                    }
                } else {
                    owner.resetDockIcon();
                }
                break;
            default:
                if (!FileOps.exists(owner.wallpaperPath)) {
                    this.owner.dockIcon.iconOutline = savedValue;
                    // Inverse of the outline map: a saved 4.0 gives progress 100.
                    seekBar.setProgress((int) ((savedValue / 8f) * 200));
                    if (this.owner.binding != null)
                        AppMessages.showMessage(this.owner.binding.rootView, App.instance.getString(2131951860), -1);
                } else {
                    owner.resetDockIcon();
                }
                break;
        }
    }
}
