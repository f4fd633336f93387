/*
 * Click handler for the buttons of ActionSheetDialog. The action code picked at construction
 * decides which AppHelper opener runs, and the sheet is dismissed afterwards.
 */
package com.selvivex.belteza.dialog;

import android.app.Activity;
import android.view.View;

import app.helper.AppHelper;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final ActionSheetDialog dialog;

    /**
     * Codes 0 to 2 select specific openers. Every other value, including the 3 the sheet passes,
     * takes the default branch.
     */
    public ActionClickListener(ActionSheetDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The dialog's context is cast to Activity, so the sheet must be created with an
                // Activity context or this throws ClassCastException.
                AppHelper.openBilibili((Activity) this.dialog.context);
                this.dialog.dismiss();
                break;
            case 1:
                AppHelper.openXiaohongshu((Activity) this.dialog.context);
                this.dialog.dismiss();
                break;
            case 2:
                AppHelper.openDouyin((Activity) this.dialog.context);
                this.dialog.dismiss();
                break;
            default:
                AppHelper.openKuaishou((Activity) this.dialog.context);
                this.dialog.dismiss();
                break;
        }
    }
}
