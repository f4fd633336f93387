/*
 * Builds the Voronoi settings panel. It inflates a layout with one required seek bar, wraps it in
 * a binding, and sets the bar from the shared HomeVoronoiBean's cellSize. Moves of the bar go to
 * an EffectSeekListener with index 7, which receives this fragment.
 */
package com.selvivex.belteza.fragment.home;

import app.belteza.listeners.EffectSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.home.HomeVoronoiBean;
import com.selvivex.belteza.databinding.FragmentHomeVoronoiBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class HomeVoronoiFragment extends EffectBaseFragment {

    public FragmentHomeVoronoiBinding binding;
    public HomeVoronoiBean bean;

    @Override
    public final @NonNull View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2131558529, container, false);
        SeekBar seekBar = ViewBindings.findChildViewById(view, 2131361986);
        if (seekBar == null) {
            // The id is looked up again only to put the missing view's resource name in the
            // exception message.
            String resourceName = view.getResources().getResourceName(2131361986);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new FragmentHomeVoronoiBinding((LinearLayoutCompat) view, seekBar);

        bean = HomeVoronoiBean.get();

        // map cellSize 0.01→0.11 to 0→200
        binding.seekBar.setProgress((int) ((bean.cellSize - 0.01f) / 0.1 * 200));
        // For example, cellSize 0.06 gives (0.06 - 0.01) / 0.1 * 200 = 100. The int cast
        // truncates, and a cellSize below 0.01 would give negative progress.
        binding.seekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 7));

        // Unlike the glass panel, the root is returned directly and is not passed through
        // attachToCategory.
        return binding.rootView;
    }
}
