/*
 * Shows a blur panel with one seek bar and a direction toggle group, and keeps a SolviNorBlurBean
 * in step with it. Only onCreateView assigns binding and bean, so it must succeed before onResume
 * or onResetEffect, which use binding directly. Pause and destroy reset the bean. Each resume
 * returns the controls to their starting state and attaches the listeners.
 */
package com.selvivex.belteza.fragment.process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.belteza.listeners.CallbackDispatcher;
import app.belteza.listeners.EffectSeekListener;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.picture.SolviNorBlurBean;
import com.selvivex.belteza.databinding.FragmentSolviNorBlurBinding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

public class SolviNorBlurFragment extends SolviNorBaseFragment {
    public SolviNorBlurBean bean;
    public FragmentSolviNorBlurBinding binding;
    /**
     * Resets the bean, then sets the bar to 0 and picks the first direction, which is the same
     * state onResume sets. bean is null only if onCreateView failed.
     */
    @Override
    public final void onResetEffect() {
        if (bean != null) {
            bean.reset();
        }
        binding.seekBar.setProgress(0);
        binding.directionGroup.check(R.id.directionGroupOption1);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558552, container, false);
        // id of the required child view that is checked last, reported if it is missing
        int missingId = 2131361935;
        // The lookups stop at the first absent view. For example, if the toggle group exists but
        // the next lookup fails, missingId holds that next id when the exception is thrown.
        SingleSelectToggleGroup toggleGroup = ViewBindings.findChildViewById(view, 2131361935);
        if (toggleGroup != null) {
            missingId = 2131361936;
            if (ViewBindings.findChildViewById(view, 2131361936) != null) {
                missingId = 2131361938;
                if (ViewBindings.findChildViewById(view, 2131361938) != null) {
                    missingId = 2131361939;
                    SeekBar seekBar = ViewBindings.findChildViewById(view, 2131361939);
                    if (seekBar != null) {
                        missingId = 2131361941;
                        if (ViewBindings.findChildViewById(view, 2131361941) != null) {
                            // Only the toggle group and the seek bar reach the binding. The other
                            // three lookups only prove that their views exist.
                            binding = new FragmentSolviNorBlurBinding((LinearLayoutCompat) view, toggleGroup, seekBar);
                            bean = SolviNorBlurBean.get();
                            return attachToCategory(binding.rootView, "PP_" + "blur");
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
        // Each resume follows a pause that reset the bean, so the controls go back to their start.
        // The new listeners replace any attached on an earlier resume.
        binding.seekBar.setProgress(0);
        binding.seekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 11));
        binding.directionGroup.check(R.id.directionGroupOption1);
        binding.directionGroup.setOnCheckedChangeListener(new CallbackDispatcher(this, 13));
    }
}
