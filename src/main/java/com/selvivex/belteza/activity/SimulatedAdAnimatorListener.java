/*
 * Animator update listener that reads each animated value as an Integer colour and applies it as
 * the background colour of the simulated ad's background view.
 */
package com.selvivex.belteza.activity;

import android.animation.ValueAnimator;

import com.selvivex.belteza.databinding.ActivitySimulatedAdBinding;

public final class SimulatedAdAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final SimulatedAdActivity activity;

    public SimulatedAdAnimatorListener(SimulatedAdActivity simulatedAdActivity) {
        this.activity = simulatedAdActivity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SimulatedAdActivity simulatedAdActivity = this.activity;
        ActivitySimulatedAdBinding activitySimulatedAdBinding = simulatedAdActivity.binding;
        // Frames that arrive while the binding is null are skipped. The animator must produce
        // Integer values, or the cast below throws ClassCastException.
        if (activitySimulatedAdBinding != null) {
            int intValue = (Integer) valueAnimator.getAnimatedValue();
            activitySimulatedAdBinding.backgroundView.setBackgroundColor(intValue);
        }
    }
}
