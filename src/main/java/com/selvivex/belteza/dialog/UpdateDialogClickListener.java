/*
 * Handles the UpdateDialog buttons by action code: 0 opens the app's store listing and leaves the
 * dialog open, 1 records the time and dismisses, and any other code dismisses and finishes the
 * owner activity.
 */
package com.selvivex.belteza.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config4.AppStorage;
import messages.AppMessages;

public final class UpdateDialogClickListener implements View.OnClickListener {
    public final int actionType;
    public final UpdateDialog owner;

    public UpdateDialogClickListener(UpdateDialog owner, int actionType)
    {
        this.actionType=actionType;
        this.owner=owner;
    }
    @Override
    public final void onClick(View view)
    {
        switch (this.actionType)
        {
            case 0:
                UpdateDialog dialog = this.owner;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Activity activity = dialog.activity;
                // Tries the market: scheme first. When no app handles it, the same intent is
                // retried with the store's web address, and an error message is shown if that also
                // finds no activity.
                intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                try {
                    activity.startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                    try {
                        activity.startActivity(intent);
                    } catch (android.content.ActivityNotFoundException anfe2) {
                        AppMessages.showError(activity, "Activity not found");
                    }
                }
                return;

            case 1:
                BaseDialog dialog1 = this.owner;
                // Saves the current epoch milliseconds under last_update_check in the id cache
                // before dismissing.
                AppStorage.getIdCache().encode("last_update_check", System.currentTimeMillis());
                dialog1.dismiss();
                return;

            // Covers code 2 and any unknown code. Finishing the activity after the dismiss closes
            // the screen that showed the dialog.
            default:
                UpdateDialog dialog2 = this.owner;
                dialog2.dismiss();
                dialog2.activity.finish();
                return;
        }
    }

}
