/*
 * Opens one of two clock pickers from the 3D lock fragment. Mode 0 shows a picture picker. Any
 * other mode shows a colour picker preset with the bean's stored colour tab, index and brightness.
 * Both pickers report back to a Lock3DListener: mode 4 for a picture and mode 5 for a colour.
 */
package app.lock.listeners;

import android.view.View;

import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.dialog.PicPickerDialog;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;

public final class ClockOptionClickListener implements View.OnClickListener {

    private final int mode;
    private final LockGen3DFragment fragment;

    public ClockOptionClickListener(LockGen3DFragment fragment, int mode) {
        this.mode = mode;
        this.fragment= fragment;
    }


    @Override
    public void onClick(View v) {
        switch (mode){
            case 0:
                PicPickerDialog dialog = new PicPickerDialog(fragment.getHostActivity());
                dialog.pickCallback = new Lock3DListener(fragment,4);
                dialog.show();

                break;
            default:

                ColorPickerDialog dialog1 = new ColorPickerDialog(fragment.getHostActivity());
                // selectedTab is static, so setting it here affects every ColorPickerDialog, not
                // only this instance.
                ColorPickerDialog.selectedTab = fragment.bean.clockColorType;
                dialog1.selectedIndex = fragment.bean.clockColorIndex;
                dialog1.alpha = fragment.bean.clockColorBrightness;
                dialog1.colorSelectListener = new Lock3DListener(fragment,5);
                dialog1.show();



                break;

        }

    }


}
