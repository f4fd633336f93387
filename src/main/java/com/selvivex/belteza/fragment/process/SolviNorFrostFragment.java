/*
 * Shows a frost panel with one seek bar tied to a SolviNorFrostBean. onCreateView needs that
 * single bar and throws a NullPointerException naming its resource if the bar is absent. Otherwise
 * it returns the root directly. Pause and destroy reset the bean, and each resume puts the bar at
 * 0 and attaches an EffectSeekListener with tag 12.
 */
package com.selvivex.belteza.fragment.process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.belteza.listeners.EffectSeekListener;

import com.selvivex.belteza.bean.picture.SolviNorFrostBean;
import com.selvivex.belteza.databinding.FragmentSolviNorFrostBinding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

public class SolviNorFrostFragment extends SolviNorBaseFragment {
    public SolviNorFrostBean bean;
    public FragmentSolviNorFrostBinding binding ;
    /**
     * Moves the bar to 0 before resetting the bean. binding must exist, while bean may be null
     * after a failed onCreateView.
     */
    @Override
    public final void onResetEffect() {
        binding.seekBar.setProgress(0);
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558556, container, false);
        SeekBar seekBar = ViewBindings.findChildViewById(view, 2131362244);
        if (seekBar == null) {
            String resourceName = view.getResources().getResourceName(2131362244);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new FragmentSolviNorFrostBinding((LinearLayoutCompat) view, seekBar);
        bean = SolviNorFrostBean.get();
        return binding.rootView;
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
        // The bar always restarts at 0 here because the pause before it reset the bean. The new
        // listener replaces any earlier one.
        binding.seekBar.setProgress(0);
        binding.seekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 12));
    }
}
