/*
 * When a hide animation ends, releases the web view holder and then clears the container's
 * animating flag.
 */
package app.ui3;

import android.view.animation.Animation;

public final class HideAnimationListener extends EmptyAnimationListener {

    public final WebContainer container;
    public final WebViewHolder holder;

    public HideAnimationListener(final WebContainer container, final WebViewHolder holder) {
        this.container = container;
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(final Animation anim) {
        // The holder is released before the flag clears, so the container counts as animating
        // until the release has finished.
        holder.release();
        container.animating = false;
    }
}
