/*
 * Lock-screen TWPBaseRender that owns an EffectController2 and passes zoom, sensor, touch, offset,
 * lock, pause and screen events to it. onSurfaceChanged compares the current EGL context and size
 * with the saved width, height and eglContext. On the first surface it creates the engine. When
 * the context changed it deletes and rebuilds the engine, and when only the size changed it
 * recreates the effects. Reloads are posted as RenderTask or queueTask runnables. onDrawFrame and
 * handleSensorEvent use the engine and its effects without null checks, so they rely on
 * onSurfaceChanged having built them.
 */
package app.wallpaper.effects;

import app.effect3.EffectManager;
import app.effect3.MultiPassEffect;
import app.effect3.PassEffect;
import app.render.effects.DockSpecularLayer;
import app.render2.VideoHomeEffect;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.base.wallpaper.ZoomMode;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;

import android.hardware.SensorEvent;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public final class LockScreenRenderer extends TWPBaseRender {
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
    public int width;
    public int height;
    public EGLContext eglContext;

    /**
     * Deletes the engine but leaves the field set; the context-change path replaces it right
     * afterwards.
     */
    private void delete() {
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            effectController2.delete();
        }
    }

    @Override
    public final void onZoom(float progress) {
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            HomeBaseEffect homeEffect = effectController2.homeEffect;
            if (homeEffect != null) {
                ZoomMode.ZoomModeEnum zoomMode = homeEffect.zoomMode;
                // MODE_NONE skips both the wallpaper scaling and the dock fade.
                if (zoomMode != ZoomMode.ZoomModeEnum.MODE_NONE) {
                    float scale;
                    if (zoomMode == ZoomMode.ZoomModeEnum.MODE_1) {
                        float remaining = 1.0f - progress;
                        // Eases from about 1.143 down to 1.0. At progress 0, remaining is 1,
                        // giving 2 - (-0.3/7 + 0.9) ≈ 1.143. At progress 1, remaining is 0, giving
                        // 2 - (0.1 + 0.9) = 1.0.
                        scale = 2.0f - ((1.0f - remaining * remaining - 0.3f) * 0.14285715f + 0.9f);
                    } else {
                        // Every other mode scales linearly, from 1.0 at progress 0 to 1.08 at
                        // progress 1.
                        scale = progress * 0.08f + 1.0f;
                    }
                    if (homeEffect.wpZoomApply) {
                        effectController2.homeEffect.setTint(scale);
                        effectController2.renderer.requestRender();
                        // Both the engine's renderer and this renderer are asked to redraw.
                        requestRender();
                    }
                    if (homeEffect.dockZoomApply) {
                        // The dock fades out over the first 0.03 of extra scale, and the value is
                        // raised to the fourth power. For example, scale 1.015 gives 0.5, so alpha
                        // is 0.0625. Scale 1.0 gives alpha 1, and scale 1.03 or more gives 0.
                        float fMin = Math.min(Math.max(1.0f - ((scale - 1.0f) / 0.03f), 0.0f), 1.0f);
                        float alpha = fMin * fMin * fMin * fMin;
                        EffectController2 controller = this.engine;
                        if (controller.dockEffect != null) {
                            DockSpecularLayer specularLayer = controller.dockEffect.fader;
                            if (specularLayer != null) {
                                specularLayer.setProgress(alpha);
                            }
                            controller.renderer.requestRender();
                        }
                        requestRender();
                    }
                }
            }
        }
    }

    @Override
    public final void handleSensorEvent(SensorEvent sensorEvent) {
        if (this.engine != null) {
            super.handleSensorEvent(sensorEvent);
            HomeBaseEffect homeEffect = this.engine.homeEffect;
            float[] accelerationValues = this.accelerationValues;
            // Tilt input is scaled down by 200 on x and 500 on y, and is applied only when the
            // home effect accepts accelerometer input. The dock and lock effects receive the raw
            // values.
            if (homeEffect.picAccelerometer) {
                homeEffect.applyTilt(accelerationValues[0] / 200.0f, accelerationValues[1] / 500.0f);
            }
            // dockEffect and lockEffect are used without null checks here.
            this.engine.dockEffect.applyMatrix(this.accelerationValues);
            this.engine.lockEffect.applyAcceleration(this.accelerationValues);
        }
    }

    @Override
    public final void onLockChanged(boolean locked) {
        EffectController2 effectController2 = this.engine;
        // Only the transition to unlocked does anything; locking returns at once.
        if (effectController2 == null || locked) {
            return;
        }

        MultiPassEffect multiPassEffect = effectController2.lockOverlay;

        // The overlay is enabled only if it has not already started.
        if (multiPassEffect != null && !multiPassEffect.started) {
            multiPassEffect.enabledFlag = true;
        }

        effectController2.setPlaying(true);
        effectController2.setOverlayActive(true);
        effectController2.setLockActive(false);
        // Called after the three setters, so it runs with the playing, overlay and lock states
        // already changed.
        effectController2.updateLayerFlags();
    }

    @Override
    public final void onTransition(float progress, boolean finished) {
        // A transition can start (engine resumed) before the surface has built the engine.
        if (this.engine != null) this.engine.setTransition(progress, finished);
    }

    @Override
    public final void checkLockState() {
        if (isLock) {
            // When the stored state is locked but the keyguard no longer restricts input, the
            // thread waits 60 ms before onUnlock runs. An interruption during that wait is
            // rethrown as a RuntimeException.
            if (!keyguardManager.inKeyguardRestrictedInputMode()) {
                try {
                    Thread.sleep(60L);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                onUnlock();
                return;
            }
        } else if (keyguardManager.inKeyguardRestrictedInputMode()) {
            // The reverse mismatch, stored unlocked while the keyguard restricts input, triggers
            // onLock.
            onLock();
            return;
        }
    }

    @Override
    public final void onDrawFrame(GL10 gl10) {
        super.onDrawFrame(gl10);
        // The engine is dereferenced without a check, so a frame drawn before onSurfaceChanged
        // would fail.
        this.engine.drawLayers(mTime, mElapsedTime, mDeltaTime);
    }

    @Override
    public final void onSurfaceChanged(GL10 gl10, int width, int height) {
        super.onSurfaceChanged(gl10, width, height);
        // The current context is compared with the one saved on the previous call to choose which
        // branch applies.
        EGLContext currentContext = EGL14.eglGetCurrentContext();
        EGLContext previousContext = this.eglContext;
        if (previousContext != null && !previousContext.equals(currentContext)) {
            // The GL context was recreated, so the effects are rebuilt for it
            delete();
            this.engine = new EffectController2(width, height, this, true);
            GLSurfaceView gLSurfaceView = this.mSurface;
            if (gLSurfaceView != null) {
                // Task 0 reloads the new engine's effects on the GL thread.
                gLSurfaceView.queueEvent(new RenderTask(this, 0));
            }
        } else if (previousContext == null) {
            if (this.engine == null) {
                this.engine = new EffectController2(width, height, this, true);
            }
            GLSurfaceView gLSurfaceView2 = this.mSurface;
            if (gLSurfaceView2 != null) {
                // Task 1 reloads only if the engine exists.
                gLSurfaceView2.queueEvent(new RenderTask(this, 1));
            }

            needInit = false;
        } else if (this.width != width || this.height != height) {
            // This branch runs only when the context is unchanged but the size differs. The
            // viewport is reset and the effects are recreated at the new size.
            GLES20.glViewport(0, 0, width, height);
            EffectController2 effectController2 = this.engine;
            if (effectController2 != null) {
                EffectManager effectManager = effectController2.layerGroup;
                if (effectManager != null) {
                    effectManager.createEffects(width, height);

                    int size = effectController2.layerGroup.effects.size();
                    for (int index = 0; index < size; index++) {

                        if (index < effectController2.layerGroup.effects.size()) {
                            PassEffect passEffect = (PassEffect) effectController2.layerGroup.effects.get(index);
                        }
                    }
                }
            }
        }
        // Recorded after every branch, so the next call compares against this surface.
        this.width = width;
        this.height = height;
        this.eglContext = currentContext;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        delete();
    }

    @Override
    public final void onSwipeStart() {
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            EffectManager effectManager = effectController2.layerGroup;
            if (effectManager != null) {
                // When a swipe starts, onEnd is called on every non-null effect in the layer
                // group.
                for (PassEffect passEffect : (List<PassEffect>) effectManager.effects) {

                    if (passEffect != null) {
                        passEffect.onEnd();
                    }
                }
            } else {
            }
        }
    }

    @Override
    public final void onSwipeEnd() {
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            EffectManager effectManager = effectController2.layerGroup;
            if (effectManager != null) {
                for (PassEffect passEffect : (List<PassEffect>) effectManager.effects) {

                }
            } else {
            }
        }
    }

    @Override
    public final void onUnlock() {
        super.onUnlock();
        // Running animations are stopped before the unlock animation starts, so only the new one
        // plays.
        stopAnimations();
        animateUnlock();
    }

    @Override
    public final void onLock() {
        super.onLock();
        stopAnimations();
        animateLock();
    }

    @Override
    public final void onOffsetChanged(float offset, float yOffset) {
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            // touchBlocked turns on the first time the offset is neither 0 nor 0.5, and nothing
            // here turns it off. Until then, offsets are not forwarded.
            if (!effectController2.touchBlocked && offset != 0.0f && offset != 0.5f) {
                effectController2.touchBlocked = true;
            }
            // Only a changed offset reaches the home effect, so a repeated value such as 0.25
            // after 0.25 is dropped.
            if (offset != effectController2.scrollProgress && effectController2.touchBlocked) {
                effectController2.scrollProgress = offset;
                effectController2.homeEffect.updateScroll(offset, yOffset);
                return;
            }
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
        // Resuming while unlocked replays the unlock animation.
        if (!isLock) {
            animateUnlock();
        }

        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            VideoHomeEffect renderLayer = effectController2.videoEffect;
            if (renderLayer != null) {
                renderLayer.resume();
            }
        }
    }

    @Override
    public final void onScreenOff() {
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            // Turning the screen off pauses the engine's layers; onScreenOn resumes them.
            effectController2.pauseLayers();
        }
    }

    @Override
    public final void onScreenOn() {
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            effectController2.resumeLayers();
        }
    }

    @Override
    public final void onTouch(MotionEvent motionEvent) {
        EffectController2 effectController2 = this.engine;
        if (effectController2 != null) {
            effectController2.handleTouch(motionEvent);
        }
    }
}
