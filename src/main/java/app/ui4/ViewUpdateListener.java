package app.ui4;

import android.animation.ValueAnimator;

import androidx.drawerlayout.widget.DrawerLayout;

import com.selvivex.belteza.widget.CircleCountDownView;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;
import com.google.android.material.progressindicator.DeterminateDrawable;

/**
 * Shares one listener class across several animated targets. kind chooses the type that target is
 * cast to, so the constructor's object and kind must match.
 */
public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public ViewUpdateListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Any kind other than 0, 1 or 2 takes the DeterminateDrawable branch, so an unexpected
        // kind fails that cast on the first frame.
        switch (this.kind) {
            case 0:
                CircleCountDownView circleCountDownView = (CircleCountDownView) this.target;
                circleCountDownView.getClass();
                // The animator must produce Float values. Any other value type fails this cast on
                // every frame.
                circleCountDownView.progress = (Float) valueAnimator.getAnimatedValue();
                circleCountDownView.postInvalidate();
                return;
            case 1:
                MaterialMainContainerBackHelper.b((ClippableRoundedCornerLayout) this.target, valueAnimator);
                return;
            case 2:
                DrawerLayoutUtils.a((DrawerLayout) this.target, valueAnimator);
                return;
            default:
                DeterminateDrawable.b((DeterminateDrawable) this.target, valueAnimator);
                return;
        }
    }
}
