/*
 * Ends a processing job by always closing the loading dialog first. On success it broadcasts event
 * 3, schedules a TaskRunner of kind 10 after 800 ms and notifies the wallpaper service; on failure
 * it shows the given message, but only if the binding is set.
 */
package com.selvivex.belteza.activity.helper;

import android.os.Handler;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import app.lock.listeners.TaskRunner;
import messages.AppMessages;

public final class ProcessFinishRunnable implements Runnable {
    public final EffectController owner;
    public final EffectDialog2 dialog;
    public final boolean success;
    public final String message;

    public ProcessFinishRunnable(EffectController effectController, EffectDialog2 effectDialog, boolean z, String str) {
        this.owner = effectController;
        this.dialog = effectDialog;
        this.success = z;
        this.message = str;
    }

    @Override
    public final void run() {
        EffectDialog2 effectDialog = this.dialog;
        EffectController effectHelper = this.owner;
        effectHelper.dismissDialog(effectDialog);
        if (this.success) {
            RxBus.getInstance().send(3);
            // The no-argument Handler binds to the calling thread's Looper, so run() must execute
            // on a thread that has one, such as the main thread.
            new Handler().postDelayed(new TaskRunner(effectHelper, 10), 800L);
            EffectActivity effectActivity = effectHelper.activity;
            TWPWallpaperServicesR.notifySettingsChanged(effectActivity);
        } else if (effectHelper.binding != null) {
            AppMessages.showError(effectHelper.binding.rootView, this.message);
        }
    }
}
