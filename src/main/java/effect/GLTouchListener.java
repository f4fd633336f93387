package effect;

import android.view.MotionEvent;

/**
 * Receives the touches on a GLESTextureView, run on its GL thread with the view's size at the
 * time of the touch (see GLESTextureView.setGLTouchListener).
 */
public interface GLTouchListener {
    void onGLTouch(MotionEvent event, int width, int height);
}
