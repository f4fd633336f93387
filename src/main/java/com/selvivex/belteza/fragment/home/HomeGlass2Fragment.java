/*
 * Builds the second glass settings panel: it checks and binds its views, loads HomeGlass2Bean, and
 * attaches the panel under the "glass2" home feature id. The two seek bars get their values and
 * HomeGlass2SeekListener instances in onResume, not when the view is built.
 */
package com.selvivex.belteza.fragment.home;

import app.dock2.EffectFactory;
import app.home.callbacks.HomeGlass2SeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.home.HomeGlass2Bean;
import com.selvivex.belteza.databinding.FragmentHomeGlass2Binding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class HomeGlass2Fragment extends EffectBaseFragment {
    public FragmentHomeGlass2Binding binding;
    public HomeGlass2Bean bean;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 绑定视图，缺少必需视图时抛出异常
        View view = inflater.inflate(2131558526, container, false);
        SeekBar angleBar = ViewBindings.findChildViewById(view, 2131361884);
        View angleLabel = ViewBindings.findChildViewById(view, 2131361885);
        SeekBar squaresBar = ViewBindings.findChildViewById(view, 2131362241);
        View squaresLabel = ViewBindings.findChildViewById(view, 2131362242);
        // The two labels are required by this check but not kept in the binding.
        int missingId = 0;
        if (angleBar == null) {
            missingId = 2131361884;
        } else if (angleLabel == null) {
            missingId = 2131361885;
        } else if (squaresBar == null) {
            missingId = 2131362241;
        } else if (squaresLabel == null) {
            missingId = 2131362242;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = new FragmentHomeGlass2Binding((LinearLayoutCompat) view, angleBar, squaresBar);
        bean = HomeGlass2Bean.get();
        return attachToCategory(binding.rootView, EffectFactory.featureId("HOME_", "glass2"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // angle is shown as-is and truncated. squares is scaled by 5000, so 0.0101 gives 50.5 and
        // shows as 50. On the first resume no listener is attached yet when progress is set; on
        // later resumes the previous listeners are still attached at that point and are then
        // replaced.
        binding.angleSeekBar.setProgress((int) bean.angle);
        binding.squaresSeekBar.setProgress((int) (bean.squares * 5000));
        binding.squaresSeekBar.setOnSeekBarChangeListener(new HomeGlass2SeekListener(this, 0));
        binding.angleSeekBar.setOnSeekBarChangeListener(new HomeGlass2SeekListener(this, 1));
    }

}
