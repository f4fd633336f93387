/*
 * Uses the colour layout and SolviNorColorBean and copies the bean's three hsb values into the
 * bars when the view is created. onResetEffect resets only the bean and leaves the bars where they
 * are.
 */
package com.selvivex.belteza.fragment.process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvivex.belteza.bean.picture.SolviNorColorBean;
import com.selvivex.belteza.databinding.FragmentSolviNorColorBinding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

public class SolviNorPixelFragment extends SolviNorBaseFragment {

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
        // The first value is multiplied by 200 and the others by 100, truncated toward zero; 0.25
        // in the first slot shows as 50.
        binding.firstSeekBar.setProgress((int) (bean.hsb[0] * 200));
        binding.secondSeekBar.setProgress((int) (bean.hsb[1] * 100));
        binding.thirdSeekBar.setProgress((int) (bean.hsb[2] * 100));
        return binding.rootView;
    }
}
