/*
 * Advances a 0-to-1 progress on the MultiPassEffect held by a TaggedCallback each time update runs
 * while running is set.
 */
package animation;

import app.belteza.listeners.TaggedCallback;
import app.effect3.MultiPassEffect;

import android.os.SystemClock;

public final class ProgressAnimation extends Animation2 {

    public final TaggedCallback target;
    public long timestamp;
    public long previousTime;
    public boolean running;
    public long durationMs;

    public ProgressAnimation(TaggedCallback target) {
        durationMs = 500;
        this.target = target;
    }

    @Override
    public void update() {
        if (!running) return;
        // Elapsed time comes from the timestamp stored by the previous update, read before that
        // field is refreshed below; with durationMs 500, a 250 ms difference gives progress 0.5.
        long timePassed = timestamp - previousTime;
        timestamp = SystemClock.uptimeMillis();
        float progress = Math.min(1.0f, ((float) timePassed) / durationMs);

        // target.target must be a MultiPassEffect, or the cast throws.
        MultiPassEffect effect = (MultiPassEffect) target.target;
        // At the cap, running is cleared so later updates return at once, and exactly 1 is
        // reported.
        if (progress >= 1.0f) {
            running = false;
            effect.setProgress(1f);
            return;
        }
        effect.setProgress(progress);
    }
}
