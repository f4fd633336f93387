/*
 * Builds a layered 3D lock-screen wallpaper from a depth-split photo, with a distorting clock
 * drawn between a far photo pass and a near pass. Setup happens in initSize, which creates the far
 * pass, the clock node and the near pass, then pushes the stored LockGen3DBean settings into them
 * and loads any cached layers through estimateDepth. Cached layers and depth values reach the GL
 * thread through a queued event, and updateLayers then splits the layer list at an index between
 * the far and near passes. The static helpers sharpen, mask, crop and segment a bitmap, and each
 * one posts a progress message on the RxBus. Preview, activation and animation callbacks start,
 * stop or pause the accelerometer tilt, and they record the state under the
 * "main_gen3d_accelerometer" key.
 */
package app.lock.effect;

import app.belteza.listeners.BackgroundTask2;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.ai.spatail.SpatialOpenCVNative;
import com.selvivex.belteza.bean.lock.LockGen3DBean;
import com.selvivex.belteza.dialog.DepthRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import imaging.BitmapTools;
import debug.DebugLog;
import app.image.ImageUtils;
import app.ui3.SoundManager;
import app.util.color.ColorUtils;
import app.effect3.BaseEffect;
import app.render.ClockDistortProgram;
import app.render.GlowProgram;
import app.camera.TrackballCamera;
import app.imagecache.GlResourceCache;
import app.imagecache.ShaderProgram;
import app.imagecache.Texture;
import app.vector.Vector2;
import app.vector.Vector3;
import app.lock.base.EffectConfigWriter;
import app.config4.AppStorage;
import app.config4.SharedServices;
import render.glass.AttribBinder;
import app.model.WallpaperItem;
import app.inpaint.InpaintHolder;
import app.inpaint.InpaintModel;
import layers.LayerData;
import layers.LayerList;
import depth.DepthEstimator;
import depth.DistributionSplit;
import depth.Gen3dCache;
import depth.TiltParallax;
import app.lockscreen.effects.ClockHandsNode;
import app.lockscreen.effects.Far3DPassNode;
import app.lockscreen.effects.MainPassNode;

/**
 * Lifecycle callbacks come from EffectConfigWriter. The GL nodes are null until initSize runs, and
 * most methods check them for null before use.
 */
public final class Gen3DWallpaperRender extends EffectConfigWriter {

    public final TWPBaseRender wallpaperRender;
    public Far3DPassNode photoRenderer;
    public MainPassNode clockRenderer;
    /**
     * Receives gyro data through applyAcceleration and is shared by both render passes that
     * initSize creates.
     */
    public TiltParallax accelerometerSensor;
    public LayerList layerManager;
    public ClockHandsNode clockLayer;
    public DepthEstimator segmenter;
    /**
     * Created lazily by estimateDepth and reused on later calls, with its cacheRoot replaced each
     * time.
     */
    public Gen3dCache depthEstimator;
    public boolean clockOpen;
    /**
     * Baseline clock radius taken from the last applied settings; applyProgress grows the radius
     * from this value and restores it afterwards.
     */
    public float clockRadiusBase;
    /**
     * Set by onAnimationStop and cleared by onPreviewStart; while it is true, applyAcceleration
     * drops gyro input.
     */
    public boolean accelerometerPaused;
    /**
     * Single-thread executor created in initSize if it is absent or shut down, and shut down and
     * cleared in delete.
     */
    public ExecutorService workExecutor;

    public Gen3DWallpaperRender(TWPBaseRender env) {
        wallpaperRender = env;
    }

    // Loads the cached layers and depth values of the picture and hands them to the GL thread
    public final boolean estimateDepth(WallpaperItem cache) {
        if (depthEstimator == null) depthEstimator = new Gen3dCache();
        depthEstimator.cacheRoot = cache;
        // Returns false without decoding anything unless both the layer cache and the depth cache
        // exist for this item.
        if (!depthEstimator.hasAllLayers() || !depthEstimator.hasDepthCache()) return false;

        LayerData[] layers = depthEstimator.loadLayers();

        Bitmap depthBitmap = null;
        String path = depthEstimator.depthPath();
        if (path != null) {
            try {
                // A decode failure leaves depthBitmap null, and the depth computation below still
                // runs with that null bitmap.
                depthBitmap = ImageUtils.decodeSampledBitmap(path);
            } catch (Exception e) {
                depthBitmap = null;
            }
        }

        // The extra binder is passed only when segmenter exists, which initSize guarantees before
        // its own call to this method.
        float[] depthValues = BitmapTools.computeDepth(depthBitmap,
            segmenter != null ? new AttribBinder(this, 4) : null);

        if (photoRenderer != null) {
            float[] capturedDepth = depthValues;
            LayerData[] capturedLayers = layers;
            GLSurfaceView surface = wallpaperRender.mSurface;
            if (surface != null) {
                // The depth values and layers are handed to the GL thread here and the method
                // returns at once, so the bitmaps are left for that task to use.
                surface.queueEvent(new BackgroundTask2(this, capturedDepth, capturedLayers, 12));
                return true;
            }
        }

        // Reached only when no far pass or surface could take the layers, so their bitmaps are
        // recycled here because nothing else will consume them.
        if (layers != null) {
            for (LayerData layer : layers) {
                if (layer != null) recycleBitmap((Bitmap) layer.bitmap);
            }
        }
        return true;
    }

    public final void applyResult(DistributionSplit split, LayerData[] layers, float[] allValues) {
        if (allValues != null && allValues.length > 0) {
            for (int j = 0; j < Math.min(3, allValues.length); j++) {
                String.format("%.3f", allValues[j]);
            }
            for (int j = Math.max(3, allValues.length - 3); j < allValues.length; j++) {
                String.format("%.3f", allValues[j]);
            }
        }
        // Values and layers must be set before updateLayers, because updateLayers reads its ranges
        // from layerManager.
        layerManager.applyValues(allValues);
        layerManager.setLayers(layers);
        updateLayers(split.splitIndex);
    }

    // Splits the depth values into far and near parts at the clock depth; a negative depth splits them in half
    public static DistributionSplit createDepthSplit(float[] values) {
        LockGen3DBean props = LockGen3DBean.get();
        int splitIdx;
        if (props.isClockOpen) {
            splitIdx = props.clockDepth;
        } else {
            splitIdx = 0;
        }
        // A closed clock gives index 0, so the far part is empty and every value is near. An open
        // clock is clamped to the array: with 10 values and clockDepth 14 the index becomes 10, so
        // all values are far and none are near.
        if (splitIdx >= 0) {
            if (values != null && values.length != 0) {
                splitIdx = Math.max(0, Math.min(values.length, splitIdx));
                float[] far = Arrays.copyOfRange(values, 0, splitIdx);
                float[] near = Arrays.copyOfRange(values, splitIdx, values.length);
                DistributionSplit split = new DistributionSplit(far, near, splitIdx);
                split.toString();
                DebugLog.logValues("远景", far);
                DebugLog.logValues("近景", near);
                return split;
            }
            // Null or empty input yields no split when the index is not negative.
            return null;
        }
        // A negative clock depth splits at the middle: with 7 values, half is 3, so there are 3
        // far values and 4 near ones.
        if (values == null) return null;
        int half = values.length / 2;
        if (values.length == 0) return null;
        splitIdx = Math.max(0, Math.min(values.length, half));
        float[] far = Arrays.copyOfRange(values, 0, splitIdx);
        float[] near = Arrays.copyOfRange(values, splitIdx, values.length);
        DistributionSplit split = new DistributionSplit(far, near, splitIdx);
        split.toString();
        DebugLog.logValues("远景", far);
        DebugLog.logValues("近景", near);
        return split;
    }

    public static Bitmap resizeBitmap(Bitmap src) {
        String msg = "Generating\u2014Step2..";
        RxBus.getInstance().send(18, msg);
        System.currentTimeMillis();
        // The crop threshold sits 70% of the way from the minimum to the maximum depth. For
        // example, min 20 and max 220 give 20 + 0.7 × 200 = 160. The clamp leaves the constant 0.7
        // unchanged.
        DepthRange depthRange = BitmapTools.analyzeDepth(src);
        float ratio = Math.max(0.0f, Math.min(1.0f, 0.7f));
        int threshold = (int) (depthRange.min + ratio * (depthRange.max - depthRange.min));
        depthRange.toString();
        Bitmap result = BitmapTools.cropToDepth(src, threshold);
        if (result != null) {
            Bitmap finalBmp = result;
            // The source is recycled only when cropping produced a distinct bitmap, so a crop that
            // returns src in place is not freed.
            if (result != src) {
                recycleBitmap(src);
            }
            System.currentTimeMillis();
            return finalBmp;
        }
        // A null crop result falls back to the untouched source.
        return src;
    }

    public static Bitmap generateForegroundMask(Bitmap src) {
        Bitmap mask;
        String msg = "Generating\u2014Step1.";
        RxBus.getInstance().send(18, msg);
        System.currentTimeMillis();
        try {
            InpaintModel model = InpaintHolder.INSTANCE;
            // The model is initialised lazily, and a failed initialisation takes the same failure
            // path as a processing exception.
            if (!model.ready) {
                if (!model.initialize()) {
                    throw new Exception("AI model init failed");
                }
            }
            mask = model.process(src);
        } catch (Exception e) {
            // On failure, event 19 is posted and the method returns null in place of a mask.
            RxBus.getInstance().send(19, "Generate failed");
            mask = null;
        } finally {
            // The model is released after every call, whether it succeeded or failed, so the next
            // call initialises it again.
            InpaintHolder.INSTANCE.release();
        }
        System.currentTimeMillis();
        if (mask != null) {
            // The alpha mask is dilated with size 15. If dilation succeeds, the undilated mask is
            // recycled, and if it returns null, the raw mask is returned instead.
            Bitmap dilated = SpatialOpenCVNative.dilateAlphaMask(mask, 15);
            if (dilated != null) {
                Bitmap old = mask;
                mask = dilated;
                recycleBitmap(old);
                return mask;
            }
            return mask;
        }
        return mask;
    }

    public final LayerData[] segmentLayers(Bitmap src, Bitmap mask) {
        String msg = "Generating\u2014Step3...";
        RxBus.getInstance().send(18, msg);
        System.currentTimeMillis();
        LayerData[] layers = DepthEstimator.splitLayers(src, mask);
        System.currentTimeMillis();
        return layers;
    }

    public final Bitmap prepareBitmap(Bitmap src) {
        RxBus.getInstance().send(18, "Generating");
        System.currentTimeMillis();
        Bitmap result;
        // A recycled source yields null and is not processed.
        if (src.isRecycled()) result = null;
        else {
            result = SpatialOpenCVNative.sharpenBitmap(src);
        }
        System.currentTimeMillis();
        return result;
    }

    public static void recycleBitmap(Bitmap bmp) {
        // Skips null and already recycled bitmaps, so it can be called twice on the same bitmap.
        if (bmp != null && !bmp.isRecycled()) bmp.recycle();
    }

    // Layers before the split index go to the far pass, the rest to the near pass
    public final void updateLayers(int splitIdx) {
        if (photoRenderer != null) {
            // The far pass gets layers in [0, splitIdx) and the near pass below gets [splitIdx,
            // size). With 12 layers and an index of 5, for example, the far pass gets 0–4 and the
            // near pass gets 5–11.
            List far = layerManager.getLayerRange(0, splitIdx);
            List farAlt = layerManager.getAltLayerRange(0, splitIdx);
            far.size();
            ArrayList farLayers = photoRenderer.pending;
            // Existing lists are cleared and refilled in place, so any holder of the pending and
            // ready lists sees the new contents.
            farLayers.clear();
            farLayers.addAll(far);
            ArrayList farAltLayers = photoRenderer.ready;
            farAltLayers.clear();
            farAltLayers.addAll(farAlt);
            // The bundle gets its own copy-on-write snapshot, and the dirty flag marks the
            // renderer for a rebuild.
            CopyOnWriteArrayList farCopy = new CopyOnWriteArrayList<>(far);
            photoRenderer.bundle.renderers = farCopy;
            photoRenderer.renderer.dirty = true;
            far.isEmpty();
            far.size();
        }

        if (clockRenderer != null) {
            List near = layerManager.getLayerRange(splitIdx, ((ArrayList) layerManager.layers).size());
            List nearAlt = layerManager.getAltLayerRange(splitIdx, ((ArrayList) layerManager.layers).size());
            near.size();
            ArrayList nearLayers = clockRenderer.pending;
            nearLayers.clear();
            nearLayers.addAll(near);
            ArrayList nearAltLayers = clockRenderer.ready;
            nearAltLayers.clear();
            nearAltLayers.addAll(nearAlt);
            CopyOnWriteArrayList nearCopy = new CopyOnWriteArrayList<>(near);
            clockRenderer.bundle.renderers = nearCopy;
            clockRenderer.renderer.dirty = true;
            near.isEmpty();
            near.size();
            ((ArrayList) layerManager.layers).size();
        }
    }

    @Override
    public final void applyLockGen3D(LockGen3DBean props) {
        int clockPos;
        boolean isClockOpen = props.isClockOpen;
        if (clockLayer != null) {
            ClockHandsNode clock = clockLayer;
            // The radius is also stored as clockRadiusBase, the baseline that applyProgress scales
            // from.
            float glassHeight = clockRadiusBase = props.clockRadius;
            float offsetY = props.clockPosY;
            // Each uniform write sets needsUpload so the changed value is sent to the shader.
            ClockDistortProgram program = clock.hands;
            if (program != null) {
                program.clockPosY = offsetY;
                program.needsUpload = true;
            }
            if (program != null) {
                program.clockRadius = glassHeight;
                program.needsUpload = true;
            }
            float strength = props.clockBrightness;
            if (program != null) {
                program.brightness = strength;
                program.needsUpload = true;
            }
            float exposure = props.clockSaturation;
            if (program != null) {
                program.saturation = exposure;
                program.needsUpload = true;
            }
            int color = props.clockColor;
            if (program != null) {
                // The packed colour is split into red, green and blue channels of the glass
                // colour.
                program.glassColor[0] = ColorUtils.redChannel(color);
                clock.hands.glassColor[1] = ColorUtils.greenChannel(color);
                clock.hands.glassColor[2] = ColorUtils.blueChannel(color);
                clock.hands.needsUpload = true;
            }
            clockLayer.enabled = props.isClockOpen;
        }
        // With the clock closed, the near pass clears and the far pass and clock node are
        // disabled.
        if (clockRenderer != null) clockRenderer.needsClear = !isClockOpen;
        if (photoRenderer != null) {
            BaseEffect bg = photoRenderer;
            bg.enabled = props.isClockOpen;
        }
        clockOpen = isClockOpen;
        // The layers are regrouped only when layers exist and both passes are built.
        if (layerManager != null && !((ArrayList) layerManager.layers).isEmpty()) {
            if (photoRenderer != null && clockRenderer != null) {
                if (clockOpen) {
                    clockPos = props.clockDepth;
                } else {
                    clockPos = 0;
                }
                // The split index here differs from createDepthSplit. A closed clock gives 0, a
                // negative depth becomes 9, and the result is capped at 18, so a clockDepth of 25
                // splits at 18.
                if (clockPos < 0) clockPos = 9;
                int splitIdx = Math.min(18, clockPos);
                updateLayers(splitIdx);
            }
        }
    }

    public final void updateClockSound(LockGen3DBean props) {
        if (props == null) return;
        if (clockLayer == null) return;
        ClockHandsNode node = clockLayer;
        int clockSound = props.clockSound;
        // The frame field holds the last applied sound choice, so an unchanged setting does not
        // reload audio.
        if (node.frame == clockSound) return;
        node.frame = clockSound;
        try {
            SoundManager soundManager = SharedServices.helper;
            // The previous clip is unloaded before loading. Choice 1 or 2 picks a clip and turns
            // on ticking, and any other value turns ticking off.
            soundManager.unload2();
            if (clockSound == 1) {
                soundManager.load2("audio/clock1.m4a");
                node.tickEnabled = true;
            } else if (clockSound == 2) {
                soundManager.load2("audio/clock2.m4a");
                node.tickEnabled = true;
            } else {
                node.tickEnabled = false;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPreviewStart() {
        // Resumes gyro input that onAnimationStop paused, and asks the clock node to resync.
        accelerometerPaused = false;
        if (clockLayer != null) clockLayer.pendingSync = true;
        wallpaperRender.startAccelerometer();
        AppStorage.getIdCache().putBoolean("main_gen3d_accelerometer", true);
    }

    @Override
    public final void onPreviewStop() {
        if (clockLayer != null) {
            ClockHandsNode clock = clockLayer;
            clock.soundEnabled = true;
            clock.pendingSync = true;
        }
    }

    @Override
    public void delete() {
        super.delete();
        // Clears the accelerometer flag, frees GL resources held for this renderer, stops the
        // worker and releases the layers.
        AppStorage.getIdCache().putBoolean("main_gen3d_accelerometer", false);
        GlResourceCache.INSTANCE.releaseAll(this);
        if (workExecutor != null && !workExecutor.isShutdown()) {
            workExecutor.shutdown();
            workExecutor = null;
        }
        if (layerManager != null) layerManager.release();
    }

    @Override
    public final void updateCurrentItem(WallpaperItem cache) {
    }

    @Override
    public final void onActivate() {
        boolean dockParticleAcc;
        if (clockLayer != null) clockLayer.soundEnabled = false;
        if (wallpaperRender != null) {
            // The accelerometer is stopped only when neither the picture nor the dock particle
            // setting still needs it.
            boolean img = AppStorage.getIdCache().getBoolean("pic_accelerometer", false);
            dockParticleAcc = AppStorage.getIdCache().getBoolean("dock_particle_accelerometer", false);
            if (img == false) {
                if (dockParticleAcc == false) {
                    wallpaperRender.stopAccelerometer();
                    AppStorage.getIdCache().putBoolean("main_gen3d_accelerometer", false);
                }
            }
        }
    }

    @Override
    public final void onAnimationStop() {
        // Pauses tilt input until the next onPreviewStart.
        accelerometerPaused = true;
        if (clockLayer != null) clockLayer.soundEnabled = false;
    }

    @Override
    public final void applyAcceleration(float[] gyro) {
        if (!accelerometerPaused) {
            if (accelerometerSensor != null) accelerometerSensor.applyGyro(gyro);
        }
    }

    /**
     * Passes the offset through unchanged.
     */
    @Override
    public final float getTransitionValue(float offset) {
        return offset;
    }

    @Override
    public final void applyProgress(float offset, boolean pan) {
        if (clockLayer != null) {
            ClockDistortProgram program = clockLayer.hands;
            program.rate = offset;
            // While panning, the radius grows by a tenth of the offset: a base of 0.3 with an
            // offset of 0.5 gives 0.35. Otherwise the radius is restored to the base.
            if (pan) {
                float baseline = clockRadiusBase;
                float current = baseline + offset * 0.1F;
                if (program != null) {
                    program.clockRadius = current;
                    program.needsUpload = true;
                }
            } else {
                float baseline = clockRadiusBase;
                if (program != null) {
                    program.clockRadius = baseline;
                    program.needsUpload = true;
                }
            }
        }
        GlowProgram params = clockRenderer.uniforms;
        if (params != null) {
            // The glow rate follows the offset, except during a pan, when it is held at 0.
            if (pan) {
                params.rate = 0.0f;
                return;
            }
            params.rate = offset;
        }
    }

    @Override
    public final int getShortDuration() {
        return 260;
    }

    @Override
    public final int getLongDuration() {
        return 800;
    }

    /**
     * Builds the scene in a fixed order: far pass, clock node, near pass. The clock shader samples
     * the far pass texture as uMainTex, so the clock node must come after photoRenderer.
     */
    @Override
    public final void initSize(int w, int h) {
        segmenter = new DepthEstimator(24);
        accelerometerSensor = new TiltParallax();
        layerManager = new LayerList(this);
        TrackballCamera trackball = new TrackballCamera();
        Vector3 cam = trackball.position;
        trackball.resetViewport(w, h);
        trackball.setDistance(0.0);
        cam.x = 0.0;
        cam.y = 0.0;
        cam.z = 0.0;
        trackball.update();
        trackball.invertDrag = true;
        trackball.autoSpin = true;
        trackball.update();
        // The spin vector (0, 0, −6.95) is stored and also copied into the camera position.
        cam.set(trackball.spin = new Vector3(0.0, 0.0, -6.95F));
        trackball.update();
        trackball.invertDrag = true;
        if (!trackball.dragging) {
            Vector2 rotateVelocity = trackball.startPoint;
            // The factor 0.0 makes speed 0, so both drag velocity vectors start at zero before
            // dragging is set.
            double speed = trackball.sensitivity * 0.0F / 10.0F;
            rotateVelocity.x = speed;
            rotateVelocity.y = speed;
            Vector2 panVelocity = trackball.endPoint;
            panVelocity.x = speed;
            panVelocity.y = speed;
            trackball.dragging = true;
        }
        photoRenderer = new Far3DPassNode(w, h, accelerometerSensor, trackball);
        addEffect(photoRenderer);
        LockGen3DBean store = LockGen3DBean.get();
        clockOpen = store.isClockOpen;
        clockLayer = new ClockHandsNode();
        Texture bgTex = photoRenderer.pass.getTexture();
        ShaderProgram shader = clockLayer.hands;
        if (shader != null) {
            shader.setTexture("uMainTex", bgTex);
        }
        addEffect(clockLayer);
        ClockDistortProgram program = clockLayer.hands;
        float posY = store.clockPosY;
        if (program != null) {
            program.clockPosY = posY;
            program.needsUpload = true;
        }
        float glassHeight = store.clockRadius;
        if (program != null) {
            program.clockRadius = glassHeight;
            program.needsUpload = true;
        }
        clockRenderer = new MainPassNode(accelerometerSensor, trackball);
        addEffect(clockRenderer);
        clockRenderer.needsClear = !store.isClockOpen;
        // A new executor is made only if none exists or the old one was shut down, so a repeated
        // initSize reuses a live executor.
        if (workExecutor == null || workExecutor.isShutdown()) {
            workExecutor = Executors.newSingleThreadExecutor();
        }
        try {
            // A missing native library is ignored here.
            System.loadLibrary("native_inpaint");
        } catch (UnsatisfiedLinkError e) {
        }
        // The stored settings are applied only after all three nodes exist, because the layer
        // regrouping needs both passes.
        applyLockGen3D(store);
        updateClockSound(store);
        if (clockLayer != null) {
            float waveFreq = store.clockWaveFreq;
            ClockDistortProgram waveParams = clockLayer.hands;
            if (waveParams != null) {
                waveParams.distortFreq = waveFreq;
                waveParams.needsUpload = true;
            }
        }
        // Loads the cached layers and depth of the saved picture, if it has any, then starts tilt
        // input and records that it is running.
        WallpaperItem bean = store.localPicBean;
        estimateDepth(bean);
        wallpaperRender.startAccelerometer();
        AppStorage.getIdCache().putBoolean("main_gen3d_accelerometer", true);
    }
}
