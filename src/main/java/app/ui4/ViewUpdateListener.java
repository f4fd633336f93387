/*
 * Animator update listener whose behavior is chosen by kind. Only kind 0 acts: it stores each
 * animated value as the countdown view's progress and requests a redraw. Other kinds return
 * without effect.
 */
package app.ui4;

import android.animation.ValueAnimator;

import com.selvivex.belteza.widget.CircleCountDownView;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ViewUpdateListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                CircleCountDownView circleCountDownView = (CircleCountDownView) this.target;
                circleCountDownView.getClass();
                // The animator must produce Float values or this cast fails. postInvalidate may be
                // called from any thread.
                circleCountDownView.progress = (Float) valueAnimator.getAnimatedValue();
                circleCountDownView.postInvalidate();
                return;
            // Kinds 1, 2 and the default were material internals (MaterialMainContainerBackHelper,
            // DrawerLayoutUtils, DeterminateDrawable) that no code of the project selects; cut.
            default:
                return;
        }
    }
}
