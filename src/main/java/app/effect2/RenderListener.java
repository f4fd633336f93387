/*
 * RenderThread calls onStart once when the context is current, and onResume each frame.
 */
package app.effect2;

public interface RenderListener {
    void onResume();

    void onSizeChanged(int width, int height);

    void onStart();

    void onDestroy();
}
