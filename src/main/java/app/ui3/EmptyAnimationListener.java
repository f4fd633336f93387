/*
 * Base animation listener whose start and repeat callbacks are final no-ops, so subclasses supply
 * only onAnimationEnd.
 */
package app.ui3;

import android.view.animation.Animation;

public abstract class EmptyAnimationListener implements Animation.AnimationListener {

    @Override
    public final void onAnimationStart(final Animation anim) {
    }

    @Override
    public final void onAnimationRepeat(final Animation anim) {
    }
}
