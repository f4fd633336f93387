/*
 * Inflates fragment_music_columnar and wraps it in a FragmentMusicColumnarBinding. The panel has
 * no controls to fill and no listeners, and a null inflate result throws NullPointerException.
 */
package com.selvivex.belteza.fragment.music;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.music.MusicEffectColumnarBean;
import com.selvivex.belteza.databinding.FragmentMusicColumnarBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class MusicEffectColumnarFragment extends EffectBaseFragment {

    public FragmentMusicColumnarBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_music_columnar, container, false);
        if (root != null) {
            // The binding takes only the root, because this layout has no child views that the
            // code needs.
            binding = new FragmentMusicColumnarBinding((LinearLayoutCompat) root);
            MusicEffectColumnarBean.get();
            return binding.rootView;
        }
        throw new NullPointerException("rootView");
    }

}
