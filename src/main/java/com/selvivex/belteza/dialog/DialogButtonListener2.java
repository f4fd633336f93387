/*
 * Click handler for the buttons of an EffectDialog2, built with a mode chosen by the dialog's
 * setupViews. Every mode cancels the dialog. Mode 0 also stores the app's long version code under
 * the "has_new_feature_show" key in the AppStorage id cache.
 */
package com.selvivex.belteza.dialog;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.selvivex.belteza.App;
import com.selvivex.belteza.activity.EffectActivity;
import app.config4.AppStorage;

public final class DialogButtonListener2 implements View.OnClickListener
{
    public final int mode;
    public final EffectDialog2 dialog;

    public DialogButtonListener2(EffectDialog2 dialog, int mode)
    {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v)
    {
        switch (mode)
        {
            case 0:
            {
                // Mode 0 is attached only by the dialog built from an EffectActivity, whose
                // payload is that activity; the cast below depends on this.
                EffectDialog2 dialog = this.dialog;
                dialog.cancel();
                try
                {
                    PackageInfo packageInfo = App.appContext.getPackageManager()
                            .getPackageInfo(((EffectActivity) dialog.payload).getPackageName(), 0);
                    // getLongVersionCode exists only from API 28, so on older devices the dialog
                    // just closes and nothing is stored.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    {
                        AppStorage.getIdCache()
                                .putLong("has_new_feature_show", packageInfo.getLongVersionCode());
                    }
                } catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }
            }
            break;
            default:
                dialog.cancel();
                break;
        }
    }
}
