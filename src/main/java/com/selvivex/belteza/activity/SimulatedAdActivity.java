package com.selvivex.belteza.activity;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.selvivex.base.ui.activities.ABaseActivity;
import com.selvivex.belteza.databinding.ActivitySimulatedAdBinding;
import com.selvivex.belteza.manager.LockManager;

import app.config4.AppStorage;

/**
 * Stand-in reward "ad" shown when no real ad can be had: a 25 s countdown over a colour-cycling
 * background. Only when the countdown ends (AdCountdownTimer sets rewardEarned) does closing the
 * screen unlock the feature passed in "feature_id"; closing earlier earns nothing.
 */
public class SimulatedAdActivity extends ABaseActivity {
    public ActivitySimulatedAdBinding binding;
    public boolean rewardEarned;
    public String featureId;
    public AdCountdownTimer countDownTimer;
    public ValueAnimator colorAnimator;

    @Override
    public ViewBinding inflateBinding() {
        binding = ActivitySimulatedAdBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public void initViews() {
        featureId = getIntent().getStringExtra("feature_id");
        binding.closeButton.setVisibility(View.GONE);
        binding.closeButton.setOnClickListener(new ActionClickListener2(this, 1));
        colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                Color.parseColor("#FF6F61"), Color.parseColor("#6B5B95"), Color.parseColor("#88B04B"));
        colorAnimator.setDuration(5000L);
        colorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        colorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        colorAnimator.addUpdateListener(new SimulatedAdAnimatorListener(this));
        colorAnimator.start();
        countDownTimer = new AdCountdownTimer(this);
        countDownTimer.start();
    }

    @Override
    public void finish() {
        // The reward is granted once, and only after the full countdown.
        if (rewardEarned && !TextUtils.isEmpty(featureId)) {
            LockManager.getInstance().unlock(featureId);
            AppStorage.getDefaultCache().putBoolean("curr_feature_on_" + featureId, true);
            AppStorage.getDefaultCache().putLong("ad_last_show_time", System.currentTimeMillis());
            rewardEarned = false;
        }
        super.finish();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        super.onDestroy();
    }
}
