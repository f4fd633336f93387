/*
 * Shows the lock-screen frost panel, whose layout has no controls bound in code.
 */
package com.selvivex.belteza.fragment.lock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.selvivex.belteza.bean.lock.LockFrostBean;
import com.selvivex.belteza.databinding.FragmentLockFrostBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class LockFrostFragment extends EffectBaseFragment {
    public FragmentLockFrostBinding binding;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView  = layoutInflater.inflate(2131558538, viewGroup, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The inflated root must be a LinearLayoutCompat or this cast throws.
            binding = new FragmentLockFrostBinding((LinearLayoutCompat) rootView);
            LockFrostBean.get();
            // Unlike the other lock panels, this root is returned directly rather than passed
            // through attachToCategory.
            return binding.getRoot();
        }
    }
}
