/*
 * Builds the third glass settings panel. It checks and binds its views, loads HomeGlass3Bean,
 * selects one of two distortion toggles from the bean's texture path, and attaches the panel under
 * the "glass3" home feature id. The texture group gets a CallbackDispatcher when the view is
 * built. The intensity bar gets its value and an EffectSeekListener on every resume.
 */
package com.selvivex.belteza.fragment.home;

import app.dock2.EffectFactory;
import app.belteza.listeners.CallbackDispatcher;
import app.belteza.listeners.EffectSeekListener;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.home.HomeGlass3Bean;
import com.selvivex.belteza.databinding.FragmentHomeGlass3Binding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class HomeGlass3Fragment extends EffectBaseFragment {
    public FragmentHomeGlass3Binding binding;
    public HomeGlass3Bean bean;
    public boolean enabled = true;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 绑定视图，缺少必需视图时抛出异常
        View view = inflater.inflate(2131558527, container, false);
        View hasTextureToggle = ViewBindings.findChildViewById(view, R.id.firstDistortToggle);
        View noTextureToggle = ViewBindings.findChildViewById(view, R.id.secondDistortToggle);
        SingleSelectToggleGroup textureGroup = ViewBindings.findChildViewById(view, 2131362252);
        SeekBar intensityBar = ViewBindings.findChildViewById(view, 2131362309);
        View intensityLabel = ViewBindings.findChildViewById(view, 2131362310);
        View textureLabel = ViewBindings.findChildViewById(view, 2131362882);
        // Views are checked in declaration order, and only the first missing one is named in the
        // exception.
        int missingId = 0;
        if (hasTextureToggle == null) {
            missingId = R.id.firstDistortToggle;
        } else if (noTextureToggle == null) {
            missingId = R.id.secondDistortToggle;
        } else if (textureGroup == null) {
            missingId = 2131362252;
        } else if (intensityBar == null) {
            missingId = 2131362309;
        } else if (intensityLabel == null) {
            missingId = 2131362310;
        } else if (textureLabel == null) {
            missingId = 2131362882;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // Only the toggle group and the seek bar are kept in the binding; the toggles and labels
        // are required but not stored.
        binding = new FragmentHomeGlass3Binding((LinearLayoutCompat) view, textureGroup, intensityBar);
        bean = HomeGlass3Bean.get();
        // TextUtils.equals accepts null, so a null typePath, like any path other than this one,
        // selects the second toggle.
        if (TextUtils.equals(bean.typePath, "image/glass_distort1.jpg")) {
            binding.typeGroup.check(R.id.firstDistortToggle);
        } else {
            binding.typeGroup.check(R.id.secondDistortToggle);
        }
        // Attached after check, so restoring the saved texture does not pass through
        // CallbackDispatcher.
        binding.typeGroup.setOnCheckedChangeListener(new CallbackDispatcher(this, 8));
        return attachToCategory(binding.rootView, EffectFactory.featureId("HOME_", "glass3"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Progress counts from an intensity of 0.6: it is (intensity - 0.6) × 100, truncated, so
        // 1.1 shows as 50, and values below 0.6 give negative progress, which SeekBar clamps to
        // its minimum. On later resumes the previous listener is still attached while progress is
        // set.
        binding.intensitySeekBar.setProgress((int) ((bean.intensity - 0.6) * 100));
        binding.intensitySeekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 6));
    }
}
