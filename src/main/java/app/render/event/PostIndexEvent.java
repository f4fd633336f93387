package app.render.event;

import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;

/**
 * GL-thread task that hands a stored picture index back to a home effect after its layer was
 * rebuilt: the effect shows the picture at that index. kind names the caller's purpose (1: the
 * index saved under "pic_choose_index" is restored after a lock-effect swap).
 */
public final class PostIndexEvent implements Runnable {
    public final HomeBaseEffect effect;
    public final int index;
    public final int kind;

    public PostIndexEvent(HomeBaseEffect effect, int index, int kind) {
        this.effect = effect;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public void run() {
        effect.applyIndex(index);
    }
}
