/*
 * Click handler for the rate tip shown in EffectDialog2, keyed by action. Action 0 stores 0 under
 * rate_tip_trigger_time and closes the tip. Action 1 records the tip as shown, closes it and sends
 * the user to the app's store page. Any other action records the tip as shown without closing it.
 * Both values go to the cache returned by AppStorage.getIdCache.
 */
package com.selvivex.belteza.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selvivex.belteza.activity.EffectActivity;

import app.config4.AppStorage;

public final class RateTipClickListener implements View.OnClickListener {
    public final int action;
    public final EffectDialog2 dialog;

    public RateTipClickListener(EffectDialog2 dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                EffectDialog2 dialog = this.dialog;
                dialog.getClass();
                AppStorage.getIdCache().putLong("rate_tip_trigger_time", 0L);
                dialog.dismiss();
                break;
            case 1:
                EffectDialog2 dialog2 = this.dialog;
                dialog2.getClass();
                AppStorage.getIdCache().putBoolean("has_rate_tip_show", true);
                dialog2.dismiss();
                // The payload must be the EffectActivity. A null or finishing activity skips the
                // store launch, though the shown flag has already been saved.
                EffectActivity activity = (EffectActivity) dialog2.payload;
                if (activity != null && !activity.isFinishing()) {
                    try {
                        String packageName = activity.getPackageName();
                        if (packageName != null) {
                            Uri uriFrom = Uri.parse("market://details?id=" + packageName);
                            Intent intent = new Intent("android.intent.action.VIEW", uriFrom);
                            // The intent is pinned to the Play Store app. If that app is not
                            // installed, startActivity throws and the catch opens the same page
                            // over https in any app that handles it.
                            intent.setPackage("com.android.vending");
                            intent.addFlags(268435456);
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Uri uriFrom2 = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                        Intent intent2 = new Intent("android.intent.action.VIEW", uriFrom2);
                        intent2.addFlags(268435456);
                        activity.startActivity(intent2);
                    }
                }
                break;
            default:
                EffectDialog2 dialog3 = this.dialog;
                dialog3.getClass();
                AppStorage.getIdCache().putBoolean("has_rate_tip_show", true);
                break;
        }
    }
}
