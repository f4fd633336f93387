/*
 * Sets the lock screen blur with a single seek bar. The persisted LockBlurBean supplies the
 * starting value and an EffectSeekListener handles changes. The view is then attached to the lock
 * blur feature category before it is returned.
 */
package com.selvivex.belteza.fragment.lock;

import app.belteza.listeners.EffectSeekListener;

import app.dock2.EffectFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.lock.LockBlurBean;
import com.selvivex.belteza.databinding.FragmentLockBlurBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class LockBlurFragment extends EffectBaseFragment {

    public FragmentLockBlurBinding binding;

    public LockBlurBean bean;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558532, container, false);
        // id tracks the lookup in progress, so the exception at the end names the first missing
        // view.
        int id = 2131361939;
        SeekBar bar = (SeekBar) ViewBindings.findChildViewById(view, 2131361939);
        if (bar != null) {
            id = 2131361940;
            // The text view only has to exist; the binding keeps just the root and the seek bar.
            if ((TextView) ViewBindings.findChildViewById(view, 2131361940) != null) {
                binding = new FragmentLockBlurBinding((LinearLayoutCompat) view, bar);

                bean = LockBlurBean.get();

                // Progress is (blur - 0.3) × 300, so a blur of 0.3 maps to 0 and a blur of 0.5
                // maps to 60. The listener is attached afterwards, so setting this progress does
                // not reach it.
                binding.seekBar.setProgress((int) ((bean.blur - 0.3f) * 300.0f));
                binding.seekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 8));

                return attachToCategory(binding.rootView, EffectFactory.featureId("LOCK_", "blur"));
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
