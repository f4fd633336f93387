package app.image.render;

import android.graphics.Bitmap;

import app.dock.DockIconRenderer;

/**
 * 线程.
 */
public final class RenderThread extends Thread {
    public volatile boolean running = true;
    public volatile boolean paused = false;
    public Bitmap bitmap;
    public int width;
    public int height;
    public final Object lock = new Object();
    public final RenderListener listener;
    public Renderer renderer;

    /**
     * Drawing to bitmap.
     *
     * @param renderer Render.
     * @param bitmap   Target bitmap.
     * @param listener Listener.
     */
    public RenderThread(DockIconRenderer renderer, Bitmap bitmap, RenderListener listener) {
        // Requires a live bitmap; the size constructor leaves bitmap null and sizes the renderer
        // from width and height instead.
        if (bitmap == null) {
            throw new IllegalArgumentException("Input bitmap cannot be null");
        }
        if (bitmap.isRecycled()) {
            throw new IllegalArgumentException("Input bitmap is recycled");
        }
        this.bitmap = bitmap;
        this.listener = listener;
        this.renderer = renderer;
    }

    /**
     * 按尺寸绘制.
     *
     * @param width    window Width
     * @param height   window Height
     * @param renderer Render
     * @param listener Listener
     */
    public RenderThread(int width, int height, Renderer renderer, RenderListener listener) {
        this.width = width;
        this.height = height;
        this.listener = listener;
        this.renderer = renderer;
    }

    public void stopAndJoin() {
        // Cleared before notifying so a woken loop sees it and exits; join waits at most one
        // second, so the thread may still be running on return.
        this.running = false;
        synchronized (lock) {
            lock.notifyAll();
        }
        try {
            join(1000L);
        } catch (InterruptedException ie) {
            Thread.currentThread().interrupt();  // set interrupt flag
        }
    }

    /**
     * Asks the loop to end without waiting for it, so a listener may call it from the render
     * thread itself (stopAndJoin would wait on its own thread).
     */
    public void finish() {
        this.running = false;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    public void requestRedraw() {
        // Written before taking the lock, so a loop that has not yet waited sees it and one
        // already waiting gets the notify.
        this.paused = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        // The bitmap may have been recycled between construction and start.
        if (bitmap != null && bitmap.isRecycled()) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }

        try {
            if (bitmap == null) {
                renderer.setSize(width, height);
            } else {
                renderer.setSize(bitmap.getWidth(), bitmap.getHeight());
            }
            renderer.draw(bitmap);
            while (running) {
                synchronized (lock) {
                    // Both flags are rechecked after each wakeup, so a spurious wakeup does not
                    // trigger a redraw.
                    while (running && !paused) {
                        try {
                            lock.wait();
                        } catch (InterruptedException ie) {
                            Thread.currentThread().interrupt(); // set interrupt flag
                            return;
                        }
                    }
                    if (!running) {
                        break;
                    }
                    // Each redraw request runs stop() and onRendered() once. paused is cleared
                    // first, so a request made while they run is kept for the next pass.
                    paused = false;
                    renderer.stop();
                    if (listener != null) {
                        listener.onRendered();
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception from sizing, drawing or the redraw step ends the thread with onError.
            if (listener != null) {
                listener.onError();
            }
        } finally {
            // The renderer is released once on every exit path, including interruption, and then
            // cleared.
            if (renderer != null) {
                renderer.release();
                renderer = null;
            }
        }
    }
}
