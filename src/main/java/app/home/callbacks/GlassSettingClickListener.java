/*
 * Routes button taps to small steps on the glass settings: width by 2, top Y by 1, bottom Y by 1
 * and corner radius by 2, in either direction. Modes come in pairs that share one action, such as
 * 0 and 14. Mode 7 and any unmatched mode shrink the width.
 */
package app.home.callbacks;

import android.view.View;

import com.selvivex.belteza.fragment.home.GlassSettingFragment;

public final class GlassSettingClickListener implements View.OnClickListener {

    public final GlassSettingFragment fragment;
    public final int mode;

    public GlassSettingClickListener(GlassSettingFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0, 14: fragment.adjustWidth(2); break;
            case 1, 8: fragment.adjustTopY(1); break;
            case 2, 9: fragment.adjustTopY(-1); break;
            case 3, 10: fragment.adjustBottomY(1); break;
            case 4, 11: fragment.adjustBottomY(-1); break;
            case 5, 12: fragment.adjustCornerRadius(2); break;
            case 6, 13: fragment.adjustCornerRadius(-2); break;
            default: fragment.adjustWidth(-2); break;
        }
    }
}
