/*
 * Edits the lock screen's brushed effect, reusing the home brushed layout binding. onCreateView
 * loads the persisted bean, sets the orientation radio choice and attaches the view to the lock
 * brushed category. onResume then maps intensity, scale and brightness onto three seek bars,
 * hooking one BrushedSeekListener to each bar with its own index.
 */
package com.selvivex.belteza.fragment.lock;

import app.belteza.listeners.CallbackDispatcher;

import app.lock.listeners.BrushedSeekListener;

import app.dock2.EffectFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.lock.LockBrushedBean;
import com.selvivex.belteza.databinding.FragmentHomeBrushedBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class LockBrushedFragment extends EffectBaseFragment {

    public FragmentHomeBrushedBinding binding;

    public LockBrushedBean bean;

    public boolean enabled = true;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBrushedBinding.inflate(inflater, container);

        bean = LockBrushedBean.get();

        // Only an orientation of exactly 0 selects option 2; any other value selects option 1.
        if (bean.orientation == 0.0f) {
            binding.orientationGroup.check(R.id.orientationGroupOption2);
        } else {
            binding.orientationGroup.check(R.id.orientationGroupOption1);
        }

        binding.orientationGroup.setOnCheckedChangeListener(new CallbackDispatcher(this, 9));

        return attachToCategory(binding.rootView, EffectFactory.featureId("LOCK_", "brushed"));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A max of 49 with an offset of one covers intensities 1 to 50, so an intensity of 10
        // shows as progress 9.
        binding.intensitySeekBar.setMax(50 - 1);
        binding.intensitySeekBar.setProgress((int) (bean.intensity - 1));
        binding.intensitySeekBar.setOnSeekBarChangeListener(new BrushedSeekListener(this, 0));

        binding.scaleSeekBar.setMax(100);
        // Progress is (scale - 0.10) × 20, so a scale of 2.6 gives 50, and the max of 100
        // corresponds to a scale of 5.1.
        binding.scaleSeekBar.setProgress((int) ((bean.scale - 0.10f) * 20.0f));
        binding.scaleSeekBar.setOnSeekBarChangeListener(new BrushedSeekListener(this, 1));

        // Progress is (brightness - 0.7) × 300, so a brightness of 1.0 gives 90. Because this runs
        // in onResume, the bars are reset from the bean each time the fragment resumes.
        binding.brightnessSeekBar.setProgress((int) ((bean.brightness - 0.7f) * 300.0f));
        binding.brightnessSeekBar.setOnSeekBarChangeListener(new BrushedSeekListener(this, 2));
    }
}
