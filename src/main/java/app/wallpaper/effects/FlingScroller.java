/*
 * Tracks a horizontal position on a strip of 3000 pages, starting at page 1500. scrollToPage
 * starts a 500 ms OverScroller animation from the stored scrollX. advance must then be called
 * repeatedly to step that animation, clamp the position and report the in-page fraction and page
 * index to the listener. delete recycles the velocity tracker if one was set.
 */
package app.wallpaper.effects;

import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.OverScroller;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;

import app.belteza.listeners.CallbackDispatcher;
import app.wallpaper.effects.PageScrollListener;

public final class FlingScroller {
    public int page;
    public int scrollX;
    public final OverScroller scroller;
    public final int pageWidth;
    public final PageScrollListener listener;
    public final TWPBaseRender render;
    public VelocityTracker velocityTracker;

    public float progress;
    public final int minFlingVelocity;
    public final int maxFlingVelocity;

    public FlingScroller(App context, TWPBaseRender renderLocal, int pageWidth, PageScrollListener listenerWrapper) {
        this.render = renderLocal;
        this.listener = listenerWrapper;
        this.pageWidth = pageWidth;
        this.page = 1500;
        // Starts at the left edge of page 1500. For example, a page width of 1080 gives 1,620,000.
        this.scrollX = 1500 * pageWidth;
        this.scroller = new OverScroller(context);
        ViewConfiguration vc = ViewConfiguration.get(context);
        // The fling threshold is the system minimum divided by 3.5 and truncated. For example, 50
        // becomes 14.
        this.minFlingVelocity = (int) (vc.getScaledMinimumFlingVelocity() / 3.5f);
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    /**
     * This overload uses a LinearInterpolator, so the scroll runs at constant speed. The
     * dispatcher is stored in the PageScrollListener field.
     */
    public FlingScroller(App context, TWPBaseRender renderLocal, int pageWidth, CallbackDispatcher listenerWrapper) {
        this.render = renderLocal;
        this.listener = listenerWrapper;
        this.pageWidth = pageWidth;
        this.page = 1500;
        this.scrollX = 1500 * pageWidth;
        this.scroller = new OverScroller(context, new LinearInterpolator());
        ViewConfiguration vc = ViewConfiguration.get(context);
        this.minFlingVelocity = (int) (vc.getScaledMinimumFlingVelocity() / 3.5f);
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
    }

    public final void advance() {
        if (this.scroller.computeScrollOffset()) {
            int currX = this.scroller.getCurrX();
            int width = this.pageWidth;
            // Keeps scrollX within the 3000-page strip, from 0 to 2999 page widths. With width
            // 1080 the upper bound is 3,238,920.
            int clampedX = Math.max(0, Math.min(currX, (3000 - 1) * width));
            this.scrollX = clampedX;
            // The fraction uses the unclamped currX. For example, currX 1,620,540 with width 1080
            // leaves a remainder of 540, giving 0.5 on page 1500.
            float offset = (float) (currX % width) / width;
            PageScrollListener pageScrollListener = this.listener;
            if (pageScrollListener != null) {
                // page is updated only when a listener exists, so without one it stays at its
                // previous value.
                int currentPage = clampedX / width;
                this.page = currentPage;
                pageScrollListener.onPageScrolled(offset, currentPage);
            }
        }
    }

    public final void scrollToPage(int targetPage) {
        int startX = this.scrollX;
        // The distance is measured from the scrollX stored by the last advance, not from the
        // scroller's live position.
        this.scroller.startScroll(startX, 0, (targetPage * this.pageWidth) - startX, 0, 500);
    }

    public void delete() {
        VelocityTracker velocityTracker = this.velocityTracker;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            this.velocityTracker = null;
        }
    }
}
