/*
 * Click handler for the debug log screen: type 0 closes the activity, and any other type empties
 * the shared TimestampStore entries and reloads the log view.
 */
package com.selvivex.belteza.activity;

import android.view.View;

import app.config4.TimestampStore;

public final class DebugLogClickListener implements View.OnClickListener {
    public final int type;
    public final DebugLogActivity activity;

    public DebugLogClickListener(DebugLogActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(type){
            case 0:
                DebugLogActivity activity = this.activity;
                activity.finish();
                break;
            default:
                activity = this.activity;
                // Locks on the TimestampStore class while clearing its shared entry list, then
                // reloads the logs so the screen reflects the emptied list.
                synchronized (TimestampStore.class) {
                    TimestampStore.entries.clear();
                }
                activity.loadLogs();
                break;
        }
    }
}
