/*
 * Lifecycle contract for pass effects: start with a size and flag, then progress, start, stop, end
 * and release callbacks.
 */
package app.effect3;

public interface PassEffect extends Disposable {
    void onEnter();

    void onStart();

    void onEnd();

    @Override
    void delete();

    void start(int width, int height, boolean isStart);

    void onStop();

    void onRelease();

    @Override
    EffectType getType();

    void onProgress(float progress, boolean isStart);
}
