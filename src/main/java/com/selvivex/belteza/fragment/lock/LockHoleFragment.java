/*
 * Shows the lock-screen hole settings. onCreateView finds the two required seek bars, loads
 * LockHoleBean and sets the bars from its border extend and intensity values. It then attaches
 * HoleSeekListener objects with selectors 0 and 1. onDestroyView detaches those listeners and
 * clears the binding.
 */
package com.selvivex.belteza.fragment.lock;

import app.lock.listeners.HoleSeekListener;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.lock.LockHoleBean;
import com.selvivex.belteza.databinding.FragmentLockHoleBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class LockHoleFragment extends EffectBaseFragment {

    public FragmentLockHoleBinding binding;
    public LockHoleBean bean;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558543, container, false);
        int id;
        // Each required view is looked up in turn; the first missing one is reported below.
        bind:
        {
            // Both seek bars are required; if either is missing, the exception below names the
            // first one not found.
            id = 2131361930;
            SeekBar extendBar = ViewBindings.findChildViewById(view, id);
            if (extendBar == null) {
                break bind;
            }
            id = 2131361931;
            SeekBar intensityBar = ViewBindings.findChildViewById(view, id);
            if (intensityBar == null) {
                break bind;
            }
            // The root is cast to LinearLayoutCompat, so the layout's top element must be one.
            binding = new FragmentLockHoleBinding((LinearLayoutCompat) view, extendBar, intensityBar);
            bean = LockHoleBean.get();
            // Extend maps (e - 0.5) * 200, so 1.0 gives 100. Intensity maps (i - 10) / 8 * 200, so
            // 14 gives 100. Results are truncated to int, and values below 0.5 or 10 respectively
            // give a negative progress.
            binding.extendBar.setProgress((int) ((bean.blackBorderExtend - 0.5d) * 200.0d));
            binding.intensityBar.setProgress((int) (((bean.blackBorderIntensity - 10.0f) / 8.0f) * 200.0f));
            binding.extendBar.setOnSeekBarChangeListener(new HoleSeekListener(this, 0));
            binding.intensityBar.setOnSeekBarChangeListener(new HoleSeekListener(this, 1));
            // Returns the root itself; unlike the sibling fragments, it is not passed through
            // attachToCategory.
            return binding.rootView;
        }
        // Reached only through a break; id holds the ID of the first missing view.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // Listeners are detached before the binding is dropped. After that, binding stays null
        // until onCreateView runs again.
        if (binding != null) {
            binding.extendBar.setOnSeekBarChangeListener(null);
            binding.intensityBar.setOnSeekBarChangeListener(null);
            binding = null;
        }
        super.onDestroyView();
    }
}
