/*
 * Inflates the layout for this switch effect, wraps its root in a binding with no child views, and
 * returns that root. No listeners are attached and no control reads stored settings.
 */
package com.selvivex.belteza.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.selvivex.belteza.bean.home.SwitchEffect6Bean;
import com.selvivex.belteza.databinding.FragmentSwitchEffect6Binding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class SwitchEffect6Fragment extends EffectBaseFragment {

    public FragmentSwitchEffect6Binding binding;

    @Override
    public final @NonNull View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131558566, container, false);
        // A null inflate result is turned into a NullPointerException naming rootView before the
        // binding is built.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The layout root must be a LinearLayoutCompat for this cast to succeed.
        binding = new FragmentSwitchEffect6Binding((LinearLayoutCompat) view);

        // The bean from get() is not stored or read, so nothing in the returned view depends on
        // its values.
        SwitchEffect6Bean.get();

        return binding.rootView;
    }
}
