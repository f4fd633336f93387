package com.selvivex.belteza.activity;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.selvivex.base.ui.activities.ABaseActivity;
import com.selvivex.belteza.databinding.ActivitySplitBinding;

import app.belteza.listeners.EffectSeekListener;

/**
 * Mondrian split editor, opened over the home screen: the user splits rectangles of the SplitView
 * horizontally or vertically at the chosen ratio, with undo/redo; saving stores the normalised
 * rectangles in "gen_mondrian_rect_list" and returns to the editor (SplitClickListener).
 */
public class SplitActivity extends ABaseActivity {
    /** Sheet state of the last shown split screen (BottomSheetBehavior.STATE_*). */
    public static int state = BottomSheetBehavior.STATE_COLLAPSED;

    public ActivitySplitBinding binding;
    public BottomSheetBehavior bottomSheetBehavior;

    @Override
    public ViewBinding inflateBinding() {
        binding = ActivitySplitBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initViews() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.sheet);
        bottomSheetBehavior.addBottomSheetCallback(new SplitSheetCallback(this));
        binding.expandButton.setOnClickListener(new SplitClickListener(this, 0));
        binding.splitHorizontalButton.setOnClickListener(new SplitClickListener(this, 1));
        binding.splitVerticalButton.setOnClickListener(new SplitClickListener(this, 2));
        binding.undoButton.setOnClickListener(new SplitClickListener(this, 3));
        binding.redoButton.setOnClickListener(new SplitClickListener(this, 4));
        binding.backButton.setOnClickListener(new SplitClickListener(this, 5));
        binding.saveButton.setOnClickListener(new SplitClickListener(this, 6));
        binding.ratioSeekBar.setMax(200);
        binding.ratioSeekBar.setProgress(100);
        binding.ratioSeekBar.setOnSeekBarChangeListener(new EffectSeekListener(this, 15));
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bottomSheetBehavior != null) {
            state = bottomSheetBehavior.getState();
        }
    }
}
