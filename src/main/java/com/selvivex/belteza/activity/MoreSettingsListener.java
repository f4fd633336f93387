/*
 * Handles the more-settings launcher wallpaper toggle and the eye-protection start time chosen in
 * a picker. Both write their values to AppStorage, and the view passed in must be a MoreActivity
 * for option picks or a TextView for time picks.
 */
package com.selvivex.belteza.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.dialog.TimeSetCallback;

import java.util.Locale;

import app.config4.AppStorage;
import messages.AppMessages;
import options.DockOptionListener;

public final class MoreSettingsListener implements TimeSetCallback, DockOptionListener {
    public final KeyEvent.Callback view;

    public MoreSettingsListener(KeyEvent.Callback view) {
        this.view = view;
    }

    @Override
    public void onOptionSelected(int id) {
        MoreActivity activity = (MoreActivity) view;
        boolean on = false;
        // Only the launcher_wallpaper_toggle id turns the setting on; every other id stores false,
        // and switching it on also clears App's wallpaperApplied flag.
        if (id == R.id.launcher_wallpaper_toggle) {
            on = true;
        }
        AppStorage.getIdCache().putBoolean("launcher_wallpaper_toggle",on);
        if (on){
            App.instance.wallpaperApplied = false;
        }
        // The info message is skipped for a pick that restores saved state, and the restore flag
        // is then cleared for later picks.
        if (!activity.restoringLauncherToggle) {
            AppMessages.showInfo(activity.binding.rootView, activity.getResources().getString(2131951673));
        }
        activity.restoringLauncherToggle = false;
    }

    @Override
    public void onTimeSet(int hour, int minute) {
        AppStorage.getIdCache().putInt("eye_protection_begin_time_hour", hour);
        AppStorage.getIdCache().putInt("eye_protection_begin_time_min", minute);
        // Shows the time as zero-padded hours and minutes, so hour 7 and minute 5 become 07:05.
        String time = String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
        ((TextView) view).setText(time);
    }
}
