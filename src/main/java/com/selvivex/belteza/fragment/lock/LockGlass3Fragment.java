/*
 * Shows the lock-screen glass3 settings. onCreateView checks the required views, keeps the type
 * toggle group and the intensity bar in a binding, loads LockGlass3Bean, and checks the toggle
 * that matches the bean's texture path. Type changes go to a CallbackDispatcher with selector 10.
 * onResume sets the intensity bar and attaches an EffectSeekListener with selector 9.
 */
package com.selvivex.belteza.fragment.lock;

import app.belteza.listeners.CallbackDispatcher;
import app.belteza.listeners.EffectSeekListener;

import app.dock2.EffectFactory;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.belteza.bean.lock.LockGlass3Bean;
import com.selvivex.belteza.databinding.FragmentLockGlass3Binding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class LockGlass3Fragment extends EffectBaseFragment {

    public FragmentLockGlass3Binding binding;
    public LockGlass3Bean bean;
    public boolean enabled = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558542, container, false);
        int id;
        // Each required view is looked up in turn; the first missing one is reported below.
        bind:
        {
            // The two LabelToggle children and both TextViews are checked for presence only; the
            // binding keeps just the group and the intensity bar.
            id = 2131362250;
            if (((LabelToggle) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362251;
            if (((LabelToggle) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362252;
            SingleSelectToggleGroup typeGroup = ViewBindings.findChildViewById(view, id);
            if (typeGroup == null) {
                break bind;
            }
            id = 2131362309;
            SeekBar intensityBar = ViewBindings.findChildViewById(view, id);
            if (intensityBar == null) {
                break bind;
            }
            id = 2131362310;
            if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362882;
            if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            binding = new FragmentLockGlass3Binding((LinearLayoutCompat) view, typeGroup, intensityBar);
            bean = LockGlass3Bean.get();
            // Only the exact path "image/glass_distort1.jpg" checks the first toggle. Any other
            // value, including null (TextUtils.equals accepts null), checks the second. The
            // group's listener is attached afterwards, so this initial check does not reach it.
            if (TextUtils.equals(bean.typePath, "image/glass_distort1.jpg")) {
                binding.typeGroup.check(2131362250);
            } else {
                binding.typeGroup.check(2131362251);
            }
            binding.typeGroup.setOnCheckedChangeListener(new CallbackDispatcher(this, 10));

            return attachToCategory(binding.rootView, EffectFactory.featureId("LOCK_", "glass3"));
        }
        // Reached only through a break; id holds the ID of the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Maps intensity with (i - 0.6) * 100 truncated to int, so 1.0 gives 40 and values below
        // 0.6 give a negative progress. The listener is re-created on every resume.
        binding.intensityBar.setProgress((int) ((bean.intensity - 0.6d) * 100.0d));
        binding.intensityBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 9));
    }
}
