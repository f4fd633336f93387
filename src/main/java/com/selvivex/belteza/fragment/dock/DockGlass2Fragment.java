/*
 * Builds the dock glass2 settings screen. After confirming that the angle and squares views exist,
 * it loads the DockGlass2Bean for the "position" argument and shows angle and squares on two seek
 * bars. It attaches DockGlass2SeekListener instances that receive this fragment and returns the
 * view through attachToCategory with the glass2 feature ID.
 */
package com.selvivex.belteza.fragment.dock;

import app.dock2.EffectFactory;
import app.belteza.listeners.DockGlass2SeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.dock.DockGlass2Bean;
import com.selvivex.belteza.databinding.FragmentDockGlass2Binding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class DockGlass2Fragment extends EffectBaseFragment {
    public int position;
    public DockGlass2Bean bean;
    public FragmentDockGlass2Binding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558502, container, false);
        // Look up the layout's required views; a missing one fails with its resource name
        int id;
        // Each ID is stored in id before its lookup, so on a break the exception names the view
        // that was not found.
        missingId:
        {
            id = 2131361884;
            SeekBar angleBar = ViewBindings.findChildViewById(view, id);
            if (angleBar == null) {
                break missingId;
            }
            id = 2131361885;
            TextView angleText = ViewBindings.findChildViewById(view, id);
            if (angleText == null) {
                break missingId;
            }
            id = 2131362241;
            SeekBar squaresBar = ViewBindings.findChildViewById(view, id);
            if (squaresBar == null) {
                break missingId;
            }
            id = 2131362242;
            TextView squaresText = ViewBindings.findChildViewById(view, id);
            if (squaresText == null) {
                break missingId;
            }
            binding = new FragmentDockGlass2Binding((LinearLayoutCompat) view, angleBar, squaresBar);
            Bundle bundle = getArguments();//获取值
            if (bundle != null) {
                position = bundle.getInt("position", 0);
            }
            bean = DockGlass2Bean.get(position);
            // Angle is used directly as progress and truncated, so 37.9 becomes 37.
            binding.angleSeekBar.setProgress((int) bean.angle);
            // Squares is scaled by 15000, so 0.002 gives progress 30.
            binding.squaresSeekBar.setProgress((int) (bean.squares * 15000f));

            // The squares bar gets index 0 and the angle bar index 1, the reverse of their lookup
            // order; the index is the only thing that differs between the two listeners.
            binding.squaresSeekBar.setOnSeekBarChangeListener(new DockGlass2SeekListener(this, 0));
            binding.angleSeekBar.setOnSeekBarChangeListener(new DockGlass2SeekListener(this, 1));

            return attachToCategory(binding.rootView, EffectFactory.featureId("DOCK_", "glass2"));
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
