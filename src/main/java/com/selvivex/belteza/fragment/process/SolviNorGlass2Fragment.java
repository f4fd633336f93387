/*
 * Shows a glass panel of three seek bars tied to a SolviNorGlass2Bean. onCreateView requires five
 * child views, binds only the three bars, and returns the root through attachToCategory under
 * "PP_glass2". Pause and destroy reset the bean. Resume and onResetEffect put every bar at 0, and
 * resume attaches one listener per bar.
 */
package com.selvivex.belteza.fragment.process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.solvinor.Glass2SeekListener;

import com.selvivex.belteza.bean.picture.SolviNorGlass2Bean;
import com.selvivex.belteza.databinding.FragmentSolviNorGlass2Binding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

public class SolviNorGlass2Fragment extends SolviNorBaseFragment {
    public SolviNorGlass2Bean bean;
    public FragmentSolviNorGlass2Binding binding;
    /**
     * Clears the bars before the bean. onCreateView must have succeeded, since binding is read
     * without a check.
     */
    @Override
    public final void onResetEffect() {
        binding.secondSeekBar.setProgress(0);
        binding.thirdSeekBar.setProgress(0);
        binding.firstSeekBar.setProgress(0);
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558557, container, false);
        // id of the required child view that is checked last, reported if it is missing
        int missingId = 2131361884;
        // Views are checked in order, and the first null stops the chain. For example, if the
        // first bar exists but the second lookup fails, the exception names the second id.
        SeekBar firstBar = ViewBindings.findChildViewById(view, 2131361884);
        if (firstBar != null) {
            missingId = 2131361885;
            if (ViewBindings.findChildViewById(view, 2131361885) != null) {
                missingId = 2131361939;
                SeekBar secondBar = ViewBindings.findChildViewById(view, 2131361939);
                if (secondBar != null) {
                    missingId = 2131362241;
                    SeekBar thirdBar = ViewBindings.findChildViewById(view, 2131362241);
                    if (thirdBar != null) {
                        missingId = 2131362242;
                        if (ViewBindings.findChildViewById(view, 2131362242) != null) {
                            // The second and fifth lookups only have to exist. The binding
                            // receives the views from the first, third and fourth lookups as its
                            // bars.
                            binding = new FragmentSolviNorGlass2Binding((LinearLayoutCompat) view, firstBar, secondBar, thirdBar);
                            bean = SolviNorGlass2Bean.get();
                            return attachToCategory(binding.rootView, "PP_" + "glass2");
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // All three bars return to 0 here.
        binding.secondSeekBar.setProgress(0);
        binding.thirdSeekBar.setProgress(0);
        binding.firstSeekBar.setProgress(0);
        // Listener tags 0, 1 and 2 go to the first, second and third bars. Each listener replaces
        // one from an earlier resume.
        binding.firstSeekBar.setOnSeekBarChangeListener(new Glass2SeekListener(this,0));
        binding.secondSeekBar.setOnSeekBarChangeListener(new Glass2SeekListener(this,1));
        binding.thirdSeekBar.setOnSeekBarChangeListener(new Glass2SeekListener(this,2));
    }
}
