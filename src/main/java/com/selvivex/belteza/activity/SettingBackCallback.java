package com.selvivex.belteza.activity;

import androidx.activity.OnBackPressedCallback;

/**
 * Back press on the cell (type 0) and dock (type 1) settings screens: returns to the editor on the
 * matching panel and closes the settings screen.
 */
public final class SettingBackCallback extends OnBackPressedCallback {
    public final int type;
    public final android.app.Activity activity;

    public SettingBackCallback(android.app.Activity activity, int type) {
        super(true);
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        switch (type) {
            case 0:
                EffectActivity.launch(activity, "source_cell_setting", null);
                break;
            default:
                EffectActivity.launch(activity, "source_dock_setting", null);
                break;
        }
        activity.finish();
    }
}
