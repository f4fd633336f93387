/*
 * Shows the raindrop effect's two seek bars and ties the shared SolviNorRaindropBean to the
 * fragment's lifecycle. onCreateView looks the bars up by id and throws a NullPointerException
 * naming the first one missing; otherwise it builds the binding and fetches the bean. onResume and
 * onResetEffect both need that binding. They set the bars to 100 and 200, and onResume also
 * attaches RaindropSeekListener instances, while pause and destruction only call bean.reset().
 */
package com.selvivex.belteza.fragment.process;

import app.solvinor.RaindropSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.picture.SolviNorRaindropBean;
import com.selvivex.belteza.databinding.FragmentSolviNorRaindropBinding;
import com.selvivex.belteza.fragment.SolviNorBaseFragment;

/**
 * Fragment for the raindrop effect. Its two bars report through RaindropSeekListener with index
 * 0 and 1. The primary bar starts at 100, not 0 as in the hole effect.
 */
public class SolviNorRaindropFragment extends SolviNorBaseFragment {

    public FragmentSolviNorRaindropBinding binding;
    public SolviNorRaindropBean bean;

    @Override
    public final void onResetEffect() {
        // These match the positions onResume sets, so resetting and resuming show the same bars.
        binding.primaryBar.setProgress(100);
        binding.secondaryBar.setProgress(200);
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558562, container, false);
        // id reported in the exception when a required view is missing
        int missingId = 2131362615;
        SeekBar primaryBar = (SeekBar) ViewBindings.findChildViewById(view, 2131362615);
        if (primaryBar != null) {
            // The id is updated before the second lookup, so the exception reports whichever bar
            // is actually missing.
            missingId = 2131362616;
            SeekBar secondaryBar = (SeekBar) ViewBindings.findChildViewById(view, 2131362616);
            if (secondaryBar != null) {
                // This cast requires the layout root to be a LinearLayoutCompat.
                binding = new FragmentSolviNorRaindropBinding((LinearLayoutCompat) view, primaryBar, secondaryBar);
                bean = SolviNorRaindropBean.get();
                return binding.rootView;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bean != null) {
            bean.reset();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        binding.primaryBar.setProgress(100);
        binding.secondaryBar.setProgress(200);
        // New listener objects replace those from an earlier resume; the progress calls above run
        // while the earlier ones may still be attached.
        binding.primaryBar.setOnSeekBarChangeListener(new RaindropSeekListener(this, 0));
        binding.secondaryBar.setOnSeekBarChangeListener(new RaindropSeekListener(this, 1));
    }
}
