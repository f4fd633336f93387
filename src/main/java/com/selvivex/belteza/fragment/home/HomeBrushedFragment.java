/*
 * Edits the home brushed effect stored in HomeBrushedBean through an orientation radio group and
 * three seek bars. onCreateView inflates the generated binding, loads the bean once and sets the
 * radio group from it. onResume reapplies bar ranges, positions and listeners from that same bean
 * object each time the fragment resumes, so it relies on onCreateView having run first.
 */
package com.selvivex.belteza.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.home.callbacks.BrushedSettingSeekListener;
import app.dock2.EffectFactory;
import app.belteza.listeners.CallbackDispatcher;

import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.home.HomeBrushedBean;
import com.selvivex.belteza.databinding.FragmentHomeBrushedBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class HomeBrushedFragment extends EffectBaseFragment {

    public FragmentHomeBrushedBinding binding;

    public HomeBrushedBean brushedBean;

    public boolean ready = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBrushedBinding.inflate(inflater, container);

        brushedBean = HomeBrushedBean.get();

        // Orientation 0 selects option 2 and any other value selects option 1. The listener is
        // attached after check, so setting the initial choice does not trigger it.
        if(brushedBean.orientation == 0){
            binding.orientationGroup.check(R.id.orientationGroupOption2);
        }else{
            binding.orientationGroup.check(R.id.orientationGroupOption1);
        }

        binding.orientationGroup.setOnCheckedChangeListener(new CallbackDispatcher(this, 6));

        return attachToCategory(binding.getRoot(), EffectFactory.featureId("HOME_", "brushed"));
    }

    @Override
    public void onResume() {
        super.onResume();

        // setMax runs before setProgress so the progress is not clamped to an earlier maximum;
        // with this mapping, intensity 1 maps to 0 and intensity 50 maps to 49.
        binding.intensitySeekBar.setMax(49);
        binding.intensitySeekBar.setProgress((int)(brushedBean.intensity - 1));
        binding.intensitySeekBar.setOnSeekBarChangeListener(new BrushedSettingSeekListener(this, 0));

        binding.scaleSeekBar.setMax(100);
        // Scale 0.1 maps to 0 and each further 0.05 adds a step, so the 0 to 100 range covers
        // scale 0.1 to 5.1.
        binding.scaleSeekBar.setProgress((int)((brushedBean.scale - 0.1f) * 20));
        binding.scaleSeekBar.setOnSeekBarChangeListener(new BrushedSettingSeekListener(this, 1));

        // Brightness 0.7 maps to 0, so 1.0 gives about 90 after truncation; this bar keeps the
        // maximum set in its layout.
        binding.brightnessSeekBar.setProgress((int)((brushedBean.brightness - 0.7f) * 300));
        binding.brightnessSeekBar.setOnSeekBarChangeListener(new BrushedSettingSeekListener(this, 2));
    }
}
