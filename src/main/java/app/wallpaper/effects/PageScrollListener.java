/*
 * Callback through which FlingScroller.advance reports the fraction within the current page and
 * the page index.
 */
package app.wallpaper.effects;

public interface PageScrollListener {
    void onPageScrolled(float offset, int page);
}
