/*
 * Click handler bound to a BaseDockFragment, with its behaviour chosen by mode at construction.
 * Mode 0 opens dock settings only while the wallpaper service is running and otherwise warns with
 * a snackbar. Any other mode toggles the fragment's dockEnabled flag and has the fragment redraw
 * its state.
 */
package app.belteza.listeners;

import android.view.View;

import com.selvivex.base.wallpaper.TWPWallpaperServices;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.DockSettingActivity;
import com.selvivex.belteza.fragment.dock.BaseDockFragment;

import messages.AppMessages;

public final class DockFragmentClickListener implements View.OnClickListener {
    public final int mode;

    public final BaseDockFragment fragment;

    public DockFragmentClickListener(BaseDockFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                BaseDockFragment baseDockFragment = fragment;
                baseDockFragment.getClass();
                // Dock settings need the live wallpaper running, so without it the user gets the
                // no_wallpaper message on the fragment's view instead.
                if (!TWPWallpaperServices.isRunning()) {
                    AppMessages.showSnackbar(baseDockFragment.getView(), App.context.getResources().getString(R.string.no_wallpaper), -1);
                } else {
                    DockSettingActivity.launchDockSettings(baseDockFragment.requireActivity(), 0);
                    // Finishing the current activity after the launch replaces it rather than
                    // leaving it under the settings screen.
                    baseDockFragment.requireActivity().finish();
                }
                return;
            }
            default: {
                BaseDockFragment baseDockFragment1 = fragment;
                // The flag is flipped before refreshState so the redraw reads the new value.
                baseDockFragment1.dockEnabled = !baseDockFragment1.dockEnabled;
                baseDockFragment1.refreshState();
                return;
            }
        }
    }
}
