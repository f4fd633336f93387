/*
 * Shows the lock-screen glass2 settings. onCreateView checks the four required views, keeps the
 * two seek bars in a binding and loads LockGlass2Bean. onResume then copies the bean values into
 * the bars and attaches fresh LockGlassSeekBarListener objects, selector 0 for squares and 1 for
 * angle.
 */
package com.selvivex.belteza.fragment.lock;

import app.lock.listeners.LockGlassSeekBarListener;

import app.dock2.EffectFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.lock.LockGlass2Bean;
import com.selvivex.belteza.databinding.FragmentLockGlass2Binding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class LockGlass2Fragment extends EffectBaseFragment {

    /**
     * Set only after all required views are found; onResume relies on it being non-null.
     */
    public FragmentLockGlass2Binding binding;
    public LockGlass2Bean bean;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558541, container, false);
        int id;
        // Each required view is looked up in turn; the first missing one is reported below.
        bind:
        {
            id = 2131361884;
            SeekBar angleBar = ViewBindings.findChildViewById(view, id);
            if (angleBar == null) {
                break bind;
            }
            id = 2131361885;
            if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362241;
            SeekBar squaresBar = ViewBindings.findChildViewById(view, id);
            if (squaresBar == null) {
                break bind;
            }
            id = 2131362242;
            if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            // The root is cast to LinearLayoutCompat, so the layout's top element must be one.
            binding = new FragmentLockGlass2Binding((LinearLayoutCompat) view, angleBar, squaresBar);
            bean = LockGlass2Bean.get();
            return attachToCategory(binding.rootView, EffectFactory.featureId("LOCK_", "glass2"));
        }
        // Reached only through a break; id holds the ID of the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Angle is truncated to int, so 45.7 gives 45; squares is scaled by 5000, so 0.5 gives
        // 2500.
        binding.angleBar.setProgress((int) bean.angle);
        binding.squaresBar.setProgress((int) (bean.squares * 5000.0f));
        // On the first resume the values are set before any listener exists. On later resumes the
        // previous listener is still attached while setProgress runs, and is only then replaced.
        binding.squaresBar.setOnSeekBarChangeListener(new LockGlassSeekBarListener(this, 0));
        binding.angleBar.setOnSeekBarChangeListener(new LockGlassSeekBarListener(this, 1));
    }
}
