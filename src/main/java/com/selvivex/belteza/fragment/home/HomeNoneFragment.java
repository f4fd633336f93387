/*
 * Inflates a fixed layout for the home option that has no settings and returns its root; it keeps
 * no binding or bean and attaches no listeners.
 */
package com.selvivex.belteza.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.selvivex.belteza.fragment.EffectBaseFragment;

public class HomeNoneFragment extends EffectBaseFragment {

    @Override
    public final @NonNull View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131558528, container, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayoutCompat.
        return (LinearLayoutCompat) view;
    }
}
