/*
 * Cancel (mode 0) and confirm (any other mode) buttons of ColorPickerDialog. Confirm builds the
 * reported colour from the dialog's current selection and alpha.
 */
package com.selvivex.belteza.dialog;

import android.view.View;

import com.selvivex.belteza.bean.ColorBean;

import app.util.color.ColorUtils;

public final class ColorDialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final ColorPickerDialog dialog;

    public ColorDialogButtonListener(ColorPickerDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode){
            case 0:
                dialog.dismiss();
                break;
            default:
                // Confirm reports only when both a listener and a colour exist, but it dismisses
                // either way. The reported bean is new: its colour is adjustBrightness of
                // selectedRgb and alpha, with name and colorHex copied from the selection, so the
                // list entry itself is unchanged.
                if (dialog.colorSelectListener != null && dialog.selectedColor != null) {
                    final ColorBean colorBean = dialog.selectedColor;
                    ColorBean info1 = new ColorBean(ColorUtils.adjustBrightness(dialog.selectedRgb, dialog.alpha));
                    info1.name = colorBean.name;
                    info1.colorHex = colorBean.colorHex;
                    dialog.colorSelectListener.onColorSelected(info1, dialog.selectedColorTab, dialog.selectedIndex, dialog.alpha);
                }
                dialog.dismiss();
                break;
        }
    }
}
