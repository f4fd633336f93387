/*
 * Opens a color picker for either the background or the stroke color of LockLensFragment. Mode 0
 * edits the background and any other mode the stroke. Each dialog is preset from the bean's stored
 * type, index and brightness, and reports back to a LensColorPickListener in mode 1 or 2.
 */
package app.lock.listeners;

import android.view.View;

import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.fragment.lock.LockLensFragment;

public final class LensColorClickListener implements View.OnClickListener {
    public final int mode;
    public final LockLensFragment fragment;

    public LensColorClickListener(LockLensFragment lockLensFragment, int i) {
        this.mode = i;
        this.fragment = lockLensFragment;
    }

    @Override
    public final void onClick(View view) {
        ColorPickerDialog colorPickerDialog;
        int i = this.mode;
        LockLensFragment lockLensFragment = this.fragment;
        switch (i) {
            case 0:
                ColorPickerDialog colorPickerDialog2 = new ColorPickerDialog(lockLensFragment.getHostActivity());
                // selectedTab is static, so it is set on the class and read by whichever dialog
                // shows next, not only this instance; here it is set before show is called.
                ColorPickerDialog.selectedTab = lockLensFragment.bean.bgColorType;
                colorPickerDialog2.selectedIndex = lockLensFragment.bean.bgColorIndex;
                colorPickerDialog2.alpha = lockLensFragment.bean.bgColorBrightness;
                colorPickerDialog2.colorSelectListener = new LensColorPickListener(lockLensFragment, 1);
                colorPickerDialog = colorPickerDialog2;
                break;
            default:
                ColorPickerDialog colorPickerDialog3 = new ColorPickerDialog(lockLensFragment.getHostActivity());
                ColorPickerDialog.selectedTab = lockLensFragment.bean.strokeColorType;
                colorPickerDialog3.selectedIndex = lockLensFragment.bean.strokeColorIndex;
                colorPickerDialog3.alpha = lockLensFragment.bean.strokeColorBrightness;
                colorPickerDialog3.colorSelectListener = new LensColorPickListener(lockLensFragment, 2);
                colorPickerDialog = colorPickerDialog3;
                break;
        }
        // Both branches share this call, so the dialog appears only after its preset values and
        // listener are in place.
        colorPickerDialog.show();
    }
}
