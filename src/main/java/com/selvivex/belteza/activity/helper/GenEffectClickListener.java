/*
 * One click handler type serves the three action buttons of the generation settings panel. The
 * kind value given at construction picks the action, and GenEffectPanel.setupViews wires 0 to
 * resolution, 1 to process and 2 to generate.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;

import com.selvivex.belteza.dialog.ResolutionDialog;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

public final class GenEffectClickListener implements View.OnClickListener {
    public final int kind;
    public final GenEffectPanel panel;

    public GenEffectClickListener(GenEffectPanel panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // The resolution dialog is created once and then reused. Its export task is set after
            // show(): GenTabConfigurator kind 3 here, and kind 2 in the default branch.
            case 0:
                if (panel.dialog == null) {
                    panel.dialog = new ResolutionDialog(panel.activity);
                }
                panel.dialog.show();
                panel.dialog.exportTask = new GenTabConfigurator(panel, 3);
                break;
            case 1:
                // Shows a loading dialog, sets pending task 3 on the renderer, requests a render
                // of its texture view and notifies the wallpaper service that settings changed.
                panel.progressDialog = panel.activity.showLoading("Processing Images");
                panel.renderer.pendingTask = 3;
                panel.renderer.textureView.requestRender();
                TWPWallpaperServicesR.notifySettingsChanged(panel.activity);
                break;
            default:
                if (panel.dialog == null) {
                    panel.dialog = new ResolutionDialog(panel.activity);
                }
                panel.dialog.show();
                panel.dialog.exportTask = new GenTabConfigurator(panel, 2);
                break;
        }
    }
}
