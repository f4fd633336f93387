/*
 * Opens one of two pickers for the 3D lock-screen fragment, chosen by mode, and routes the
 * picker's result back through a Lock3DCallback.
 */
package app.lock.listeners;

import android.view.View;

import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.dialog.PicPickerDialog;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;

public final class LockDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final LockGen3DWindowFragment fragment;

    public LockDialogClickListener(LockGen3DWindowFragment fragmentRestartPro, int i) {
        this.mode = i;
        this.fragment = fragmentRestartPro;
    }

    @Override
    public final void onClick(View view) {
        LockGen3DWindowFragment fragmentRestartPro = fragment;
        switch(this.mode) {
            case 0:
                // Mode 0: the picked image reaches Lock3DCallback.onItemSelected.
                PicPickerDialog picPickerHtml5Pro = new PicPickerDialog(fragmentRestartPro.getHostActivity());
                picPickerHtml5Pro.pickCallback = new Lock3DCallback(fragmentRestartPro, 4);
                picPickerHtml5Pro.show();
                return;
            default:
                ColorPickerDialog colorPicker = new ColorPickerDialog(fragmentRestartPro.getHostActivity());
                // The color picker is preset from the bean so it opens on the current choice.
                // selectedTab is a static field, so all color picker instances share it.
                ColorPickerDialog.selectedTab = fragmentRestartPro.bean.clockColorType;
                colorPicker.selectedIndex = fragmentRestartPro.bean.clockColorIndex;
                colorPicker.alpha = fragmentRestartPro.bean.clockColorBrightness;
                colorPicker.colorSelectListener = new Lock3DCallback(fragmentRestartPro, 5);
                colorPicker.show();
        }
    }
}
