/*
 * Handles ResolutionDialog's cancel and apply buttons. Apply reads the width and height the text
 * watchers kept in the dialog's depthRange and shows a loading dialog on the export task's panel.
 * It then takes one of three paths: it hands the size to the renderer and requests a frame,
 * reports an over-limit size through the renderer's callback, or rejects a zero size with a tip.
 * The task's kind picks the code: kind 2 uses code 1, and anything else uses code 2.
 */
package com.selvivex.belteza.dialog;

import android.view.View;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.helper.GenEffectPanel;

import app.belteza.listeners.TaggedCallback;
import messages.AppMessages;
import app.effect2.GenEffectRenderer;

public final class ResolutionClickListener implements View.OnClickListener {
    public final int mode;
    public final com.selvivex.belteza.dialog.ResolutionDialog dialog;

    public ResolutionClickListener(com.selvivex.belteza.dialog.ResolutionDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // 取消按钮
                dialog.dismiss();
                break;
            default:
                // 应用按钮
                com.selvivex.belteza.dialog.ResolutionDialog resolutionDialog = dialog;
                com.selvivex.belteza.activity.helper.GenTabConfigurator gen = resolutionDialog.exportTask;
                // Without an export task, for example after the dialog was detached, apply does
                // nothing and the dialog stays open.
                if (gen != null) {
                    DepthRange depthRange = resolutionDialog.depthRange;
                    int t = gen.kind;
                    switch (t) {
                        default:
                            com.selvivex.belteza.activity.helper.GenEffectPanel genPanel = gen.panel;
                            // The progress dialog is shown before validation; a zero size closes
                            // it here, a too-large one through the callback.
                            genPanel.progressDialog = genPanel.activity.showLoading("Processing Images");
                            // A zero on either side counts as invalid input.
                            if (depthRange.min != 0 && depthRange.max != 0) {
                                GenEffectRenderer l = genPanel.renderer;
                                int routeHeight = l.maxTextureSize;
                                // Both sides are checked against the renderer's maxTextureSize.
                                // With a limit of 4096, 1080x2400 renders; with 2048, the 2400
                                // height goes to the callback instead.
                                if (depthRange.min <= routeHeight && depthRange.max <= routeHeight) {
                                    l.pendingTask = 2;
                                    l.width = depthRange.min;
                                    l.height = depthRange.max;
                                    l.textureView.requestRender();
                                } else {
                                    TaggedCallback callback = l.callback;
                                    if (callback != null) {
                                        // The code passed matches the pendingTask this path would
                                        // have set, and the message ends with the limit, e.g.
                                        // "4096x4096".
                                        callback.complete(2, App.instance.getString(R.string.max_gen_wall_size_limit) + l.maxTextureSize + "x" + l.maxTextureSize, false);
                                    }
                                }
                            } else {
                                genPanel.progressDialog.dismiss();
                                AppMessages.showTip(genPanel.binding.rootView, App.instance.getString(R.string.input_error_dim));
                            }
                            break;
                        case 2:
                            GenEffectPanel genPanel2 = gen.panel;
                            genPanel2.progressDialog = genPanel2.activity.showLoading("Processing Images");
                            // Same steps as the default branch, with code 1 instead of 2.
                            if (depthRange.min != 0 && depthRange.max != 0) {
                                GenEffectRenderer l = genPanel2.renderer;
                                int routeHeight = l.maxTextureSize;
                                if (depthRange.min <= routeHeight && depthRange.max <= routeHeight) {
                                    l.pendingTask = 1;
                                    l.width = depthRange.min;
                                    l.height = depthRange.max;
                                    l.textureView.requestRender();
                                } else {
                                    TaggedCallback callback = l.callback;
                                    if (callback != null) {
                                        callback.complete(1, App.instance.getString(R.string.max_gen_wall_size_limit) + l.maxTextureSize + "x" + l.maxTextureSize, false);
                                    }
                                }
                            } else {
                                genPanel2.progressDialog.dismiss();
                                AppMessages.showTip(genPanel2.binding.rootView, App.instance.getString(R.string.input_error_dim));
                            }
                            break;
                    }
                    // Runs for every kind once a task exists, including when the size was
                    // rejected.
                    resolutionDialog.dismiss();
                }
                break;
        }
    }
}
