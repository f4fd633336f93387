/*
 * Shows one seek bar that edits the home blur strength from HomeBlurBean, after checking that both
 * required child views exist. It returns the layout as wrapped by attachToCategory under the
 * feature id built from "HOME_" and "blur".
 */
package com.selvivex.belteza.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import app.dock2.EffectFactory;
import app.belteza.listeners.EffectSeekListener;

import com.selvivex.belteza.bean.home.HomeBlurBean;
import com.selvivex.belteza.databinding.FragmentHomeBlurBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class HomeBlurFragment extends EffectBaseFragment {

    public FragmentHomeBlurBinding binding;

    public HomeBlurBean blurBean;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131558521, container, false);
        // 记录当前查找的控件 ID，用于缺失时报错
        int missingId = 2131361939;
        SeekBar seekUseType = ViewBindings.findChildViewById(view, 2131361939);
        if (seekUseType != null) {
            missingId = 2131361940;
            // The text view is only checked for presence; the binding keeps just the root layout
            // and the seek bar.
            if ((TextView) ViewBindings.findChildViewById(view, 2131361940) != null) {
                binding = new FragmentHomeBlurBinding((LinearLayoutCompat) view, seekUseType);

                blurBean = HomeBlurBean.get();

                // Blur 0.3 maps to progress 0 and each further 1/300 adds one step, so blur 0.5
                // gives about 60; the int cast truncates.
                binding.seekBar.setProgress((int)((blurBean.blur - 0.3f)*300));
                binding.seekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 5));

                return attachToCategory(binding.getRoot(), EffectFactory.featureId("HOME_", "blur"));
            }
        }
        // Reached only when a lookup failed; missingId names the first view that was not found.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
