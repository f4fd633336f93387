package hometask;

import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;

/**
 * GL-thread task of a home effect. Kind 1 (scrollTask) moves the pictures to the page and offset
 * that updateScroll last stored on the effect; kind 0 (resetTask) reloads the picture textures.
 */
public final class HomeTask implements Runnable {
    public final HomeBaseEffect effect;
    public final int kind;

    public HomeTask(HomeBaseEffect effect, int kind) {
        this.effect = effect;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            slide(effect, effect.scrollPage, effect.scrollOffset);
        } else {
            effect.resetRenderer();
        }
    }

    /**
     * One slide-mode step: page is the scrolled page, offset the fraction (0..1) towards the next
     * one, used as the blend. In order (SlideModeBean.changeMode 0, also when slide mode was never
     * loaded) the page picks the picture; random order (1) only takes the direction from it.
     */
    public static void slide(HomeBaseEffect effect, int page, float offset) {
        if (effect.slideMode != null && effect.slideMode.changeMode == 1) {
            effect.applyTouch(page, offset, offset);
        } else {
            effect.applyGesture(page, offset, offset);
        }
    }
}
