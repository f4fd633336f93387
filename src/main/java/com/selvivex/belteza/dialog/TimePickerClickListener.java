/*
 * Button handler for TimePickerDialog. Action 0 cancels. Any other action reads the picked hour
 * and minute, hands them to the dialog's TimeSetCallback, then cancels.
 */
package com.selvivex.belteza.dialog;

import android.view.View;

public final class TimePickerClickListener implements View.OnClickListener {
    public final int action;
    public final TimePickerDialog dialog;

    public TimePickerClickListener(TimePickerDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.dialog.cancel();
                break;
            default:
                TimePickerDialog dialog = this.dialog;
                int hour = dialog.timePicker.getHour();
                int minute = dialog.timePicker.getMinute();
                // The listener must be set before confirm is pressed. If it is null, this throws
                // NullPointerException before cancel, so the dialog stays open.
                TimeSetCallback onTimeSetListener = dialog.onTimeSetListener;
                onTimeSetListener.onTimeSet(hour, minute);
                dialog.cancel();
                break;
        }
    }
}
