/*
 * Opens the color picker for one of the flow effect's two colors when a button is clicked,
 * pre-filled from the fragment's bean. Mode 0 edits color 1 and any other mode edits color 2. The
 * picker reports back through a FlowColorSelectCallback whose mode numbering is the reverse (1 for
 * color 1, 0 for color 2), matching that class's mapping.
 */
package app.effect.ui;

import android.view.View;

import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.fragment.gen.GenEffectFlowFragment;

public final class FlowColorPickListener implements View.OnClickListener {

    public final int mode;
    public final GenEffectFlowFragment fragment;

    public FlowColorPickListener(final GenEffectFlowFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                ColorPickerDialog color1Dialog = new ColorPickerDialog(fragment.getHostActivity());
                // selectedTab is static on ColorPickerDialog and shared by every picker, so it has
                // to be set right before this dialog is shown.
                ColorPickerDialog.selectedTab = fragment.bean.color1Type;
                color1Dialog.selectedIndex = fragment.bean.color1Index;
                color1Dialog.alpha = fragment.bean.color1Brightness;
                color1Dialog.colorSelectListener = new FlowColorSelectCallback(fragment, 1);
                color1Dialog.show();
                break;

            default:
                ColorPickerDialog color2Dialog = new ColorPickerDialog(fragment.getHostActivity());
                ColorPickerDialog.selectedTab = fragment.bean.color2Type;
                color2Dialog.selectedIndex = fragment.bean.color2Index;
                color2Dialog.alpha = fragment.bean.color2Brightness;
                color2Dialog.colorSelectListener = new FlowColorSelectCallback(fragment, 0);
                color2Dialog.show();
        }
    }
}
