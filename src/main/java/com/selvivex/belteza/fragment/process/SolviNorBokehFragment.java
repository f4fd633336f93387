/*
 * Shows a bokeh panel of three seek bars bound to a SolviNorBokehBean. onCreateView finds the
 * three bars and fails with a NullPointerException that names the first absent one. It returns the
 * layout root directly, not through attachToCategory. Pause and destroy reset the bean, and resume
 * and onResetEffect set the bars to 0, 17 and 39.
 */
package com.selvivex.belteza.fragment.process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.solvinor.BokehSeekListener;

import com.selvivex.belteza.bean.picture.SolviNorBokehBean;
import com.selvivex.belteza.databinding.FragmentSolviNorBokehBinding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

public class SolviNorBokehFragment extends SolviNorBaseFragment {
    public SolviNorBokehBean bean;
    public FragmentSolviNorBokehBinding binding;
    /**
     * Sets the bars to their defaults of 0, 17 and 39, then resets the bean. It reads binding, so
     * onCreateView must have run.
     */
    @Override
    public final void onResetEffect() {
        binding.firstSeekBar.setProgress(0);
        binding.secondSeekBar.setProgress(17);
        binding.thirdSeekBar.setProgress(39);
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558553, container, false);
        // id of the required child view that is checked last, reported if it is missing
        int missingId = 2131361939;
        // If the first bar is found but the second is not, missingId has already moved to the
        // second id, so the message names that view.
        SeekBar firstBar = ViewBindings.findChildViewById(view, 2131361939);
        if (firstBar != null) {
            missingId = 2131362309;
            SeekBar secondBar = ViewBindings.findChildViewById(view, 2131362309);
            if (secondBar != null) {
                missingId = 2131362602;
                SeekBar thirdBar = ViewBindings.findChildViewById(view, 2131362602);
                if (thirdBar != null) {
                    binding = new FragmentSolviNorBokehBinding((LinearLayoutCompat) view, firstBar, secondBar, thirdBar);
                    // bean is assigned only on this success path, which is why the lifecycle
                    // methods test it for null.
                    bean = SolviNorBokehBean.get();
                    return binding.rootView;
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
        binding.secondSeekBar.setProgress(17);
        // The third bar starts at the same default that onResetEffect uses.
        binding.thirdSeekBar.setProgress(39);
        binding.firstSeekBar.setProgress(0);
        // Each bar gets its own listener, tagged 0, 1 or 2, after its progress is set. Each
        // listener replaces one from an earlier resume.
        binding.firstSeekBar.setOnSeekBarChangeListener(new BokehSeekListener(this,0));
        binding.secondSeekBar.setOnSeekBarChangeListener(new BokehSeekListener(this,1));
        binding.thirdSeekBar.setOnSeekBarChangeListener(new BokehSeekListener(this,2));
    }
}
