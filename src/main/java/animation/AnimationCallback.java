/*
 * Receives each frame's progress value and a finish notice, both tagged with their direction.
 */
package animation;

public interface AnimationCallback {
    void onFinished(boolean reversed);

    void onProgress(float progress, boolean reversed);
}
