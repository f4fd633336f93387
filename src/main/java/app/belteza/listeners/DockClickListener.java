/*
 * Handles a click on the dock screen according to a fixed mode; mode 0 confirms on the clicked
 * view by showing the localized "applied" message in a snackbar.
 */
package app.belteza.listeners;

import android.view.View;

import messages.AppMessages;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.MoreActivity;

public final class DockClickListener implements View.OnClickListener {
    /**
     * Set once in the constructor, so one class can serve several buttons, each built with its own
     * mode.
     */
    public final int mode;

    public DockClickListener(int mode) {
        this.mode = mode;
    }

    private void onViewClicked(View view) {
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                AppMessages.showSnackbar(view, App.context.getString(R.string.applied), -1);
                return;
            case 1: {
                int state = MoreActivity.state;
                return;
            }
            default:
                return;
        }
    }
}
