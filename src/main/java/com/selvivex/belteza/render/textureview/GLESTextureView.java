/*
 * Two threads share state here: UI-thread callbacks (surface, touch, render and mode requests) set
 * flags on the current GLThread under its lock and notify, and the GL thread sleeps on that lock
 * until it has work, then runs queued tasks, calls the renderer and swaps buffers. The thread is
 * started only once a renderer is set and a surface exists, whichever comes second. When the
 * surface is destroyed, the thread is stopped and replaced by a fresh, unstarted one, so the next
 * surface gets a new EGL context. The render mode is kept on the view so each replacement thread
 * starts in it.
 */
package com.selvivex.belteza.render.textureview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.TextureView;

import java.util.ArrayDeque;

import app.effect2.RenderListener;
import effect.GLTouchListener;

/**
 * A TextureView with its own GL thread (EGL14, OpenGL ES 3) for the picture editor and the
 * generated-wallpaper previews. Work for the GL thread goes through
 * {@code getGLThread().taskQueue}; {@link #requestRender()} asks for a frame. The renderer is an
 * {@link RenderListener}: onStart once the context exists, onSizeChanged, onResume each frame
 * (before the swap), onDestroy when the thread ends.
 */
public class GLESTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    /**
     * Renderable-type bit that asks eglChooseConfig for an OpenGL ES 3 capable config; EGL14 has
     * no constant for it.
     */
    private static final int EGL_OPENGL_ES3_BIT_KHR = 0x40;

    private GLThread glThread;
    private RenderListener renderer;
    /**
     * Copied into every GLThread made later, by setRenderer or after the surface is destroyed.
     */
    private int renderMode = RENDERMODE_WHEN_DIRTY;
    private GLTouchListener glTouchListener;

    public GLESTextureView(Context context) {
        super(context);
        init();
    }

    public GLESTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setSurfaceTextureListener(this);
        // Non-opaque, so where the frame's alpha (the config asks for 8 alpha bits) is below one,
        // what lies behind the view shows through.
        setOpaque(false);
    }

    /** Sets the renderer and creates the GL thread; it starts when the surface is available. */
    public void setRenderer(RenderListener renderer) {
        // A second call throws instead of replacing a thread that may already be running.
        if (glThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.renderer = renderer;
        glThread = new GLThread(renderer);
        glThread.renderMode = renderMode;
        // If the surface already exists, onSurfaceTextureAvailable has fired with no thread to
        // take it, so the new thread is handed the surface and started here; otherwise that
        // callback starts it later.
        SurfaceTexture surface = getSurfaceTexture();
        if (isAvailable() && surface != null) {
            glThread.onSurfaceAvailable(surface, getWidth(), getHeight());
        }
    }

    public RenderListener getRenderer() {
        return renderer;
    }

    /** RENDERMODE_WHEN_DIRTY (0) draws on request, RENDERMODE_CONTINUOUSLY (1) every vsync-ish frame. */
    public void setRenderMode(int mode) {
        this.renderMode = mode;
        // Forwarded under the thread's lock so a waiting thread wakes and re-checks its wait
        // condition.
        if (glThread != null) {
            glThread.setRenderMode(mode);
        }
    }

    public int getRenderMode() {
        return renderMode;
    }

    /** The GL thread, or null before setRenderer. */
    public GLThread getGLThread() {
        return glThread;
    }

    /** Asks the GL thread for one frame. */
    public void requestRender() {
        if (glThread != null) {
            glThread.requestRender();
        }
    }

    /** Touches on the view are handed to this listener on the GL thread. */
    public void setGLTouchListener(GLTouchListener listener) {
        this.glTouchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final GLTouchListener listener = glTouchListener;
        // Without both a listener and a thread the event gets the default handling and is not
        // consumed.
        if (listener == null || glThread == null) {
            return super.onTouchEvent(event);
        }
        // The framework may reuse the passed event after this method returns, so a copy is posted
        // and recycled on the GL thread once handled.
        final MotionEvent copy = MotionEvent.obtain(event);
        final int width = getWidth();
        final int height = getHeight();
        glThread.taskQueue.post(new Runnable() {
            @Override
            public void run() {
                listener.onGLTouch(copy, width, height);
                copy.recycle();
            }
        });
        // Wakes a when-dirty thread so the task runs and a frame follows; returning true keeps the
        // rest of the gesture coming to this view.
        requestRender();
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Before setRenderer there is no thread; setRenderer then picks up the already available
        // surface itself.
        if (glThread != null) {
            glThread.onSurfaceAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (glThread != null) {
            glThread.onSizeChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Tasks still queued on the old thread are not carried over, and getGLThread returns the
        // new, unstarted thread from here on.
        if (glThread != null) {
            glThread.requestExitAndWait();
            glThread = new GLThread(renderer);
            glThread.renderMode = renderMode;
        }
        // True lets TextureView release the SurfaceTexture, since the GL thread has already let go
        // of its window surface.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the thread, waiting up to a second; unlike surface destruction, no replacement
        // thread is made here.
        if (glThread != null) {
            glThread.requestExitAndWait();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Runnables for the GL thread: post() runs them in order; putRunnable(key, r) keeps only the
     * newest runnable per key (e.g. coalescing slider updates), run after the posted ones.
     */
    public static final class TaskQueue {
        private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
        private final SparseArray<Runnable> keyed = new SparseArray<>();
        /**
         * The owning GLThread's lock, so posting under it and notifying wakes the thread's wait.
         */
        private final Object owner;

        TaskQueue(Object owner) {
            this.owner = owner;
        }

        public void post(Runnable runnable) {
            synchronized (owner) {
                queue.add(runnable);
                // The GL thread's wait condition includes a non-empty queue, so a posted task
                // alone makes it run and draw a frame even in when-dirty mode.
                owner.notifyAll();
            }
        }

        public void putRunnable(int key, Runnable runnable) {
            synchronized (owner) {
                keyed.put(key, runnable);
                owner.notifyAll();
            }
        }

        /**
         * Called from the wait loop while the lock is already held; re-entering the same monitor
         * does not block.
         */
        boolean isEmpty() {
            synchronized (owner) {
                return queue.isEmpty() && keyed.size() == 0;
            }
        }

        /** Runs everything queued so far on the calling (GL) thread. */
        public void runAll() {
            while (true) {
                Runnable next;
                synchronized (owner) {
                    next = queue.poll();
                    // Keyed runnables run only once the FIFO is empty, in ascending key order; for
                    // putRunnable(5, a), putRunnable(5, b), post(c), runAll runs c then b, and a
                    // never runs.
                    if (next == null && keyed.size() > 0) {
                        next = keyed.valueAt(0);
                        keyed.removeAt(0);
                    }
                }
                // The lock is released before each run, so a runnable may post more work, which
                // this same call runs before returning.
                if (next == null) {
                    return;
                }
                next.run();
            }
        }
    }

    /** The GL thread: owns the EGL context and window surface and calls the renderer. */
    public final class GLThread extends Thread {
        /**
         * Guards every flag below and is the monitor the thread waits on.
         */
        public final Object lock = new Object();
        public final TaskQueue taskQueue = new TaskQueue(lock);
        public final RenderListener listener;
        /** While set, the thread draws nothing until cleared and woken through lock. */
        public boolean paused;
        int renderMode = RENDERMODE_WHEN_DIRTY;
        /**
         * Starts true, and sizeChanged too, so the first pass after start draws a frame and calls
         * onSizeChanged.
         */
        private boolean renderRequested = true;
        private boolean exitRequested;
        private boolean exited;
        private SurfaceTexture surfaceTexture;
        private int width;
        private int height;
        private boolean sizeChanged = true;
        /**
         * Thread.start may be called only once, so repeat surface callbacks just update the fields
         * and notify.
         */
        private boolean started;

        private EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
        private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
        private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

        GLThread(RenderListener listener) {
            super("GLESTextureView-GLThread");
            this.listener = listener;
        }

        void onSurfaceAvailable(SurfaceTexture surface, int width, int height) {
            synchronized (lock) {
                this.surfaceTexture = surface;
                this.width = width;
                this.height = height;
                this.sizeChanged = true;
                this.renderRequested = true;
                if (!started) {
                    started = true;
                    start();
                }
                lock.notifyAll();
            }
        }

        void onSizeChanged(int width, int height) {
            synchronized (lock) {
                this.width = width;
                this.height = height;
                this.sizeChanged = true;
                this.renderRequested = true;
                lock.notifyAll();
            }
        }

        void setRenderMode(int mode) {
            synchronized (lock) {
                renderMode = mode;
                lock.notifyAll();
            }
        }

        public void requestRender() {
            synchronized (lock) {
                renderRequested = true;
                lock.notifyAll();
            }
        }

        public void setPaused(boolean paused) {
            synchronized (lock) {
                this.paused = paused;
                lock.notifyAll();
            }
        }

        public void requestExitAndWait() {
            synchronized (lock) {
                exitRequested = true;
                lock.notifyAll();
            }
            // Joining from the GL thread itself, for example inside a task, would only stall, so
            // there the flag alone ends the loop at its next check; an unstarted thread has
            // nothing to wait for.
            if (started && Thread.currentThread() != this) {
                try {
                    join(1000L);
                } catch (InterruptedException e) {
                    // Restores the interrupt status that join cleared.
                    Thread.currentThread().interrupt();
                }
            }
        }

        @Override
        public void run() {
            try {
                // If EGL setup fails the thread ends without onStart; finally still releases
                // whatever was created.
                if (!initEgl()) {
                    return;
                }
                if (listener != null) {
                    listener.onStart();
                }
                while (true) {
                    boolean resized;
                    int w;
                    int h;
                    synchronized (lock) {
                        // Waits while no exit is asked and either paused is set or there is no
                        // reason to draw: no request, not continuous, no queued task. Paused
                        // blocks even pending tasks; exit overrides pause.
                        while (!exitRequested
                                && (paused || !(renderRequested || renderMode == RENDERMODE_CONTINUOUSLY
                                || !taskQueue.isEmpty()))) {
                            lock.wait();
                        }
                        if (exitRequested) {
                            break;
                        }
                        // Consumed under the lock, so a requestRender that arrives during this
                        // frame sets it again and gets one more frame.
                        renderRequested = false;
                        resized = sizeChanged;
                        sizeChanged = false;
                        w = width;
                        h = height;
                    }
                    // Tasks run outside the lock, before the renderer, so their changes show in
                    // this frame and posting from the UI thread is not held up by them.
                    taskQueue.runAll();
                    if (listener != null) {
                        if (resized) {
                            listener.onSizeChanged(w, h);
                        }
                        listener.onResume();
                    }
                    EGL14.eglSwapBuffers(eglDisplay, eglSurface);
                    if (renderMode == RENDERMODE_CONTINUOUSLY) {
                        // Roughly caps continuous drawing at 60 frames per second.
                        Thread.sleep(16L);
                    }
                }
            } catch (InterruptedException e) {
                // An interrupt during wait or sleep ends the loop like an exit request.
                Thread.currentThread().interrupt();
            } finally {
                // Only when a context was made, and before releaseEgl destroys it, so the renderer
                // can free its GL objects.
                if (listener != null && eglContext != EGL14.EGL_NO_CONTEXT) {
                    listener.onDestroy();
                }
                releaseEgl();
                synchronized (lock) {
                    // Set last, after EGL is released, so hasExited reports true only once nothing
                    // is left bound.
                    exited = true;
                    lock.notifyAll();
                }
            }
        }

        public boolean hasExited() {
            synchronized (lock) {
                return exited;
            }
        }

        private boolean initEgl() {
            eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
            if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
                return false;
            }
            int[] version = new int[2];
            if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
                return false;
            }
            // RGBA 8888 with a 16-bit depth buffer, ES 3 renderable; only the first matching
            // config is used.
            int[] attribs = {
                    EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_DEPTH_SIZE, 16,
                    EGL14.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES3_BIT_KHR, EGL14.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            if (!EGL14.eglChooseConfig(eglDisplay, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
                return false;
            }
            int[] contextAttribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE};
            eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0);
            if (eglContext == null || eglContext == EGL14.EGL_NO_CONTEXT) {
                eglContext = EGL14.EGL_NO_CONTEXT;
                return false;
            }
            SurfaceTexture surface;
            // The SurfaceTexture set by onSurfaceAvailable before start, read under the lock
            // because the UI thread writes it.
            synchronized (lock) {
                surface = surfaceTexture;
            }
            eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], surface, new int[]{EGL14.EGL_NONE}, 0);
            if (eglSurface == null || eglSurface == EGL14.EGL_NO_SURFACE) {
                eglSurface = EGL14.EGL_NO_SURFACE;
                return false;
            }
            return EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext);
        }

        private void releaseEgl() {
            if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
                // Unbinds the context from this thread before destroying the surface and context.
                EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
                if (eglSurface != EGL14.EGL_NO_SURFACE) {
                    EGL14.eglDestroySurface(eglDisplay, eglSurface);
                }
                if (eglContext != EGL14.EGL_NO_CONTEXT) {
                    EGL14.eglDestroyContext(eglDisplay, eglContext);
                }
                EGL14.eglTerminate(eglDisplay);
            }
            // Reset so the checks in run's finally and any later release see nothing left to free.
            eglDisplay = EGL14.EGL_NO_DISPLAY;
            eglContext = EGL14.EGL_NO_CONTEXT;
            eglSurface = EGL14.EGL_NO_SURFACE;
        }
    }
}
