/*
 * Shows one seek bar for the Voronoi effect and ties the shared SolviNorVoronoiBean to the
 * fragment's lifecycle. Unlike the oil panel, onCreateView already zeroes the bar and attaches an
 * EffectSeekListener, and onResume does both again with a new listener. onPause, onDestroy and
 * onResetEffect call bean.reset(). onResetEffect also zeroes the bar, so it needs binding to
 * exist.
 */
package com.selvivex.belteza.fragment.process;

import app.belteza.listeners.EffectSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.picture.SolviNorVoronoiBean;
import com.selvivex.belteza.databinding.FragmentSolviNorVoronoiBinding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

/**
 * Single-bar fragment for the Voronoi effect. It reports through EffectSeekListener with
 * argument 14.
 */
public class SolviNorVoronoiFragment extends SolviNorBaseFragment {

    public FragmentSolviNorVoronoiBinding binding;
    public SolviNorVoronoiBean bean;

    @Override
    public final void onResetEffect() {
        binding.seekBar.setProgress(0);
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558563, container, false);
        // A missing bar fails at once with a NullPointerException naming its resource, instead of
        // failing later at the first use of binding.
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131361980);
        if (seekBar == null) {
            String resourceName = view.getResources().getResourceName(2131361980);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new FragmentSolviNorVoronoiBinding((LinearLayoutCompat) view, seekBar);
        bean = SolviNorVoronoiBean.get();
        // The bar is zeroed before the listener is attached, so this first value is not reported
        // to it.
        binding.seekBar.setProgress(0);
        binding.seekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 14));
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
        binding.seekBar.setProgress(0);
        // This replaces the listener set in onCreateView, so the bar has one active listener after
        // each resume.
        binding.seekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 14));
    }
}
