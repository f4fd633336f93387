/*
 * Moves a value between 0 and 1 by the time since startTime, upward or downward by reversed, and
 * reports each step to the AnimationCallback held by an EffectQueue; reaching either end stops it
 * and leaves fromValue at that end.
 */
package animation;

import app.queue.EffectQueue;

import android.os.SystemClock;

public final class TimedAnimation extends Animation2 {
    public float currentValue;
    public float fromValue;
    public long durationMs;
    public boolean running;
    public final EffectQueue target;
    public boolean pendingReset;
    public long startTime;
    public boolean reversed;

    public TimedAnimation(long durationMs, EffectQueue target) {
        this.durationMs = durationMs;
        this.target = target;
        this.reversed = false;
    }

    @Override
    public void update() {
        float diff;
        if (!running) return;
        long now = SystemClock.uptimeMillis();
        long dur = now - startTime;
        // pendingReset makes the first frame after a restart report fromValue exactly, whatever
        // startTime holds.
        if (pendingReset) {
            pendingReset = false;
            dur = 0;
        }
        // The value moves one full unit per durationMs: with durationMs 900 and fromValue 0.2, 450
        // ms gives 0.7 forward, or -0.3 reversed, which clamps to 0 and finishes.
        diff = ((float) dur) / durationMs;
        boolean reversed = this.reversed;
        if (reversed) {
            currentValue = fromValue - diff;
        } else {
            currentValue = fromValue + diff;
        }
        // target.target must implement AnimationCallback, or the cast throws.
        AnimationCallback callback = (AnimationCallback) target.target;
        if (currentValue > 1.0f || currentValue < 0) {
            // Clamp to the end reached in the current direction and stop.
            if (reversed) {
                currentValue = 0f;
            } else {
                currentValue = 1f;
            }

            running = false;
            // Saving the end as fromValue lets a later run in the other direction start from where
            // this one stopped.
            fromValue = currentValue;
            callback.onProgress(fromValue, reversed);
            callback.onFinished(this.reversed);
        } else {
            callback.onProgress(currentValue, reversed);
        }
    }
}
