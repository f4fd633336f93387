/*
 * Builds another glass settings screen that reads DockGlass3Bean, the bean type the glass3 screen
 * uses, for the "position" argument. It checks the same view IDs as that screen, maps intensity
 * and scale onto two seek bars, and preselects the distortion toggle from the bean's image path.
 * It wires DockGlass4SeekListener and CallbackDispatcher with index 3, each receiving this
 * fragment. The root view is returned as is, without attachToCategory.
 */
package com.selvivex.belteza.fragment.dock;

import app.belteza.listeners.CallbackDispatcher;
import app.belteza.listeners.DockGlass4SeekListener;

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
import com.selvivex.belteza.databinding.FragmentDockGlass4Binding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class DockGlass4Fragment extends EffectBaseFragment {
    public int position;
    public DockGlass3Bean bean;
    public boolean enabled = true;
    public FragmentDockGlass4Binding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558504, container, false);
        // Look up the layout's required views; a missing one fails with its resource name
        int id;
        // Each ID is written to id before its lookup, so a break leaves id naming the view the
        // exception reports.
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
            binding = new FragmentDockGlass4Binding(intensityBar, scaleBar, (LinearLayoutCompat) view, toggleGroup);
            Bundle bundle = getArguments();//获取值
            if (bundle != null) {
                position = bundle.getInt("position", 0);
            }
            // Values come from DockGlass3Bean, so for a given position this screen reads the same
            // bean type as the glass3 screen.
            bean = DockGlass3Bean.get(position);
            // The mapping is (intensity - 0.6) times 100, so 0.8 gives 20, and anything below 0.6
            // is clamped by the SeekBar to its minimum.
            binding.intensitySeekBar.setProgress((int) ((bean.intensity - 0.6) * 100));
            // The mapping is (scale - 1.2) times 200, so a scale of 1.7 gives 100.
            binding.scaleSeekBar.setProgress((int) ((bean.scale - 1.2) * 200));

            // Intensity uses index 0 and scale uses index 1 on DockGlass4SeekListener.
            binding.intensitySeekBar.setOnSeekBarChangeListener(new DockGlass4SeekListener(this, 0));
            binding.scaleSeekBar.setOnSeekBarChangeListener(new DockGlass4SeekListener(this, 1));

            // Only the exact first distortion path selects the first toggle; a null path or any
            // other path selects the second.
            if (TextUtils.equals(bean.typePath, "image/glass_distort1.jpg")) {
                binding.typeGroup.check(2131362250);
            } else {
                binding.typeGroup.check(2131362251);
            }
            // The listener is set after the initial check, so the restored selection is not passed
            // to CallbackDispatcher, which here gets index 3 where the glass3 screen passes 2.
            binding.typeGroup.setOnCheckedChangeListener(new CallbackDispatcher(this, 3));
            return binding.rootView;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
