/*
 * Click listener for GlassSettingActivity. Type 0 launches EffectActivity with the source tag
 * "source_glass_setting" and then closes the setting screen. Any other type only closes the
 * setting screen.
 */
package com.selvivex.belteza.activity;

import android.view.View;

public final class GlassSettingClickListener implements View.OnClickListener {
    public final int type;
    public final GlassSettingActivity activity;

    public GlassSettingClickListener(GlassSettingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        GlassSettingActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // Launching before finish keeps the activity valid as the context for starting the
                // next screen.
                EffectActivity.launch(activity, "source_glass_setting", null);
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
