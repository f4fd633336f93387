/*
 * Shows the hole effect's two seek bars and ties the shared SolviNorHoleBean to the fragment's
 * lifecycle. onCreateView binds both bars and fetches the bean, and it must run before onResume or
 * onResetEffect, because both use binding without a null check. Each resume puts the bars at 0 and
 * 200 and gives each bar a new HoleSeekListener. Pausing, destruction and onResetEffect all call
 * bean.reset().
 */
package com.selvivex.belteza.fragment.process;

import app.solvinor.HoleSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.picture.SolviNorHoleBean;
import com.selvivex.belteza.databinding.FragmentSolviNorHoleBinding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

/**
 * Fragment for the hole effect. Its two bars report through HoleSeekListener, with index 0 for
 * the primary bar and 1 for the secondary.
 */
public class SolviNorHoleFragment extends SolviNorBaseFragment {

    public FragmentSolviNorHoleBinding binding;
    public SolviNorHoleBean bean;

    @Override
    public final void onResetEffect() {
        // These are the same starting positions onResume uses, so a reset and a return to the
        // panel leave the bars in the same place.
        binding.primaryBar.setProgress(0);
        binding.secondaryBar.setProgress(200);
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558560, container, false);
        // id reported in the exception when a required view is missing
        int missingId = 2131361924;
        SeekBar primaryBar = (SeekBar) ViewBindings.findChildViewById(view, 2131361924);
        if (primaryBar != null) {
            // The id is moved forward before the second lookup, so a missing secondary bar names
            // its own id rather than the primary's.
            missingId = 2131361925;
            SeekBar secondaryBar = (SeekBar) ViewBindings.findChildViewById(view, 2131361925);
            if (secondaryBar != null) {
                // The cast needs the root of the inflated layout to be a LinearLayoutCompat;
                // otherwise it throws ClassCastException.
                binding = new FragmentSolviNorHoleBinding((LinearLayoutCompat) view, primaryBar, secondaryBar);
                bean = SolviNorHoleBean.get();
                return binding.rootView;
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
        // Progress is set before the new listeners are attached, so these two changes are not
        // reported through them.
        binding.primaryBar.setProgress(0);
        binding.secondaryBar.setProgress(200);
        binding.primaryBar.setOnSeekBarChangeListener(new HoleSeekListener(this, 0));
        binding.secondaryBar.setOnSeekBarChangeListener(new HoleSeekListener(this, 1));
    }
}
