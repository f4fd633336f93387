package com.selvivex.belteza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.selvivex.base.ui.activities.ABaseActivity;
import com.selvivex.belteza.databinding.ActivityGlassSettingBinding;
import com.selvivex.belteza.fragment.home.GlassSettingFragment;

/**
 * Glass-bar settings over the home screen: hosts one GlassSettingFragment (its "position" argument
 * is 0 for the full-width glass layout, 1 otherwise). The first button returns to the editor, the
 * second closes the screen.
 */
public class GlassSettingActivity extends ABaseActivity {
    public ActivityGlassSettingBinding binding;

    /**
     * Goes to the home screen first, so the glass is adjusted over it, then opens this screen.
     * fullLayout picks page 0 (true) or 1 (false).
     */
    public static void start(Activity activity, boolean fullLayout) {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        try {
            activity.startActivity(homeIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(activity, GlassSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("position", fullLayout ? 0 : 1);
        activity.startActivity(intent);
    }

    @Override
    public ViewBinding inflateBinding() {
        binding = ActivityGlassSettingBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initViews() {
        binding.firstButton.setOnClickListener(new GlassSettingClickListener(this, 0));
        binding.secondButton.setOnClickListener(new GlassSettingClickListener(this, 1));
        if (getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId()) == null) {
            GlassSettingFragment fragment = new GlassSettingFragment();
            Bundle args = new Bundle();
            args.putInt("position", getIntent().getIntExtra("position", 0));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.fragmentContainer.getId(), fragment)
                    .commitNow();
        }
    }
}
