package com.selvivex.base.wallpaper;

import android.app.KeyguardManager;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.service.wallpaper.WallpaperService;

/**
 * Live wallpaper service base: each engine hosts a GLSurfaceView on the engine's surface and
 * drives a {@link TWPBaseRender} with the wallpaper events (visibility, offsets, zoom, touch,
 * keyguard). Subclasses say which renderer the engine uses.
 */
public abstract class TWPWallpaperServices extends WallpaperService {
    /** Application context, kept once the service has been created in this process. */
    private static volatile Context sContext;

    /**
     * True when the live wallpaper set on the device is this app's own (WallpaperManager names
     * our package). Uses the service's context, or the application's before the service exists.
     */
    public static boolean isRunning() {
        Context context = sContext != null ? sContext : com.selvivex.belteza.App.instance;
        if (context == null) {
            return false;
        }
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info != null && context.getPackageName().equals(info.getPackageName());
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }

    /** The renderer a new engine draws with. */
    public abstract TWPBaseRender createRenderer();

    /**
     * One wallpaper instance. The GL view is an inner class so that its holder is the engine's
     * surface holder; the view's GL thread then draws into the wallpaper surface.
     */
    public class WallpaperEngine extends Engine {
        /** 0 before any engine exists, 1 engine created, 2 surface ready. */
        public static int initState;

        public TWPBaseRender renderer;
        public WallpaperGLSurfaceView glSurfaceView;
        public boolean paused = true;

        /** GLSurfaceView whose holder is the wallpaper surface. */
        public class WallpaperGLSurfaceView extends GLSurfaceView {
            public WallpaperGLSurfaceView(Context context) {
                super(context);
            }

            @Override
            public SurfaceHolder getHolder() {
                return getSurfaceHolder();
            }

            /** Stops the GL thread. */
            public void release() {
                super.onDetachedFromWindow();
            }
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            initState = 1;
            renderer = createRenderer();
            renderer.inApp = false;
            renderer.keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            glSurfaceView = new WallpaperGLSurfaceView(TWPWallpaperServices.this);
            glSurfaceView.setEGLContextClientVersion(3);
            glSurfaceView.setPreserveEGLContextOnPause(true);
            glSurfaceView.setRenderer(renderer);
            glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            renderer.mSurface = glSurfaceView;
            setTouchEventsEnabled(true);
            setOffsetNotificationsEnabled(true);
        }

        public TWPBaseRender getRenderer() {
            return renderer;
        }

        /** Pauses the GL view and the renderer's loop and timers-driven redraws. */
        public void pause() {
            if (paused) {
                return;
            }
            paused = true;
            if (glSurfaceView != null) {
                glSurfaceView.onPause();
            }
            if (renderer != null) {
                renderer.onPause();
            }
        }

        /** Resumes the GL view and renderer and syncs the keyguard state. */
        public void resume() {
            if (!paused) {
                return;
            }
            paused = false;
            if (glSurfaceView != null) {
                glSurfaceView.onResume();
            }
            if (renderer != null) {
                renderer.onResume();
                renderer.checkLockState();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                resume();
            } else {
                pause();
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            initState = 2;
        }

        @Override
        public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep,
                                     int xPixelOffset, int yPixelOffset) {
            super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
            final float offset = xOffset;
            final float step = xOffsetStep;
            if (renderer != null) {
                renderer.queueTask(new Runnable() {
                    @Override
                    public void run() {
                        renderer.onOffsetChanged(offset, step);
                    }
                });
                renderer.requestRender();
            }
        }

        @Override
        public void onZoomChanged(float zoom) {
            super.onZoomChanged(zoom);
            final float progress = zoom;
            if (renderer != null) {
                renderer.queueTask(new Runnable() {
                    @Override
                    public void run() {
                        renderer.onZoom(progress);
                    }
                });
                renderer.requestRender();
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            super.onTouchEvent(event);
            if (renderer != null && event != null) {
                renderer.dispatchTouch(event);
            }
        }

        @Override
        public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
            if (renderer != null) {
                if (WallpaperManager.COMMAND_TAP.equals(action)) {
                    renderer.requestRender();
                }
            }
            return super.onCommand(action, x, y, z, extras, resultRequested);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (renderer != null) {
                renderer.onDestroy();
            }
            if (glSurfaceView != null) {
                glSurfaceView.release();
            }
            initState = 0;
        }
    }
}
