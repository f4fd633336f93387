/*
 * Edits a lock screen card with five seek bars for size, position, outline width and picture X and
 * Y offsets. The persisted LockCardBean sets each bar's starting progress. A LockCardSeekListener
 * with indices 0 to 4 is then attached to each bar, and the view is attached to the lock card
 * category.
 */
package com.selvivex.belteza.fragment.lock;

import app.lock.listeners.LockCardSeekListener;

import app.dock2.EffectFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.bean.lock.LockCardBean;
import com.selvivex.belteza.databinding.FragmentLockCardBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class LockCardFragment extends EffectBaseFragment {

    public FragmentLockCardBinding binding;

    public LockCardBean bean;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558533, container, false);
        // id tracks the lookup in progress, so the exception at the end names the first missing
        // seek bar.
        int id = 2131361976;
        SeekBar bar = (SeekBar) ViewBindings.findChildViewById(view, 2131361976);
        if (bar != null) {
            id = 2131361977;
            SeekBar bar1 = (SeekBar) ViewBindings.findChildViewById(view, 2131361977);
            if (bar1 != null) {
                id = 2131361978;
                SeekBar bar2 = (SeekBar) ViewBindings.findChildViewById(view, 2131361978);
                if (bar2 != null) {
                    id = 2131361979;
                    SeekBar bar3 = (SeekBar) ViewBindings.findChildViewById(view, 2131361979);
                    if (bar3 != null) {
                        id = 2131361980;
                        SeekBar bar4 = (SeekBar) ViewBindings.findChildViewById(view, 2131361980);
                        if (bar4 != null) {
                            // The five bars are passed in lookup order after the root view.
                            binding = new FragmentLockCardBinding((LinearLayoutCompat) view, bar, bar1, bar2, bar3, bar4);

                            // The bean is read before any listener is attached, so the setProgress
                            // calls below do not reach the listeners.
                            bean = LockCardBean.get();

                            // Map the stored values onto the seek bar ranges
                            binding.sizeSeekBar.setProgress((int) ((1f - bean.size) * 1000.0f));
                            // Size maps as (1 - size) × 1000, so a size of 0.9 gives 100. Position
                            // runs from -1 to 1 and maps to 0 to 200, with 0 giving 100.
                            binding.positionSeekBar.setProgress((int) ((bean.position + 1.0f) / 2.0f * 200.0f));

                            // Outline progress is outlineWitch / 0.05 × 200, so a width of 0.025
                            // gives 100. The offsets are inverted as (0.25 - offset) × 400, so an
                            // offset of 0 gives 100 and an offset of 0.25 gives 0.
                            binding.outlineSeekBar.setProgress((int) (bean.outlineWitch / 0.05f * 200f));
                            binding.picXSeekBar.setProgress((int) ((0.25f - bean.picX) * 400.0f));
                            binding.picYSeekBar.setProgress((int) ((0.25f - bean.picY) * 400.0f));

                            // Each listener gets its bar's index, from 0 for size through 4 for
                            // picture Y.
                            binding.sizeSeekBar.setOnSeekBarChangeListener(new LockCardSeekListener(this, 0));
                            binding.positionSeekBar.setOnSeekBarChangeListener(new LockCardSeekListener(this, 1));
                            binding.outlineSeekBar.setOnSeekBarChangeListener(new LockCardSeekListener(this, 2));
                            binding.picXSeekBar.setOnSeekBarChangeListener(new LockCardSeekListener(this, 3));
                            binding.picYSeekBar.setOnSeekBarChangeListener(new LockCardSeekListener(this, 4));


                            return attachToCategory(binding.rootView, EffectFactory.featureId("LOCK_", "card"));
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
