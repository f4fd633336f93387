package hometask;

import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;

/**
 * One auto-change step, run on the GL thread: blends towards the next picture by progress (0
 * picks and loads the next one, 1 makes it the current one). The next picture is random when
 * AutoModeBean.changeMode is 1, else the following one.
 */
public final class ProgressEvent implements Runnable {
    public final HomeBaseEffect effect;
    public final float progress;

    public ProgressEvent(HomeBaseEffect effect, float progress) {
        this.effect = effect;
        this.progress = progress;
    }

    @Override
    public void run() {
        boolean random = effect.autoMode != null && effect.autoMode.changeMode == 1;
        effect.applyScroll(progress, random);
    }
}
