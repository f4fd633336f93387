/*
 * Builds the slide-mode panel from fragment_pic_mode_slide, which has a single toggle group with
 * two required buttons. It checks the button that matches SlideModeBean.changeMode and then routes
 * further changes to CallbackDispatcher under the key 12.
 */
package com.selvivex.belteza.fragment.picmode;

import app.belteza.listeners.CallbackDispatcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.picmode.SlideModeBean;
import com.selvivex.belteza.databinding.FragmentPicModeSlideBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class PicModeSlideFragment extends EffectBaseFragment {

    public FragmentPicModeSlideBinding binding;
    public SlideModeBean bean;

    /**
     * Public flag that starts as true; this class never reads it.
     */
    public boolean active = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pic_mode_slide, container, false);
        SingleSelectToggleGroup gp;
        int i = R.id.gpChangeMode;
        // The group is looked up by R.id.gpChangeMode but is stored in the binding as toggleGroup.
        if ((gp = (SingleSelectToggleGroup) ViewBindings.findChildViewById(root, R.id.gpChangeMode)) != null) {
            i = R.id.btnEnabled0;
            if (((LabelToggle) ViewBindings.findChildViewById(root, R.id.btnEnabled0)) != null) {
                i = R.id.btnEnabled1;
                if (((LabelToggle) ViewBindings.findChildViewById(root, R.id.btnEnabled1)) != null){
                    // btnEnabled0 and btnEnabled1 are only checked for presence; the binding keeps
                    // only the root and the group.
                    binding = new FragmentPicModeSlideBinding((LinearLayoutCompat) root, gp);
                    bean = SlideModeBean.get();

                    // Checked before the listener is attached, so the initial selection does not
                    // reach CallbackDispatcher.
                    binding.toggleGroup.check(SlideModeBean.getChangeModeCheckId(bean.changeMode));
                    // 12 is the key CallbackDispatcher uses to send this group's changes to the
                    // handler for the slide panel.
                    binding.toggleGroup.setOnCheckedChangeListener(new CallbackDispatcher(this, 12));

                    return binding.rootView;
                }
            }
        }
        // i names the first view that was missing: gpChangeMode, btnEnabled0 or btnEnabled1, in
        // lookup order.
        String NPEClassName = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(NPEClassName));
    }

}
