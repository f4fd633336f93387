package hometask;

import app.belteza.listeners.CallbackDispatcher;
import app.wallpaper.effects.FlingScroller;
import app.wallpaper.effects.PageScrollListener;

import com.selvivex.belteza.App;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;
import com.selvivex.belteza.render.pipeline.effects.home.HomeCellEffect;

/**
 * Posted to the main thread when a home effect's surface gets its size: builds the effect's
 * touch pager (FlingScroller, one page per surface width) and hands it to the effect's renderer,
 * which advances it each frame. Kind 0 feeds the pages to the effect's updateScroll as pixel
 * offsets; kind 3 (the cell effect) uses a linear scroller reporting to CallbackDispatcher.
 */
public final class IndexEvent implements Runnable {
    /** CallbackDispatcher kind for the page-scroll role; onPageScrolled does not switch on it. */
    public static final int PAGE_SCROLL_KIND = 18;

    public final HomeBaseEffect effect;
    public final int width;
    public final int kind;

    public IndexEvent(HomeBaseEffect effect, int width, int kind) {
        this.effect = effect;
        this.width = width;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A zero width would break the pager's page arithmetic.
        if (width <= 0) {
            return;
        }
        if (effect.flingScroller != null) {
            effect.flingScroller.delete();
        }
        FlingScroller scroller;
        if (kind == 3) {
            scroller = new FlingScroller(App.instance, effect.render, width,
                    new CallbackDispatcher((HomeCellEffect) effect, PAGE_SCROLL_KIND));
        } else {
            scroller = new FlingScroller(App.instance, effect.render, width, new PageScrollListener() {
                @Override
                public void onPageScrolled(float offset, int page) {
                    effect.updateScroll((page + offset) * width, width);
                }
            });
        }
        effect.flingScroller = scroller;
        effect.setConfig(scroller);
    }
}
