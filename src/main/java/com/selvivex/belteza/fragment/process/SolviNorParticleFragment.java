/*
 * Inflates the colour layout and sets its three bars from the bean's current hsb values, so the
 * panel shows the shared state rather than fixed defaults. No listener is attached here, and
 * onResetEffect only resets the bean.
 */
package com.selvivex.belteza.fragment.process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvivex.belteza.bean.picture.SolviNorColorBean;
import com.selvivex.belteza.databinding.FragmentSolviNorColorBinding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

/**
 * Shows the hue, saturation and brightness bars backed by the shared SolviNorColorBean.
 */
public class SolviNorParticleFragment extends SolviNorBaseFragment {

    public FragmentSolviNorColorBinding binding;
    public SolviNorColorBean bean;

    @Override
    public final void onResetEffect() {
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSolviNorColorBinding.inflate(inflater, container);
        bean = SolviNorColorBean.get();
        // Hue is scaled by 200 and saturation and brightness by 100, and the (int) cast truncates:
        // hsb {0.5, 0.337, 1.0} gives 100, 33 and 100.
        binding.firstSeekBar.setProgress((int) (bean.hsb[0] * 200));
        binding.secondSeekBar.setProgress((int) (bean.hsb[1] * 100));
        binding.thirdSeekBar.setProgress((int) (bean.hsb[2] * 100));
        return binding.rootView;
    }
}
