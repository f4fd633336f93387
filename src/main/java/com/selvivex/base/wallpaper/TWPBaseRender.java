package com.selvivex.base.wallpaper;

import android.app.KeyguardManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import animation.Animation2;
import animation.AnimationHolder;
import animation.AnimationManager;

/**
 * GL renderer base shared by the live wallpaper engine (LockScreenRenderer) and the in-app
 * preview (WallpaperRenderer). It keeps the frame clock (mTime/mElapsedTime/mDeltaTime), an
 * optional continuous render loop at a frame rate, the keyguard lock/unlock transition, the
 * accelerometer, the picture auto-change and hourly online-update timers and the night-eye task.
 * Subclasses react through the hooks (onLock, onUnlock, onTransition, onZoom, onOffsetChanged,
 * onTouch, onScreenOn/Off, onPause/onResume/onDestroy, handleSensorEvent...).
 */
public class TWPBaseRender implements GLSurfaceView.Renderer, SensorEventListener {
    /** Called by the auto-change timer when the next picture is due. */
    public interface AutoChangeListener {
        void onAutoChange();
    }

    /** Called every minute while a dock effect watches for the night window. */
    public interface DockNightTimeCheckListener {
        void onNightTimeCheck();
    }

    /** Called by the online-update timer when a new online picture should be fetched. */
    public interface AutoUpdateOnlinePicListener {
        void onAutoUpdateOnlinePic();
    }

    /** Accelerometer reference name used by the picture parallax. */
    public static final String ACCELEROMETER_REF = "belteza_pic_accelerometer";
    /** Night-window check period. */
    public static final long NIGHT_CHECK_INTERVAL_MS = 60_000L;

    /** The surface this renderer draws into; null until the host attaches it. */
    public GLSurfaceView mSurface;
    /** True while the keyguard is shown. */
    public boolean isLock;
    /** True until the first onSurfaceChanged has built the engine. */
    public boolean needInit = true;
    /** True for the in-app preview, false for the live wallpaper. */
    public boolean inApp;
    /**
     * Frame clock in seconds: mRenderStartTime is the System.nanoTime()/1e9 of the first frame (0
     * until then; setting it to now and mLatestTime to 0 restarts the clock), mLatestTime the clock
     * value of the last frame.
     */
    public float mRenderStartTime;
    public float mLatestTime;
    /** Full-precision clock start in seconds, kept alongside mRenderStartTime. */
    private double renderStartSec;
    /** Seconds since the clock start, elapsed seconds of the running transition, seconds since the last frame. */
    public float mTime;
    public float mElapsedTime;
    public float mDeltaTime;
    /** Last accelerometer values, low-pass filtered. */
    public final float[] accelerationValues = new float[3];
    public KeyguardManager keyguardManager;
    public final AnimationManager animationManager = new AnimationManager();

    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    private SensorManagerWrapper sensorManager;


    // Continuous render loop
    private double frameRate = 30.0;
    private boolean continuous;
    private boolean paused;
    private final Runnable frameTicker = new Runnable() {
        @Override
        public void run() {
            if (!continuous || paused) {
                return;
            }
            requestRender();
            mainHandler.postDelayed(this, frameIntervalMs());
        }
    };

    // Lock / unlock transition
    private boolean transitionRunning;
    private boolean transitionLocking;
    private long transitionStartMs;
    private long transitionDurationMs;

    // Timers
    private AutoChangeListener autoChangeListener;
    private long autoChangeIntervalMs;
    private long autoChangeStartMs;
    private final Runnable autoChangeTicker = new Runnable() {
        @Override
        public void run() {
            autoChangeStartMs = SystemClock.uptimeMillis();
            AutoChangeListener listener = autoChangeListener;
            if (listener != null) {
                listener.onAutoChange();
            }
            if (autoChangeIntervalMs > 0) {
                mainHandler.postDelayed(this, autoChangeIntervalMs);
            }
        }
    };
    private AutoUpdateOnlinePicListener onlineUpdateListener;
    private long onlineUpdateIntervalMs;
    private final Runnable onlineUpdateTicker = new Runnable() {
        @Override
        public void run() {
            AutoUpdateOnlinePicListener listener = onlineUpdateListener;
            if (listener != null) {
                listener.onAutoUpdateOnlinePic();
            }
            if (onlineUpdateIntervalMs > 0) {
                mainHandler.postDelayed(this, onlineUpdateIntervalMs);
            }
        }
    };
    private DockNightTimeCheckListener nightTimeCheckListener;
    private final Runnable nightTimeTicker = new Runnable() {
        @Override
        public void run() {
            DockNightTimeCheckListener listener = nightTimeCheckListener;
            if (listener != null) {
                listener.onNightTimeCheck();
                mainHandler.postDelayed(this, NIGHT_CHECK_INTERVAL_MS);
            }
        }
    };
    private Runnable nightEyeTask;
    private final Runnable nightEyeTicker = new Runnable() {
        @Override
        public void run() {
            Runnable task = nightEyeTask;
            if (task != null) {
                task.run();
            }
        }
    };

    // ==================== rendering ====================

    /** Asks the surface for one frame. */
    public void requestRender() {
        GLSurfaceView surface = mSurface;
        if (surface != null) {
            surface.requestRender();
        }
    }

    /** Asks for a frame at once, dropping any throttling of the render loop. */
    public void requestRenderNow() {
        if (continuous && !paused) {
            mainHandler.removeCallbacks(frameTicker);
            mainHandler.postDelayed(frameTicker, frameIntervalMs());
        }
        requestRender();
    }

    /** Rebuilds the effects from the saved settings; subclasses with an engine override it. */
    public void reload() {
        requestRender();
    }

    /** Runs the task on the GL thread, or keeps it until a surface is attached. */
    public void queueTask(Runnable task) {
        GLSurfaceView surface = mSurface;
        if (surface != null) {
            surface.queueEvent(task);
        } else {
            synchronized (pendingTasks) {
                pendingTasks.add(task);
            }
        }
    }

    /** Turns the frame loop (one requestRender per 1000/frameRate ms) on or off. */
    public void setContinuousRender(boolean on) {
        continuous = on;
        mainHandler.removeCallbacks(frameTicker);
        if (on && !paused) {
            mainHandler.post(frameTicker);
        }
    }

    /** Sets the frame rate of the render loop and starts the loop. */
    public void setFrameRate(double fps) {
        if (fps > 0) {
            frameRate = fps;
        }
        setContinuousRender(true);
    }

    public double getFrameRate() {
        return frameRate;
    }

    private long frameIntervalMs() {
        return Math.max(1L, (long) (1000.0 / frameRate));
    }

    // ==================== GLSurfaceView.Renderer ====================

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        mRenderStartTime = 0f;
        mLatestTime = 0f;
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        runPendingTasks();
        double nowSec = System.nanoTime() / 1E09;
        if (mRenderStartTime <= 0f || mRenderStartTime != (float) renderStartSec) {
            renderStartSec = nowSec;
            mRenderStartTime = (float) nowSec;
            mLatestTime = 0f;
        }
        float t = (float) (nowSec - renderStartSec);
        mDeltaTime = Math.max(0f, t - mLatestTime);
        mLatestTime = t;
        mTime = t;
        stepTransition(SystemClock.uptimeMillis());
        for (Animation2 animation : new ArrayList<>(animationManager.animations)) {
            animation.update();
        }
    }

    private void runPendingTasks() {
        ArrayList<Runnable> tasks;
        synchronized (pendingTasks) {
            if (pendingTasks.isEmpty()) {
                return;
            }
            tasks = new ArrayList<>(pendingTasks);
            pendingTasks.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }

    // ==================== keyguard ====================

    /** Keyguard came up: starts the lock transition. */
    public void onLock() {
        isLock = true;
        onLockChanged(true);
    }

    /** Keyguard went away: starts the unlock transition. */
    public void onUnlock() {
        isLock = false;
        onLockChanged(false);
    }

    /** Compares isLock with the keyguard and calls onLock/onUnlock when they differ. */
    public void checkLockState() {
        KeyguardManager km = keyguardManager;
        if (km == null) {
            return;
        }
        boolean locked = km.isKeyguardLocked();
        if (locked && !isLock) {
            onLock();
        } else if (!locked && isLock) {
            onUnlock();
        }
    }

    /** Stops a running lock/unlock transition where it is. */
    public void stopAnimations() {
        transitionRunning = false;
    }

    /** Plays the lock transition (onTransition(progress, true)) over the short duration. */
    public void animateLock() {
        startTransition(true, AnimationHolder.SHORT_DURATION);
    }

    /** Plays the unlock transition (onTransition(progress, false)) over the long duration. */
    public void animateUnlock() {
        startTransition(false, AnimationHolder.LONG_DURATION);
    }

    private void startTransition(boolean locking, long durationMs) {
        transitionLocking = locking;
        transitionDurationMs = Math.max(1L, durationMs);
        transitionStartMs = SystemClock.uptimeMillis();
        transitionRunning = true;
        mElapsedTime = 0f;
        queueTask(new Runnable() {
            @Override
            public void run() {
                onTransition(0f, transitionLocking);
            }
        });
        requestRender();
    }

    private void stepTransition(long now) {
        if (!transitionRunning) {
            return;
        }
        long elapsed = now - transitionStartMs;
        mElapsedTime = elapsed / 1000.0f;
        float progress = Math.min(1.0f, elapsed / (float) transitionDurationMs);
        if (progress >= 1.0f) {
            transitionRunning = false;
        }
        onTransition(progress, transitionLocking);
        if (transitionRunning) {
            requestRender();
        }
    }

    public void onLockChanged(boolean locked) {
    }

    public void onTransition(float progress, boolean locking) {
    }

    // ==================== host events ====================

    /** Wallpaper zoom from the launcher (0 none, 1 fully zoomed out). */
    public void onZoom(float progress) {
    }

    public void onSwipeStart() {
    }

    public void onSwipeEnd() {
    }

    public void onOffsetChanged(float xOffset, float yOffset) {
    }

    public void onScreenOn() {
    }

    public void onScreenOff() {
    }

    public void onTouch(MotionEvent event) {
    }

    /** Forwards a touch from the host view to the GL thread. */
    public void dispatchTouch(final MotionEvent event) {
        final MotionEvent copy = MotionEvent.obtain(event);
        queueTask(new Runnable() {
            @Override
            public void run() {
                onTouch(copy);
                copy.recycle();
            }
        });
        requestRender();
    }

    /** Host paused: the frame loop stops and the surface pauses. */
    public void onPause() {
        paused = true;
        mainHandler.removeCallbacks(frameTicker);
    }

    /** Host resumed: the frame loop restarts if it was on. */
    public void onResume() {
        paused = false;
        if (continuous) {
            mainHandler.removeCallbacks(frameTicker);
            mainHandler.post(frameTicker);
        }
        requestRender();
    }

    /** Host destroyed: all timers and sensors are released. */
    public void onDestroy() {
        paused = true;
        continuous = false;
        mainHandler.removeCallbacks(frameTicker);
        stopAutoChange();
        stopOnlineUpdate();
        setNightTimeCheckListener(null);
        setNightEyeTask(null);
        if (sensorManager != null) {
            sensorManager.clearAllRefs();
            sensorManager.quit();
        }
        animationManager.animations.clear();
    }

    // ==================== sensors ====================

    private SensorManagerWrapper sensors() {
        if (sensorManager == null) {
            sensorManager = new SensorManagerWrapper(this);
        }
        return sensorManager;
    }

    /** The wrapper that counts sensor users, built on first use. */
    public SensorManagerWrapper getSensorManager() {
        return sensors();
    }

    public void startAccelerometer() {
        sensors().addGameRef(Sensor.TYPE_ACCELEROMETER, ACCELEROMETER_REF);
    }

    public void stopAccelerometer() {
        if (sensorManager != null) {
            sensorManager.removeRef(Sensor.TYPE_ACCELEROMETER, ACCELEROMETER_REF);
        }
        resetOffset();
    }

    /** Clears the tilt, so the parallax offset goes back to the centre. */
    public void resetOffset() {
        accelerationValues[0] = 0f;
        accelerationValues[1] = 0f;
        accelerationValues[2] = 0f;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        handleSensorEvent(event);
        requestRender();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Low-pass filters accelerometer values into accelerationValues (alpha 0.8). */
    public void handleSensorEvent(SensorEvent event) {
        if (event == null || event.values == null || event.sensor == null
                || event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        int n = Math.min(3, event.values.length);
        for (int i = 0; i < n; i++) {
            accelerationValues[i] = accelerationValues[i] * 0.8f + event.values[i] * 0.2f;
        }
    }

    // ==================== timers ====================

    /** Calls the auto-change listener every intervalSeconds seconds; 0 or less ("never") stops it. */
    public void startAutoChange(int intervalSeconds) {
        if (intervalSeconds <= 0) {
            stopAutoChange();
            return;
        }
        mainHandler.removeCallbacks(autoChangeTicker);
        autoChangeIntervalMs = intervalSeconds * 1000L;
        autoChangeStartMs = SystemClock.uptimeMillis();
        mainHandler.postDelayed(autoChangeTicker, autoChangeIntervalMs);
    }

    public void stopAutoChange() {
        autoChangeIntervalMs = 0;
        mainHandler.removeCallbacks(autoChangeTicker);
    }

    public void setAutoChangeListener(AutoChangeListener listener) {
        this.autoChangeListener = listener;
    }

    /** Fraction of the current auto-change interval that has passed (0..1), 0 when stopped. */
    public float getAutoChangeProgress() {
        if (autoChangeIntervalMs <= 0) {
            return 0f;
        }
        return Math.min(1f, (SystemClock.uptimeMillis() - autoChangeStartMs) / (float) autoChangeIntervalMs);
    }

    /** Calls the online-update listener every intervalSeconds seconds. */
    public void startOnlineUpdate(int intervalSeconds) {
        mainHandler.removeCallbacks(onlineUpdateTicker);
        onlineUpdateIntervalMs = Math.max(1, intervalSeconds) * 1000L;
        mainHandler.postDelayed(onlineUpdateTicker, onlineUpdateIntervalMs);
    }

    public void stopOnlineUpdate() {
        onlineUpdateIntervalMs = 0;
        mainHandler.removeCallbacks(onlineUpdateTicker);
    }

    public void setOnlineUpdateListener(AutoUpdateOnlinePicListener listener) {
        this.onlineUpdateListener = listener;
    }

    /** Starts (or with null stops) the once-a-minute night-window check of the dock. */
    public void setNightTimeCheckListener(DockNightTimeCheckListener listener) {
        mainHandler.removeCallbacks(nightTimeTicker);
        this.nightTimeCheckListener = listener;
        if (listener != null) {
            mainHandler.postDelayed(nightTimeTicker, NIGHT_CHECK_INTERVAL_MS);
        }
    }

    /**
     * Sets the task that re-applies the night eye protection; it runs once a minute later, and
     * re-arms itself through the effect that posted it. Null cancels it.
     */
    public void setNightEyeTask(Runnable task) {
        mainHandler.removeCallbacks(nightEyeTicker);
        this.nightEyeTask = task;
        if (task != null) {
            mainHandler.postDelayed(nightEyeTicker, NIGHT_CHECK_INTERVAL_MS);
        }
    }
}
