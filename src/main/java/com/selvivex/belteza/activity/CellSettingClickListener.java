package com.selvivex.belteza.activity;

import android.view.View;

/**
 * Buttons of the cell settings screen: type 0 goes back to the editor, any other type only closes
 * the screen.
 */
public final class CellSettingClickListener implements View.OnClickListener {
    public final int type;
    public final CellSettingActivity activity;

    public CellSettingClickListener(CellSettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        CellSettingActivity activity = this.activity;
        switch (type) {
            case 0:
                EffectActivity.launch(activity, "source_cell_setting", null);
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
