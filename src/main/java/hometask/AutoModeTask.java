package hometask;

import android.os.SystemClock;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;

/**
 * Auto-change listener of a home effect. Each timer tick plays one picture transition on the main
 * thread: progress runs from exactly 0 to exactly 1 over the effect's long duration and each step
 * goes through HomeBaseEffect.onTick to the GL thread. A new tick restarts the transition.
 */
public final class AutoModeTask implements TWPBaseRender.AutoChangeListener, Runnable {
    /** Delay between two steps, about one frame. */
    public static final long STEP_MS = 16L;

    public final HomeBaseEffect effect;
    public long startMs;

    public AutoModeTask(HomeBaseEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onAutoChange() {
        effect.mainHandler.removeCallbacks(this);
        startMs = SystemClock.uptimeMillis();
        tick(0f);
        effect.mainHandler.postDelayed(this, STEP_MS);
    }

    /** Next step of the running transition. */
    @Override
    public void run() {
        int duration = Math.max(1, effect.getLongDuration());
        float progress = Math.min(1f, (SystemClock.uptimeMillis() - startMs) / (float) duration);
        tick(progress);
        if (progress < 1f) {
            effect.mainHandler.postDelayed(this, STEP_MS);
        }
    }

    /** Steps are dropped while the effect has no surface to queue them on. */
    public void tick(float progress) {
        if (effect.render != null && effect.render.mSurface != null) {
            effect.onTick(progress);
        }
    }
}
