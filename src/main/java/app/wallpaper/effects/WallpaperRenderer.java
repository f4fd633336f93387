/*
 * TWPBaseRender that creates an EffectController2 on the first surface change while needInit is
 * set, then calls reload to queue a rebuild of its effects. Frames, sensor readings, touches,
 * transitions, lock changes and pause or resume are forwarded to the engine. Each of these
 * handlers checks the engine and its effects for null first, so events that arrive before the
 * surface exists are dropped. onDestroy posts the teardown to the GL thread and waits up to 500 ms
 * for it.
 */
package app.wallpaper.effects;

import android.hardware.SensorEvent;
import android.view.MotionEvent;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import app.dock2.DockBaseEffect;
import app.belteza.listeners.BackgroundTask;
import app.effect3.MultiPassEffect;
import app.lock.base.EffectConfigWriter;
import app.render2.VideoHomeEffect;

public final class WallpaperRenderer extends TWPBaseRender {
    public EffectController2 engine;

    /** Rebuilds the effects from the saved settings on the GL thread, then redraws. */
    @Override
    public final void reload() {
        queueTask(new Runnable() {
            @Override
            public void run() {
                if (engine != null) {
                    engine.reloadEffects();
                }
            }
        });
        requestRender();
    }

    @Override
    public final void handleSensorEvent(SensorEvent sensorEvent) {
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            super.handleSensorEvent(sensorEvent);
            HomeBaseEffect homeEffect = effectController2.homeEffect;
            if (homeEffect != null) {
                float[] accelerationValues = this.accelerationValues;
                if (homeEffect.picAccelerometer) {
                    // Uses the same tilt scaling as the lock renderer: x is divided by 200 and y
                    // by 500.
                    homeEffect.applyTilt(accelerationValues[0] / 200.0f, accelerationValues[1] / 500.0f);
                }
            }
            DockBaseEffect dockEffect = effectController2.dockEffect;
            if (dockEffect != null) {
                dockEffect.applyMatrix(this.accelerationValues);
            }
            EffectConfigWriter lockEffect = effectController2.lockEffect;
            if (lockEffect != null) {
                lockEffect.applyAcceleration(this.accelerationValues);
            }
        }
    }

    @Override
    public final void onLockChanged(boolean locked) {
        EffectController2 effectController2 = this.engine;
        if (effectController2 == null || locked) {
            return;
        }

        MultiPassEffect multiPassEffect = effectController2.lockOverlay;

        // The overlay is enabled only if it has not yet started. The setters then run before
        // updateLayerFlags, as on the lock renderer.
        if (multiPassEffect != null && !multiPassEffect.started) {
            multiPassEffect.enabledFlag = true;
        }
        effectController2.setPlaying(true);
        effectController2.setOverlayActive(true);
        effectController2.setLockActive(false);
        effectController2.updateLayerFlags();
    }

    @Override
    public final void onTransition(float progress, boolean finished) {
        // Ignored until the engine exists.
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            effectController2.setTransition(progress, finished);
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl10) {
        super.onDrawFrame(gl10);
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            effectController2.drawLayers(mTime, mElapsedTime, mDeltaTime);
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl10, int width, int height) {
        super.onSurfaceChanged(gl10, width, height);
        // The engine is built only while needInit is set; later size changes just pass through the
        // base class.
        if (needInit) {
            if (this.engine == null) {
                this.engine = new EffectController2(width, height, this, true);
            }
            needInit = false;
            // Queues the first effect reload, which then runs on the GL thread.
            reload();
        }
    }

    @Override
    public final void onDestroy() {
        if (mSurface != null) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // The latch lets this thread wait up to 500 ms for the posted task. On timeout or
            // interruption it moves on to super.onDestroy regardless.
            mSurface.queueEvent(new BackgroundTask(10, this, countDownLatch));
            try {
                if (!countDownLatch.await(500L, TimeUnit.MILLISECONDS)) {
                }
            } catch (InterruptedException e) {
            }
        } else {
            // With no surface to post to, the engine is deleted directly and the field is cleared.
            EffectController2 effectController2 = this.engine;
            if (effectController2 != null) {
                effectController2.delete();
                this.engine = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public final void onUnlock() {
        super.onUnlock();
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            // Here unlocking pauses the engine's layers, while onLock resumes them.
            effectController2.pauseLayers();
        }
    }

    @Override
    public final void onLock() {
        super.onLock();
        stopAnimations();
        animateLock();
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            // Locking restarts the lock animation first and then resumes the layers.
            effectController2.resumeLayers();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            VideoHomeEffect renderLayer = effectController2.videoEffect;
            if (renderLayer != null) {
                renderLayer.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            VideoHomeEffect renderLayer = effectController2.videoEffect;
            if (renderLayer != null) {
                renderLayer.resume();
            }
        }
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        // Touch is forwarded only once the engine exists.
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            effectController2.handleTouch(motionEvent);
        }
    }
}
