/*
 * Inflates a settings panel, requires two seek bars in it, and wraps them in a binding. It sets
 * the bars' positions from the values held in EdgeEffect1Bean and then attaches an
 * EdgeEffectSeekListener to each bar. If either bar is missing, view creation stops with an
 * exception that names the missing view.
 */
package com.selvivex.belteza.fragment.edge;

import app.edge.ui.EdgeEffectSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.edge.EdgeEffect1Bean;
import com.selvivex.belteza.databinding.FragmentEdgeEffect1Binding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class EdgeEffect1Fragment extends EffectBaseFragment {

    public FragmentEdgeEffect1Binding binding;

    public EdgeEffect1Bean bean;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(2131558514, container, false);
        // id always holds the resource currently being looked up, so a failed lookup makes the
        // exception below name exactly that view.
        int id = 2131361930;
        SeekBar extendSeekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131361930);
        if (extendSeekBar != null) {
            id = 2131361931;
            SeekBar intensitySeekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131361931);
            if (intensitySeekBar != null) {
                binding = new FragmentEdgeEffect1Binding((LinearLayoutCompat) view, extendSeekBar,
                        intensitySeekBar);

                this.bean = EdgeEffect1Bean.get();

                // Maps extend 0.5 to progress 0, with each further 0.005 adding one step, so 0.75
                // gives (0.25 * 200) = 50; the int cast truncates any fraction.
                binding.extendSeekBar.setProgress((int) ((bean.blackBorderExtend - 0.5) * 200));
                // Maps intensity 10..18 onto 0..200, so 14 gives (4 / 8) * 200 = 100; values below
                // 10 go negative, and SeekBar clamps them to its range.
                binding.intensitySeekBar.setProgress((int) ((bean.blackBorderIntensity - 10f) / 8 * 200));

                // The listeners are attached only after setProgress, so the initial sync never
                // reaches them; index 0 marks the extend bar and 1 the intensity bar.
                binding.extendSeekBar.setOnSeekBarChangeListener(new EdgeEffectSeekListener(this, 0));
                binding.intensitySeekBar.setOnSeekBarChangeListener(new EdgeEffectSeekListener(this, 1));

                return binding.rootView;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
