/*
 * Shows the color layout driven by SolviNorColorBean and places the bars once, at creation, from
 * the bean's current hsb values rather than from ORIGIN_HSB. This class attaches no listeners and
 * has no pause or destroy handling. onResetEffect resets only the bean and leaves the bars where
 * they are.
 */
package com.selvivex.belteza.fragment.process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvivex.belteza.bean.picture.SolviNorColorBean;
import com.selvivex.belteza.databinding.FragmentSolviNorColorBinding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

public class SolviNorFilterFragment extends SolviNorBaseFragment {
    public SolviNorColorBean bean;
    public FragmentSolviNorColorBinding binding;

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
        // With hsb[0] at 0.25, the second bar shows 50.
        binding.secondSeekBar.setProgress((int) (bean.hsb[0] * 200));
        binding.thirdSeekBar.setProgress((int) (bean.hsb[1] * 100));
        binding.firstSeekBar.setProgress((int) (bean.hsb[2] * 100));
        return binding.rootView;
    }
}
