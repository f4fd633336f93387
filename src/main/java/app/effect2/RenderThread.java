/*
 * Thread that sets up an EGL display, an OpenGL ES 2 context and a window surface on the given
 * SurfaceTexture, then draws frames until isRunning is cleared. Each frame drains queued Runnables
 * from the queue's TaskMap, calls the listener's onResume to draw and swaps buffers. When paused
 * or in render mode 0 it waits on lock after a frame, so another thread must notify lock to get
 * the next one. EGL objects are released when the loop ends.
 */
package app.effect2;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.GLUtils;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import app.config4.TimestampStore;
import app.belteza.listeners.TaggedCallback;
import app.task.TaskMap;

/**
 * EGL 线程类，创建 openGL环境
 */
public final class RenderThread extends Thread {
    public boolean isRunning = true;//线程一直运行
    public EGL10 egl;//egl对象
    public EGLDisplay display = EGL10.EGL_NO_DISPLAY;//egl显示对象 初始化为无效值
    public EGLSurface surface = EGL10.EGL_NO_SURFACE;//表面对象，相当于窗口对象
    public EGLContext eglContext = EGL10.EGL_NO_CONTEXT;//显示上下文对象
    /**
     * Its target is used as a TaskMap of pending Runnables; other threads must add to it while
     * synchronized on that map, as run() drains it under the same lock.
     */
    public final TaggedCallback queue = new TaggedCallback(6);
    public boolean isPause = false;//当前线程是否暂停的标志 默认false
    public final Object lock = new Object();//锁对象
    public SurfaceTexture surfaceTexture;//需要操作的 SurfaceTexture
    public final TaskMap taskMap = new TaskMap();//运行任务 MAP
    public int renderMode = 1;//默认渲染模式为 1-主动渲染
    public RenderListener listener;//渲染监听对象

    /**
     * Texture and listener are set only when both are non-null; otherwise both fields stay null.
     */
    public RenderThread(SurfaceTexture tex, RenderListener listener) {
        if (tex == null || listener == null) {
            final ArrayList dockers = TimestampStore.entries;
        } else {
            this.surfaceTexture = tex;
            this.listener = listener;
        }
    }

    /* 释放EGL资源 */
    public final void release() {
        if (egl != null) {
            if (display != EGL10.EGL_NO_DISPLAY) {
                egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                if (eglContext != EGL10.EGL_NO_CONTEXT) {
                    egl.eglDestroyContext(display, eglContext);
                }

                if (surface != EGL10.EGL_NO_SURFACE) {
                    egl.eglDestroySurface(display, surface);
                }

                egl.eglTerminate(display);
            }

            display = EGL10.EGL_NO_DISPLAY;
            eglContext = EGL10.EGL_NO_CONTEXT;
            surface = EGL10.EGL_NO_SURFACE;
        }

        surfaceTexture = null;
        listener = null;
        taskMap.clear();
    }

    /* 线程循环等待 */
    public final void waitForSignal() {
        // Returns after another thread calls notify or notifyAll on lock; an interrupt only prints
        // its stack trace and returns, so the render loop goes on.
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void run() {
        egl = (EGL10) EGLContext.getEGL();
        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        // Setup failures before context creation throw out of run() before the loop starts, so
        // release() is not reached for them.
        if (display == EGL10.EGL_NO_DISPLAY) {
            throw new RuntimeException("eglGetdisplay failed : " + GLUtils.getEGLErrorString(egl.eglGetError()));
        }

        // eglInitialize writes the EGL major and minor version into these two slots.
        int[] version = new int[2];
        if (!egl.eglInitialize(display, version)) {
            throw new RuntimeException("eglInitialize failed : " + GLUtils.getEGLErrorString(egl.eglGetError()));
        }

        //选择配置
        int[] configAttribs = {
                EGL10.EGL_BUFFER_SIZE, 32,
                EGL10.EGL_ALPHA_SIZE, 8,
                EGL10.EGL_BLUE_SIZE, 8,
                EGL10.EGL_GREEN_SIZE, 8,
                EGL10.EGL_RED_SIZE, 8,
                EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
                EGL10.EGL_NONE
        };
        // Requests at most one config matching RGBA8888, ES2-renderable, window surfaces; only
        // configs[0] is used below.
        int[] numConfigs = new int[1];
        EGLConfig[] configs = new EGLConfig[1];
        if (!egl.eglChooseConfig(display, configAttribs, configs, configs.length, numConfigs)) {
            throw new RuntimeException("eglChooseConfig failed : " + GLUtils.getEGLErrorString(egl.eglGetError()));
        }

        //创建 OpenGL 上下文
        int[] contextAttribs = {
                EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
                EGL14.EGL_NONE
        };
        // Client version 2 matches the ES2 bit requested in the config.
        eglContext = egl.eglCreateContext(display, configs[0], EGL10.EGL_NO_CONTEXT, contextAttribs);

        //创建 surface 渲染表面
        surface = egl.eglCreateWindowSurface(display, configs[0], surfaceTexture, null);//需要使用 surfaceTexture 创建
        // Context and surface failures are checked together; the error code is read before
        // release() so later EGL calls cannot overwrite it.
        if (surface == EGL10.EGL_NO_SURFACE || eglContext == EGL10.EGL_NO_CONTEXT) {
            int error = egl.eglGetError();
            release();
            if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                throw new RuntimeException("eglCreateWindowSurface returned  EGL_BAD_NATIVE_WINDOW. ");
            }
            throw new RuntimeException("eglCreateWindowSurface failed : " + GLUtils.getEGLErrorString(error));
        }

        //绑定 surface
        if (!egl.eglMakeCurrent(display, surface, surface, eglContext)) {
            // Same order as above: capture the error, release, then throw.
            int error = egl.eglGetError();
            release();
            throw new RuntimeException("eglMakeCurrent failed : " + GLUtils.getEGLErrorString(error));
        }

        // Without a listener nothing is drawn and the thread goes straight to release() and ends.
        if (listener != null) {
            listener.onStart();

            // One pass is one frame: run pending tasks, draw, swap, then maybe wait.
            while (isRunning) {
                //执行并移除排队的任务
                synchronized ((TaskMap)queue.target) {
                    ((TaskMap)queue.target).entrySet().removeIf(new CellStyleFilter(0));
                }

                // The per-frame draw hook, called with the context current on this thread.
                listener.onResume();
                egl.eglSwapBuffers(display, surface);

                // Pause takes priority; in mode 1 with no pause the loop goes on to the next frame
                // without waiting.
                if (isPause) {
                    //主动暂停线程
                    waitForSignal();
                } else {
                    if (renderMode == 0) {
                        //手动渲染，渲染后暂停
                        waitForSignal();
                    }
                }
            }
        }

        //结束，释放资源
        release();
    }
}
