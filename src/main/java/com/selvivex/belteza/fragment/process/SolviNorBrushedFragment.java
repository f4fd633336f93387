/*
 * Shows a brushed-effect panel whose three seek bars and orientation toggle group are filled from
 * a SolviNorBrushedBean and report back through listeners. bindSeekBars and bindOrientation read
 * the bean, so bean must be set before they run. Pause and destroy reset the bean, and resume
 * redraws the controls from it.
 */
package com.selvivex.belteza.fragment.process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.belteza.listeners.CallbackDispatcher;
import app.solvinor.BrushedSeekListener;

import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.picture.SolviNorBrushedBean;
import com.selvivex.belteza.databinding.FragmentHomeBrushedBinding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

public class SolviNorBrushedFragment extends SolviNorBaseFragment {
    public SolviNorBrushedBean bean;
    public FragmentHomeBrushedBinding binding ;
    @Override
    public final void onResetEffect() {
        if (bean != null) {
            bean.reset();
        }
        // The bean is reset before the controls are rebound, so they show its default values.
        bindSeekBars();
        bindOrientation();
    }
    public final void bindSeekBars(){
        // Progress is intensity minus 1, over a range of 0 to 49, so an intensity of 5 shows as 4.
        binding.intensitySeekBar.setMax(49);
        binding.intensitySeekBar.setProgress((int)(bean.intensity-1));
        binding.intensitySeekBar.setOnSeekBarChangeListener(new BrushedSeekListener(this,0));

        binding.scaleSeekBar.setMax(100);
        // Progress is (scale - 0.1) * 20, over a range of 0 to 100, so a scale of 0.6 gives 10.
        // The cast drops any fraction.
        binding.scaleSeekBar.setProgress((int)((bean.scale-0.1f)*20));
        binding.scaleSeekBar.setOnSeekBarChangeListener(new BrushedSeekListener(this,1));

        // A brightness of 0.7 gives progress 0, and each 0.1 above it adds 30. No maximum is set
        // for this bar here.
        binding.brightnessSeekBar.setProgress((int)((bean.brightness-0.7f)*300));
        binding.brightnessSeekBar.setOnSeekBarChangeListener(new BrushedSeekListener(this,2));

    }
    public final void bindOrientation(){
        // An orientation of exactly 0 selects the second option, and any other value selects the
        // first.
        if(bean.orientation==0.0f){
            binding.orientationGroup.check(R.id.orientationGroupOption2);
        }else{
            binding.orientationGroup.check(R.id.orientationGroupOption1);
        }
        binding.orientationGroup.setOnCheckedChangeListener(new CallbackDispatcher(this, 14));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHomeBrushedBinding.inflate(inflater,container);
        bean = SolviNorBrushedBean.get();
        bindOrientation();
        bindSeekBars();
        return attachToCategory(binding.rootView, "PP_" + "brushed");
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
        // The bean was reset on pause, so the bars and the orientation show its values again.
        bindSeekBars();
        bindOrientation();
    }

}
