/*
 * Opens a picker for the clock screen: kind 0 shows the picture picker, whose result goes to
 * LockClockCallback kind 3, and any other kind shows the color picker, primed with the bean's
 * saved color type, index and brightness and reporting to LockClockCallback kind 4.
 */
package app.lock.listeners;

import android.view.View;

import com.selvivex.belteza.bean.lock.LockClockBean;
import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.dialog.PicPickerDialog;
import com.selvivex.belteza.fragment.lock.LockClockFragment;

public final class LockClockClickListener implements View.OnClickListener {

    public final int kind;
    public final LockClockFragment fragment;

    public LockClockClickListener(LockClockFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                LockClockFragment fragment = this.fragment;
                PicPickerDialog dialog = new PicPickerDialog(fragment.getHostActivity());
                dialog.pickCallback = new LockClockCallback(fragment, 3);
                dialog.show();
                return;
            }
            default: {
                LockClockFragment fragment = this.fragment;
                ColorPickerDialog dialog = new ColorPickerDialog(fragment.getHostActivity());
                LockClockBean bean = fragment.bean;
                // selectedTab is static, so this value is set on the class and seen by every
                // ColorPickerDialog, not just this one.
                ColorPickerDialog.selectedTab = bean.clockColorType;
                dialog.selectedIndex = bean.clockColorIndex;
                dialog.alpha = bean.clockColorBrightness;
                dialog.colorSelectListener = new LockClockCallback(fragment, 4);
                dialog.show();
                return;
            }
        }
    }
}
