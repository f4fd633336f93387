/*
 * A 24-hour time picker dialog. The caller sets hour and minute before the view is created, and
 * createView seeds the TimePicker from them. setupViews wires cancel and confirm to
 * TimePickerClickListener, which passes the chosen time to onTimeSetListener. A touch outside does
 * not close the dialog.
 */
package com.selvivex.belteza.dialog;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TimePicker;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;

import app.helper.AppHelper;
import graphics.DrawableUtils;

public final class TimePickerDialog extends BaseDialog {
    public View cancelButton;
    public View confirmButton;
    public final Context context2;
    /**
     * Read only in createView to seed the picker. Changing hour or minute after the view exists
     * has no effect, and neither field is updated with the user's choice.
     */
    public int hour;
    public int minute;
    public TimeSetCallback onTimeSetListener;
    public TimePicker timePicker;

    public TimePickerDialog(Context context) {
        super(context);
        this.context2 = context;
    }

    @Override // com.selvivex.belteza.dialog.BaseDialog
    public final View createView() {
        this.widthRatio = 0.9f;
        // Same fade as the other dialogs, but over 300 ms, and skipped when there is no window.
        if (getWindow() != null) {
            View decorView = getWindow().getDecorView();
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(300L);
            decorView.startAnimation(animation);
        }

        // Inflated with the context given to the constructor.
        View inflate = View.inflate(this.context2, R.layout.dialog_time_picker, null);
        int color = App.appContext.getColor(R.color.start_dot);
        inflate.setBackground(DrawableUtils.createBackground(AppHelper.dpToPx(App.appContext, 1), color));

        this.timePicker = (TimePicker) inflate.findViewById(R.id.timePicker);
        this.cancelButton = inflate.findViewById(R.id.btnCancel);
        this.confirmButton = inflate.findViewById(R.id.btnConfirm);

        this.timePicker.setIs24HourView(true);
        this.timePicker.setHour(this.hour);
        this.timePicker.setMinute(this.minute);

        setCanceledOnTouchOutside(false);
        return inflate;
    }

    @Override // com.selvivex.belteza.dialog.BaseDialog
    public final void setupViews() {
        this.cancelButton.setOnClickListener(new TimePickerClickListener(this, 0));
        this.confirmButton.setOnClickListener(new TimePickerClickListener(this, 1));
    }
}
