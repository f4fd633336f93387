/*
 * Handles three buttons on the Mondrian effect screen, chosen by mode. Mode 0 starts the home
 * screen, then starts SplitActivity and finishes the host activity. Mode 1 shows a message dialog
 * whose answer goes to a TaggedCallback with tag 2. Any other mode opens the color picker for the
 * outline color, preset from the bean, and routes the result through a CallbackDispatcher with tag
 * 4.
 */
package app.effect.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import messages.AppMessages;

import app.belteza.listeners.CallbackDispatcher;
import app.belteza.listeners.TaggedCallback;

import com.selvivex.belteza.activity.SplitActivity;
import com.selvivex.belteza.bean.gen.GenEffectMondrianBean;
import com.selvivex.belteza.dialog.ColorPickerDialog;
import com.selvivex.belteza.dialog.MessageDialog;
import com.selvivex.belteza.fragment.gen.GenEffectMondrianFragment;

public final class MondrianClickListener implements View.OnClickListener {

    public final int mode;
    public final GenEffectMondrianFragment fragment;

    public MondrianClickListener(GenEffectMondrianFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Activity activity = this.fragment.getHostActivity();
            int splitState = SplitActivity.state;
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            intent.addFlags(65536);
            activity.startActivity(intent);
            // The launch flags for SplitActivity depend on AppMessages.needsNewTask().
            if (AppMessages.needsNewTask()) {
                intent = new Intent(activity, SplitActivity.class);
                intent.addFlags(1409351680);
                activity.startActivity(intent);
            } else {
                intent = new Intent(activity, SplitActivity.class);
                intent.addFlags(1140916224);
                activity.startActivity(intent);
            }

            // finish() runs only after both activities have been started, so the host leaves only
            // once SplitActivity has been requested.
            this.fragment.getHostActivity().finish();
                break;

            case 1:
                MessageDialog dialog = new MessageDialog(fragment.getHostActivity(), fragment.getResources().getString(2131951781));
            // The listener is attached before show(), so the dialog's response reaches the
            // TaggedCallback with tag 2.
            dialog.listener = new TaggedCallback(fragment, 2);
            dialog.show();
                break;

            default:
                ColorPickerDialog colorDialog = new ColorPickerDialog(fragment.getHostActivity());
            GenEffectMondrianBean bean = fragment.bean;
            // selectedTab is a static field shared by all pickers, so it is set again each time
            // this picker opens.
            ColorPickerDialog.selectedTab = bean.outlineColorType;
            colorDialog.selectedIndex = bean.outlineColorIndex;
            colorDialog.alpha = bean.outlineColorBrightness;
            colorDialog.colorSelectListener = new CallbackDispatcher(fragment, 4);
            colorDialog.show();
        }
    }
}
