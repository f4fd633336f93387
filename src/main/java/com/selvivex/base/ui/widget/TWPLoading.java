/*
 * Starts its pulse animator when the label is both attached to a window and visible, and cancels
 * it when either stops being true; reset() and the attach and visibility callbacks all go through
 * the same start and stop helpers.
 */
package com.selvivex.base.ui.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A loading label: while shown its text pulses (fades between full and half opacity).
 * reset() starts the pulse again from full opacity.
 */
public class TWPLoading extends AppCompatTextView {

    private ObjectAnimator pulse;

    public TWPLoading(Context context) {
        this(context, null);
    }

    public TWPLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Back to the start: full opacity, pulse restarted if the view is shown. */
    public void reset() {
        stopPulse();
        setAlpha(1f);
        if (isAttachedToWindow() && getVisibility() == View.VISIBLE) {
            startPulse();
        }
    }

    private void startPulse() {
        if (pulse == null) {
            // Built on first start and reused afterwards: alpha goes 1 to 0.5 in 800 ms, then
            // back, forever, so one full pulse takes 1.6 s.
            pulse = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.5f);
            pulse.setDuration(800L);
            pulse.setRepeatMode(ValueAnimator.REVERSE);
            pulse.setRepeatCount(ValueAnimator.INFINITE);
        }
        // Attach and visibility callbacks can both ask to start; skipping a running pulse keeps it
        // from jumping back to full opacity.
        if (!pulse.isStarted()) {
            pulse.start();
        }
    }

    private void stopPulse() {
        if (pulse != null) {
            pulse.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == View.VISIBLE) {
            startPulse();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPulse();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only this view's own visibility is handled here; a change on an ancestor is ignored.
        if (changedView == this) {
            if (visibility == View.VISIBLE && isAttachedToWindow()) {
                startPulse();
            } else {
                stopPulse();
                // cancel() leaves alpha wherever the pulse stopped, so it is set back to fully
                // opaque.
                setAlpha(1f);
            }
        }
    }
}
