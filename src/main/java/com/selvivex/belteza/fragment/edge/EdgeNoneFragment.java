/*
 * Inflates a layout with no controls to bind and returns its root as the fragment's view; the root
 * must be a LinearLayoutCompat, or the cast fails.
 */
package com.selvivex.belteza.fragment.edge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.selvivex.belteza.fragment.EffectBaseFragment;

public class EdgeNoneFragment extends EffectBaseFragment {

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(2131558515, container, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }

        return (LinearLayoutCompat) view;
    }
}
