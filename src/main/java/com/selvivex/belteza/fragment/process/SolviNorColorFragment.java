/*
 * Shows a color panel of three seek bars for a SolviNorColorBean. onCreateView does not set the
 * bars. onResume and onResetEffect place them at the bean's ORIGIN_HSB values: entry 0 times 200
 * on the second bar, and entries 1 and 2 times 100 on the third and first bars. Pause and destroy
 * reset the bean.
 */
package com.selvivex.belteza.fragment.process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.solvinor.ColorSeekListener;

import com.selvivex.belteza.bean.picture.SolviNorColorBean;
import com.selvivex.belteza.databinding.FragmentSolviNorColorBinding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

public class SolviNorColorFragment extends SolviNorBaseFragment {
    public SolviNorColorBean bean;
    public FragmentSolviNorColorBinding binding;
    @Override
    public final void onResetEffect() {
        // For example, an entry 0 of 0.5 gives progress 100 on the second bar, and an entry 1 of
        // 0.5 gives 50 on the third.
        binding.secondSeekBar.setProgress((int) (SolviNorColorBean.ORIGIN_HSB[0]*200));
        binding.thirdSeekBar.setProgress((int) (SolviNorColorBean.ORIGIN_HSB[1]*100));
        binding.firstSeekBar.setProgress((int) (SolviNorColorBean.ORIGIN_HSB[2]*100));
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSolviNorColorBinding.inflate(inflater,container);
        bean = SolviNorColorBean.get();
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
        binding.secondSeekBar.setProgress((int) (SolviNorColorBean.ORIGIN_HSB[0]*200));
        binding.thirdSeekBar.setProgress((int) (SolviNorColorBean.ORIGIN_HSB[1]*100));
        binding.firstSeekBar.setProgress((int) (SolviNorColorBean.ORIGIN_HSB[2]*100));
        // Listener tags 0, 1 and 2 follow the ORIGIN_HSB index of each bar, not the order of the
        // bar names.
        binding.secondSeekBar.setOnSeekBarChangeListener(new ColorSeekListener(this,0));
        binding.thirdSeekBar.setOnSeekBarChangeListener(new ColorSeekListener(this,1));
        binding.firstSeekBar.setOnSeekBarChangeListener(new ColorSeekListener(this,2));
    }
}
