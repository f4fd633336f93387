/*
 * Builds a parallax 3D lock-screen effect from a wallpaper that has been split into depth layers.
 * initSize creates the depth estimator, tilt sensor, layer list and a fixed trackball camera. It
 * then adds a Lock3DWindowNode scene and a ClockFaceNode pass that samples the scene's texture,
 * and loads the current lock picture. loadPicture reads the cached layers and depth image from
 * Gen3dCache and queues their upload on the GL thread. The static step methods report progress
 * over RxBus with code 18 and failure with code 19. Accelerometer offsets reach the tilt sensor
 * and the pass rotation only while not paused, and the "main_gen3d_accelerometer" flag in
 * AppStorage tracks whether this effect holds the accelerometer.
 */
package app.lock.effect;

import app.camera.TrackballCamera;
import app.config4.AppStorage;
import app.belteza.listeners.BackgroundTask2;
import app.lock.base.EffectConfigWriter;
import depth.DepthEstimator;
import app.image.ImageUtils;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import imaging.BitmapTools;
import app.inpaint.InpaintHolder;
import app.inpaint.InpaintModel;
import layers.LayerData;
import layers.LayerList;
import app.lockscreen.effects.ClockFaceNode;
import app.lockscreen.effects.Lock3DWindowNode;
import app.model.WallpaperItem;
import app.vector.Vector3;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.ai.spatail.SpatialOpenCVNative;
import com.selvivex.belteza.bean.lock.Lock3DWindowBean;
import com.selvivex.belteza.dialog.DepthRange;

import depth.Gen3dCache;
import depth.TiltParallax;

import render.glass.AttribBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Gen3dRender
extends EffectConfigWriter {
    /**
     * Host renderer, set once by the constructor; it supplies the GLSurfaceView for queued uploads
     * and starts or stops the accelerometer.
     */
    public final TWPBaseRender render;
    public Lock3DWindowNode scene;
    public ClockFaceNode effectPass;
    public Gen3dCache maskProcessor;
    public DepthEstimator depthEstimator;
    public TiltParallax tiltSensor;
    public LayerList layers;
    public ExecutorService executor;
    /**
     * Set by onAnimationStop and cleared by onActivate; while true, applyAcceleration drops every
     * offset.
     */
    public boolean paused;

    public Gen3dRender(TWPBaseRender render) {
        this.render = render;
    }

    /**
     * Step 1 — runs the inpaint model on the wallpaper and dilates the alpha mask of the result.
     * Returns {@code null} on failure.
     */
    public static Bitmap segmentForeground(Bitmap wallpaper) {
        RxBus.getInstance().send(18, "Generating—Step1.");
        long t0 = System.currentTimeMillis();
        Bitmap result;
        try {
            InpaintModel model = InpaintHolder.INSTANCE;
            // Initialization runs only when the model is not ready; a false result is turned into
            // an exception so the catch reports code 19 and the method returns null.
            if (!model.ready && !model.initialize()) {
                throw new Exception("AI model init failed");
            }
            result = model.process(wallpaper);
        } catch (Exception e) {
            RxBus.getInstance().send(19, "Generate failed");
            result = null;
        } finally {
            // The model is released after every call, whether processing succeeded or threw.
            InpaintHolder.INSTANCE.release();
        }
        long t1 = System.currentTimeMillis();
        if (result != null) {
            // When dilation returns a bitmap, the undilated result is recycled because only the
            // dilated one is returned; when it returns null, the undilated result is kept.
            Bitmap dilated = SpatialOpenCVNative.dilateAlphaMask(result, 15);
            if (dilated != null) {
                recycleBitmap(result);
                result = dilated;
            }
        }
        return result;
    }

    /**
     * Step 2 — resizes the bitmap with a value 70% of the way into its measured range.
     * The source is recycled when a new bitmap replaces it.
     */
    public static Bitmap enhanceBitmap(Bitmap src) {
        RxBus.getInstance().send(18, "Generating—Step2..");
        long t0 = System.currentTimeMillis();

        DepthRange range = BitmapTools.analyzeDepth(src);
        // Clamping the constant always yields 0.7. For example, with a measured range of 20 to 220
        // the depth is 200 * 0.7 + 20 = 160.
        float factor = Math.max(0.0f, Math.min(1.0f, 0.7F));
        int internalDepth = (int) ((range.max - range.min) * factor + range.min);
        range.toString();

        Bitmap result = BitmapTools.cropToDepth(src, internalDepth);
        if (result != null) {
            // The source is recycled only when a distinct bitmap came back; if cropToDepth
            // returned src itself, recycling it would destroy the result.
            if (result != src) recycleBitmap(src);
            long t1 = System.currentTimeMillis();
            return result;
        }
        // A null crop leaves the source unrecycled and returns it unchanged.
        return src;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Step 3 — splits the two bitmaps into layers.
     */
    public final LayerData[] buildLayers(Bitmap bg, Bitmap fg) {
        RxBus.getInstance().send(18, "Generating—Step3...");
        long t0 = System.currentTimeMillis();
        // depthEstimator is created in initSize, so this must not run before initSize.
        LayerData[] arr = depthEstimator.estimateLayers(bg, fg);
        long t1 = System.currentTimeMillis();
        return arr;
    }

    /**
     * Step 4 — sharpens the bitmap; returns {@code null} if it was already recycled.
     */
    public final Bitmap sharpen(Bitmap src) {
        RxBus.getInstance().send(18, "Generating");
        long t0 = System.currentTimeMillis();
        // A recycled source is never passed to native code; the caller gets null instead.
        Bitmap result = src.isRecycled() ? null : SpatialOpenCVNative.sharpenBitmap(src);
        long t1 = System.currentTimeMillis();
        return result;
    }

    /**
     * Loads the cached layers of the picture. Returns true when the cache is complete;
     * the layers are then uploaded on the GL thread, or recycled if there is no scene or surface.
     * Returns false when the cache is incomplete.
     */
    public final boolean loadPicture(WallpaperItem item) {
        // One Gen3dCache is created lazily and reused; its cacheRoot is repointed at each new item
        // below.
        if (maskProcessor == null) maskProcessor = new Gen3dCache();

        // The blur texture is bound before the cache check, so the pass background updates even
        // when this call returns false.
        if (effectPass != null) {
            Texture blurTex = GlResourceCache.INSTANCE.getOrLoadTexture(this, item.cropBlur2Path);
            effectPass.sourceMaterial.setTexture("uPassTex", blurTex);
        }

        Gen3dCache proc = maskProcessor;
        proc.cacheRoot = item;

        // Both the full layer set and the depth cache are required; with either missing nothing is
        // decoded.
        if (!proc.hasAllLayers() || !proc.hasDepthCache()) return false;

        LayerData[] decoded = proc.loadLayers();
        String df = proc.depthPath();
        Bitmap gray;
        // A missing path or a decode failure leaves gray null, and computeDepth still runs with
        // it.
        try {
            gray = (df != null) ? ImageUtils.decodeSampledBitmap(df): null;
        } catch (Exception e) {
            gray = null;
        }

        float[] proj = BitmapTools.computeDepth(gray,
                (depthEstimator != null) ? new AttribBinder(this, 5): null);

        // Uploading is deferred through queueEvent because GL textures must be created on the
        // surface's GL thread.
        if (scene != null) {
            GLSurfaceView surface = render.mSurface;
            if (surface != null) {
                surface.queueEvent(new BackgroundTask2(this, decoded, proj, 13));
                return true;
            }
        }
        // Without a scene or surface, the decoded layer bitmaps are recycled here. The method
        // still returns true because the cache was complete.
        if (decoded != null) {
            for (LayerData ld: decoded) if (ld != null) recycleBitmap((Bitmap) ld.bitmap);
        }
        return true;
    }

    /**
     * Hands the layers and offsets to the layer list and pushes the result to the scene.
     */
    public final void applyLayers(LayerData[] decoded, float[] proj) {
        layers.applyValues(proj);
        layers.setLayers(decoded);

        Lock3DWindowNode s = scene;
        if (s != null) {
            // Both ranges cover every layer from 0 to the list size; the casts assume
            // layers.layers is an ArrayList.
            List ready = layers.getLayerRange(0, ((ArrayList) layers.layers).size());

            List clone = layers.getAltLayerRange(0, ((ArrayList) layers.layers).size());

            ready.size();

            // Both scene lists are cleared before refilling so they hold only the new layer set.
            s.pending.clear();
            s.pending.addAll(ready);

            s.ready.clear();
            s.ready.addAll(clone);

            // A CopyOnWriteArrayList iterates over a snapshot, so replacing the set later does not
            // disturb an iteration already in progress.
            s.bundle.renderers = new CopyOnWriteArrayList<>(ready);
            s.renderer.dirty = true;

            ready.isEmpty();
            ready.size();
        }

    }

    @Override
    public final void updateCurrentItem(WallpaperItem wallpaper) {
    }

    @Override
    public final void applyAcceleration(float[] offsets) {
        if (paused) return;
        if (tiltSensor != null) tiltSensor.applyGyro(offsets);

        if (effectPass != null && effectPass.shader != null) {
            // The scaling reduces to rotation[0] = offsets[1] and rotation[1] = 2 * offsets[0], so
            // the axes are swapped. For example, offsets (0.3, 0.1) give rotation (0.1, 0.6).
            float xAxis = offsets[0] * 10.0f;
            float yAxis = offsets[1] * 10.0f;
            float[] rotAngle = effectPass.shader.rotation;
            rotAngle[0] = yAxis / 10.0f;
            rotAngle[1] = xAxis / 5.0f;
        }
    }

    @Override
    public final void onActivate() {
        paused = false;
        render.startAccelerometer();
        AppStorage.getIdCache().putBoolean("main_gen3d_accelerometer", true);
    }

    @Override
    public final void onPreviewStart() {
    }

    @Override
    public void delete() {
        super.delete();
        AppStorage.getIdCache().putBoolean("main_gen3d_accelerometer", false);
        // Textures cached under this owner are freed. The executor is shut down and nulled so that
        // a later initSize creates a fresh one.
        GlResourceCache.INSTANCE.releaseAll(this);
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
            executor = null;
        }
        if (layers != null) layers.release();
    }

    @Override
    public final void onPreviewStop() {
        TWPBaseRender r = render;
        if (r == null) return;
        // The accelerometer is stopped only when neither the picture nor the dock particle effect
        // still flags it. Otherwise it keeps running and the gen3d flag stays true.
        if (!AppStorage.getIdCache().getBoolean("pic_accelerometer", false)
                && !AppStorage.getIdCache().getBoolean("dock_particle_accelerometer", false)) {
            r.stopAccelerometer();
            AppStorage.getIdCache().putBoolean("main_gen3d_accelerometer", false);
        }
    }

    @Override
    public final void onAnimationStop() {
        paused = true;
    }

    @Override
    public final void applyProgress(float rate, boolean direction) {
        // Only effectPass is null-checked; its shader is assumed present.
        if (effectPass != null)
            effectPass.shader.rate = rate;
    }

    @Override
    public final int getShortDuration() {
        return 360;
    }

    @Override
    public final int getLongDuration() {
        return 300;
    }

    @Override
    public final void initSize(int w, int h) {
        depthEstimator = new DepthEstimator(24);
        tiltSensor = new TiltParallax();
        layers = new LayerList(this);

        // The camera starts at the origin with zero distance, and its position is then set from
        // the spin vector (0, 0, -6.95).
        TrackballCamera cam = new TrackballCamera();
        Vector3 pos = cam.position;
        cam.resetViewport(w, h);
        cam.setDistance(0.0);
        pos.x = 0.0;
        pos.y = 0.0;
        pos.z = 0.0;
        cam.update();
        cam.invertDrag = true;
        cam.autoSpin = true;
        cam.update();
        pos.set(cam.spin = new Vector3(0.0, 0.0, -6.95F));
        cam.update();
        cam.invertDrag = true;
        if (!cam.dragging) {
            // Multiplying by 0.0 makes the offset always 0, so the start and end drag points are
            // all zero when dragging begins.
            double offset = cam.sensitivity * 0.0F / 10.0F;
            cam.startPoint.x = offset;
            cam.startPoint.y = offset;
            cam.endPoint.x = offset;
            cam.endPoint.y = offset;
            cam.dragging = true;
        }
        scene = new Lock3DWindowNode(w, h, tiltSensor, cam);
        addEffect(scene);

        effectPass = new ClockFaceNode(w, h);

        // effectPass samples the scene's output texture as uMainTex, so the scene is added first.
        Texture texture = scene.pass.getTexture();
        effectPass.shader.setTexture("uMainTex", texture);
        addEffect(effectPass);

        // An executor left from an earlier size change is reused unless it was shut down.
        if (executor == null || executor.isShutdown())
            executor = Executors.newSingleThreadExecutor();

        try {
            // A missing native library is ignored and setup continues.
            System.loadLibrary("native_inpaint");
        } catch (UnsatisfiedLinkError e) {
        }
        // The return value is ignored, so an incomplete cache leaves the scene without layers
        // until another load.
        loadPicture(Lock3DWindowBean.get().localPicBean);
        render.startAccelerometer();
        AppStorage.getIdCache().putBoolean("main_gen3d_accelerometer", true);
    }

    @Override
    public final float getTransitionValue(float rawValue) {
        return rawValue;
    }
}
