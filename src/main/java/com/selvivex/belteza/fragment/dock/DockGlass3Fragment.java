/*
 * Builds the dock glass3 settings screen. It checks that the distortion toggles and the intensity
 * and scale views exist, then loads the DockGlass3Bean for the "position" argument. Intensity and
 * scale are mapped onto two seek bars by subtracting an offset and scaling, and a distortion
 * toggle is preselected from the bean's image path. The seek bars report to DockGlass3SeekListener
 * and the toggle group reports to CallbackDispatcher with index 2; each receives this fragment,
 * and the view is returned through attachToCategory.
 */
package com.selvivex.belteza.fragment.dock;

import app.dock2.EffectFactory;
import app.belteza.listeners.CallbackDispatcher;
import app.belteza.listeners.DockGlass3SeekListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.belteza.bean.dock.DockGlass3Bean;
import com.selvivex.belteza.databinding.FragmentDockGlass3Binding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class DockGlass3Fragment extends EffectBaseFragment {
    public int position;
    public DockGlass3Bean bean;
    public boolean enabled = true;
    public FragmentDockGlass3Binding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558503, container, false);
        // Look up the layout's required views; a missing one fails with its resource name
        int id;
        // id holds the ID of the current lookup, so a break passes the name of the missing view to
        // the exception below.
        missingId:
        {
            id = 2131362250;
            LabelToggle firstDistortToggle = ViewBindings.findChildViewById(view, id);
            if (firstDistortToggle == null) {
                break missingId;
            }
            id = 2131362251;
            LabelToggle secondDistortToggle = ViewBindings.findChildViewById(view, id);
            if (secondDistortToggle == null) {
                break missingId;
            }
            id = 2131362252;
            SingleSelectToggleGroup toggleGroup = ViewBindings.findChildViewById(view, id);
            if (toggleGroup == null) {
                break missingId;
            }
            id = 2131362309;
            SeekBar intensityBar = ViewBindings.findChildViewById(view, id);
            if (intensityBar == null) {
                break missingId;
            }
            id = 2131362310;
            TextView intensityText = ViewBindings.findChildViewById(view, id);
            if (intensityText == null) {
                break missingId;
            }
            id = 2131362650;
            SeekBar scaleBar = ViewBindings.findChildViewById(view, id);
            if (scaleBar == null) {
                break missingId;
            }
            id = 2131362652;
            TextView scaleText = ViewBindings.findChildViewById(view, id);
            if (scaleText == null) {
                break missingId;
            }
            id = 2131362882;
            TextView typeText = ViewBindings.findChildViewById(view, id);
            if (typeText == null) {
                break missingId;
            }
            binding = new FragmentDockGlass3Binding(intensityBar, scaleBar, (LinearLayoutCompat) view, toggleGroup);
            Bundle bundle = getArguments();//获取值
            if (bundle != null) {
                position = bundle.getInt("position", 0);
            }
            bean = DockGlass3Bean.get(position);
            // Progress is the offset from 0.6 times 100, so intensity 1.0 gives 40; values under
            // 0.6 give a negative number, which the SeekBar clamps to its minimum.
            binding.intensitySeekBar.setProgress((int) ((bean.intensity - 0.6) * 100));
            // Scale is measured from 1.2 at 200 steps per unit, so a scale of 1.5 gives progress
            // 60.
            binding.scaleSeekBar.setProgress((int) ((bean.scale - 1.2) * 200));

            // Index 0 marks the intensity bar and index 1 the scale bar for the shared listener
            // class.
            binding.intensitySeekBar.setOnSeekBarChangeListener(new DockGlass3SeekListener(this, 0));
            binding.scaleSeekBar.setOnSeekBarChangeListener(new DockGlass3SeekListener(this, 1));

            // TextUtils.equals accepts null, so a null path or any other path selects the second
            // toggle; only the exact first distortion image path selects the first.
            if (TextUtils.equals(bean.typePath, "image/glass_distort1.jpg")) {
                binding.typeGroup.check(2131362250);
            } else {
                binding.typeGroup.check(2131362251);
            }
            // The listener is set after the initial check, so restoring the stored choice is not
            // reported to it.
            binding.typeGroup.setOnCheckedChangeListener(new CallbackDispatcher(this, 2));
            return attachToCategory(binding.rootView, EffectFactory.featureId("DOCK_", "glass3"));
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
