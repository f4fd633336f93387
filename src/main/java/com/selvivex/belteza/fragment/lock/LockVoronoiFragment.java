/*
 * Builds the settings panel for the Voronoi effect, which has one seek bar. It fills the bar from
 * LockVoronoiBean.cellSize and hands changes to EffectSeekListener under the key 10.
 */
package com.selvivex.belteza.fragment.lock;

import app.belteza.listeners.EffectSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.lock.LockVoronoiBean;
import com.selvivex.belteza.databinding.FragmentLockVoronoiBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class LockVoronoiFragment extends EffectBaseFragment {

    public FragmentLockVoronoiBinding binding;
    public LockVoronoiBean bean;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_lock_voronoi, container, false);
        SeekBar seekBar = ViewBindings.findChildViewById(root, R.id.seekBar);
        if (seekBar != null) {
            binding = new FragmentLockVoronoiBinding((LinearLayoutCompat) root, seekBar);

            bean = LockVoronoiBean.get();
            // Progress is (cellSize-0.01)/0.1*200, so 0.01 gives 0, 0.06 gives 100 and 0.11 gives
            // 200; the division is done in double and then truncated to int.
            binding.seekBar.setProgress((int) (((bean.cellSize - 0.01F) / 0.1) * 200));
            // 10 is the key EffectSeekListener uses to tell this bar apart from the other bars
            // that share the same listener class.
            binding.seekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 10));
            return binding.rootView;
        }

        // Only seekBar is required, so the missing-view message always names that id.
        String id = root.getResources().getResourceName(R.id.seekBar);
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }

}
