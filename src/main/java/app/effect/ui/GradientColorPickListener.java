/*
 * Opens the color picker for one of the gradient effect's two colors on click, seeded with that
 * color's saved tab, index and brightness. Mode 0 edits color 1 and any other mode edits color 2.
 * The GradientColorSelectCallback passed in uses the same numbering: 0 for color 1 and 1 for color
 * 2.
 */
package app.effect.ui;

import android.view.View;

import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.fragment.gen.GenEffectGradientFragment;

/** @noinspection NullableProblems*/ public final class GradientColorPickListener implements View.OnClickListener {

   public final int mode;
   public final GenEffectGradientFragment fragment;

    public GradientColorPickListener(GenEffectGradientFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ColorPickerDialog color1Dialog = new ColorPickerDialog(fragment.getHostActivity());
                // This static field is shared by every ColorPickerDialog, so it is assigned just
                // before this dialog is shown.
                ColorPickerDialog.selectedTab = fragment.bean.color1Type;
                color1Dialog.selectedIndex = fragment.bean.color1Index;
                color1Dialog.alpha = fragment.bean.color1Brightness;
                color1Dialog.colorSelectListener = new GradientColorSelectCallback(fragment, 0);
                color1Dialog.show();
                break;
            default:
                ColorPickerDialog color2Dialog = new ColorPickerDialog(fragment.getHostActivity());
                ColorPickerDialog.selectedTab = fragment.bean.color2Type;
                color2Dialog.selectedIndex = fragment.bean.color2Index;
                color2Dialog.alpha = fragment.bean.color2Brightness;
                color2Dialog.colorSelectListener = new GradientColorSelectCallback(fragment, 1);
                color2Dialog.show();
        }
    }
}
