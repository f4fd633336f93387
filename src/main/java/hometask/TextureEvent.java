package hometask;

import com.selvivex.belteza.render.pipeline.effects.home.HomeCellEffect;

/**
 * Slide-mode scroll of the cell home effect, run on the GL thread: swaps and blends the picture
 * textures for the page and in-page offset. kind tells who queued it: 0 the wallpaper offsets
 * (HomeCellEffect.updateScroll), 1 the effect's own scroller (CallbackDispatcher.onPageScrolled).
 */
public final class TextureEvent implements Runnable {
    public final HomeCellEffect effect;
    public final int position;
    public final float offset;
    public final int kind;

    public TextureEvent(HomeCellEffect effect, int position, float offset, int kind) {
        this.effect = effect;
        this.position = position;
        this.offset = offset;
        this.kind = kind;
    }

    @Override
    public void run() {
        HomeTask.slide(effect, position, offset);
    }
}
