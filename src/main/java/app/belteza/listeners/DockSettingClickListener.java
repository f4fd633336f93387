/*
 * Routes the fine-step buttons of DockSettingFragment to its adjust methods. Modes 0 and 1 change
 * width by +2 and -2, 2 and 3 change the top edge by +1 and -1, and 4 and 5 change the bottom edge
 * by +1 and -1. Mode 6 changes the radius by +2, and any other mode by -2.
 */
package app.belteza.listeners;

import android.view.View;

import com.selvivex.belteza.fragment.dock.DockSettingFragment;

public final class DockSettingClickListener implements View.OnClickListener {
    public final int mode;

    public final DockSettingFragment fragment;

    public DockSettingClickListener(DockSettingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.adjustWidth(2);
                return;
            case 1:
                fragment.adjustWidth(-2);
                return;
            case 2:
                fragment.adjustTop(1);
                return;
            case 3:
                fragment.adjustTop(-1);
                return;
            case 4:
                fragment.adjustBottom(1);
                return;
            case 5:
                fragment.adjustBottom(-1);
                return;
            case 6:
                fragment.adjustRadius(2);
                return;
            default:
                fragment.adjustRadius(-2);
        }
    }
}
