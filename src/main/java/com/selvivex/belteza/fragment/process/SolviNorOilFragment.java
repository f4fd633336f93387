/*
 * Shows one seek bar for the oil effect and ties the shared SolviNorOilBean to the fragment's
 * lifecycle. onCreateView binds the bar by id and returns the root wrapped by attachToCategory; if
 * the bar is absent it throws a NullPointerException that names the id. onResume zeroes the bar
 * and attaches a new EffectSeekListener. Pause, destruction and onResetEffect call bean.reset(),
 * and onResetEffect also zeroes the bar.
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

import com.selvivex.belteza.bean.picture.SolviNorOilBean;
import com.selvivex.belteza.databinding.FragmentSolviNorOilBinding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

/**
 * Single-bar fragment for the oil effect. Its bar reports through EffectSeekListener with
 * argument 13.
 */
public class SolviNorOilFragment extends SolviNorBaseFragment {

    public FragmentSolviNorOilBinding binding;
    public SolviNorOilBean bean;

    @Override
    public final void onResetEffect() {
        // binding is used without a null check, so this must not run before onCreateView.
        binding.seekBar.setProgress(0);
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558561, container, false);
        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, 2131361948);
        if (seekBar == null) {
            String resourceName = view.getResources().getResourceName(2131361948);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast assumes the layout root is a LinearLayoutCompat.
        binding = new FragmentSolviNorOilBinding((LinearLayoutCompat) view, seekBar);
        bean = SolviNorOilBean.get();
        // Unlike the other effect fragments here, the root is passed through attachToCategory with
        // the key "PP_oil".
        return attachToCategory(binding.rootView, "PP_" + "oil");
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
        // The bar is zeroed before the listener is attached, so the new listener does not see this
        // change; it matches the bean reset done in onPause.
        binding.seekBar.setProgress(0);
        // The argument separates this bar from other users of EffectSeekListener; Voronoi
        // passes 14.
        binding.seekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 13));
    }
}
