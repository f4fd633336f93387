/*
 * When a slide-out animation ends, removes the web view holder from the container and restores the
 * title it had before.
 */
package app.ui3;

import android.view.animation.Animation;

public final class RemoveViewAnimationListener extends EmptyAnimationListener {

    public final WebContainer container;
    public final WebViewHolder view;
    public final String name;

    public RemoveViewAnimationListener(final WebContainer container, final WebViewHolder view, final String name) {
        this.container = container;
        this.view = view;
        this.name = name;
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        container.removeView(view);
        // The title is restored only after the view is gone, so the bar never names a page that is
        // still on screen.
        container.titleBar.setTitleText(name);
        container.animating = false;
    }
}
