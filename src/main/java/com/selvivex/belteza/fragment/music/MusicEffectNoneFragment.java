/*
 * Inflates fragment_music_none and returns its root unchanged, with no binding, bean or listeners;
 * a null result throws NullPointerException.
 */
package com.selvivex.belteza.fragment.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.selvivex.belteza.R;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class MusicEffectNoneFragment extends EffectBaseFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_music_none, container, false);
        if (root != null) {
            // The cast fails with ClassCastException if the root is not a LinearLayoutCompat.
            return (LinearLayoutCompat) root;
        }
        throw new NullPointerException("rootView");
    }

}
