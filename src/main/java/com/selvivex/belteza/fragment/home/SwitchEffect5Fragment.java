/*
 * Inflates the layout for this switch effect, wraps its root in a binding that holds no child
 * views, and returns that root. No listeners are attached and no stored values are shown.
 */
package com.selvivex.belteza.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.selvivex.belteza.bean.home.SwitchEffect5Bean;
import com.selvivex.belteza.databinding.FragmentSwitchEffect5Binding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class SwitchEffect5Fragment extends EffectBaseFragment {

    public FragmentSwitchEffect5Binding binding;

    @Override
    public final @NonNull View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131558565, container, false);
        // A null inflate result stops here with a NullPointerException instead of failing later in
        // the binding.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the layout root to be a LinearLayoutCompat, otherwise a
        // ClassCastException is thrown.
        binding = new FragmentSwitchEffect5Binding((LinearLayoutCompat) view);

        // The result of get() is discarded, so the fragment keeps no reference to the bean and the
        // call has only the effect of get() itself.
        SwitchEffect5Bean.get();

        return binding.rootView;
    }
}
