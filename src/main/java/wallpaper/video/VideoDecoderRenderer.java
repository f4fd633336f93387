/*
 * Decodes a video with MediaCodec straight into a Surface backed by an OES texture, and draws it
 * as a wallpaper pass through a BlurLayer program. The constructor picks the video, either a
 * stored choice from a wallpaper group or a bundled asset. It then builds the SurfaceTexture and
 * Surface pair and calls prepareDecoder, which opens the extractor, configures and starts the
 * decoder, and submits a task to a single-thread executor. FrameListener flags each new frame, and
 * drawPass latches it, copies its transform into the program and draws. setVideoPath tears the
 * pipeline down and rebuilds it for a new file. delete stops decoding and releases the surfaces
 * and the GL resources cached under this owner.
 */
package wallpaper.video;

import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import app.config4.AppStorage;
import app.constants.ImageUtils;
import app.imagecache.Framebuffer;
import app.imagecache.GlDefaultTexture;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.model.WallpaperItem;
import draw.DrawState;
import app.render.effect.BasePass;
import app.render.effect.ShaderPassFactory;
import pass.PassParams;
import render.BlurLayer;
import app.util.CollectionUtils;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class VideoDecoderRenderer extends BasePass {
    /**
     * Null until prepareDecoder succeeds, and null again after stopDecoding or a failed configure.
     */
    public MediaCodec decoder;
    public MediaExtractor extractor;
    public ExecutorService executor;
    /**
     * True from startDecoding until stopDecoding; resumeIfReady checks it so a second task is not
     * submitted while one runs.
     */
    public volatile boolean running;
    public final BlurLayer program;
    public String videoPath;
    /**
     * Size read from the video track; -1 while unknown, and updateScale then leaves both scale
     * factors at 1.
     */
    public int videoWidth = -1;
    public int videoHeight = -1;
    /**
     * These four hold the sizes updateScale last used, so it recomputes only when one of them
     * changes; the initial -1 forces the first run.
     */
    public int lastViewWidth = -1;
    public int lastViewHeight = -1;
    public int lastVideoWidth = -1;
    public int lastVideoHeight = -1;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public TWPBaseRender renderer;
    public long lastFrameTime;
    public volatile boolean initialized = true;
    /**
     * Filled by SurfaceTexture.getTransformMatrix as a 4x4 column-major matrix.
     */
    public final float[] transformMatrix = new float[16];
    /**
     * Starts true so the first drawPass copies a transform before any callback; FrameListener sets
     * it and drawPass clears it.
     */
    public boolean frameAvailable = true;
    /**
     * Holds the x and y stretch factors from updateScale, which pushes them to the program.
     */
    public final float[] scale = new float[2];
    public boolean frameSeen;
    /**
     * True when videoPath names an APK asset, false for a filesystem path; prepareDecoder also
     * relies on it to fall back to the asset only once.
     */
    public boolean fromAsset;

    public VideoDecoderRenderer(int width, int height, TWPBaseRender render) {
        this.fromAsset = true;
        this.renderer = render;
        // An empty or missing group v_g_0 means the bundled asset is played.
        List<WallpaperItem> loadGroup = WallpaperItem.loadGroup("v_g_0");
        if (CollectionUtils.isEmpty(loadGroup)) {
            this.fromAsset = true;
            this.videoPath = "video/xi.mp4";
        } else {
            this.fromAsset = false;
            // The saved index is clamped into range: with 3 items, 5 becomes 2 and -1 becomes 0.
            int videoIndex = AppStorage.getIdCache().getInt("video_choose_index", 0);
            if (videoIndex < 0) {
                videoIndex = 0;
            }
            if (videoIndex >= loadGroup.size()) {
                videoIndex = loadGroup.size() - 1;
            }
            this.videoPath = loadGroup.get(videoIndex).videoPath;
        }
        GlResourceCache glResourceCache = GlResourceCache.INSTANCE;
        // If no program comes back, no texture, surfaces or decoder are made, and drawPass does
        // nothing because surfaceTexture stays null.
        BlurLayer blurLayer = (BlurLayer) glResourceCache.acquireProgram(this, new com.bytedance.sdk.gromore.shader.ShaderPresetFactory(width, height));
        this.program = blurLayer;
        if (blurLayer != null) {
            this.renderTarget = blurLayer;
            // External texture scoped to this pass; the decoder writes into it through the
            // SurfaceTexture built on its id.
            Texture videoTexture = (GlDefaultTexture) glResourceCache.getOrCreate("tex:oes:videoTex", GlResourceCache.getScopeKey(this), 1, new ShaderPassFactory(20));
            if (videoTexture != null) {
                this.program.setTexture("uMainTex", videoTexture);
                SurfaceTexture surfaceTexture = new SurfaceTexture(videoTexture.textureId);
                this.surfaceTexture = surfaceTexture;
                // Attached before prepareDecoder starts the decoder, so the earliest frames
                // already trigger a redraw.
                surfaceTexture.setOnFrameAvailableListener(new FrameListener(this));
                Surface surface = new Surface(this.surfaceTexture);
                this.surface = surface;
                prepareDecoder(surface, this.videoPath);
            }
        }
    }

    @Override // app.render.effect.BasePass
    public void delete() {
        // The codec and extractor are freed before the Surface they render into is released.
        stopDecoding();
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null) {
            try {
                // Detached first so a late callback cannot request a render for a texture that is
                // being released.
                surfaceTexture.setOnFrameAvailableListener(null);
            } catch (Exception e) {
                // Failure is ignored.
            }
            try {
                this.surfaceTexture.release();
            } catch (Exception e2) {
            }
            this.surfaceTexture = null;
        }
        Surface surface = this.surface;
        if (surface != null) {
            try {
                surface.release();
            } catch (Exception e3) {
            }
            this.surface = null;
        }
        this.renderer = null;
        // Frees everything this pass acquired from the cache with itself as owner.
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override // app.render.effect.BasePass
    public void drawPass(DrawState drawState, PassParams passParams, Framebuffer source, Framebuffer input, Framebuffer output, float progress, float strength, double time) {
        // With no SurfaceTexture (none built at construction, or after delete), nothing is drawn
        // and output is left untouched.
        if (this.surfaceTexture != null) {
            // Latches the newest decoded image into the OES texture; this must run on the thread
            // that owns the GL context.
            this.surfaceTexture.updateTexImage();
            // The matrix is copied only when a new frame was flagged, so it is read once per
            // delivered frame.
            if (this.frameAvailable) {
                SurfaceTexture surfaceTexture = this.surfaceTexture;
                float[] matrix = this.transformMatrix;
                surfaceTexture.getTransformMatrix(matrix);
                BlurLayer blurLayer = this.program;
                if (matrix.length >= 16) {
                    System.arraycopy(matrix, 0, blurLayer.transformMatrix, 0, 16);
                }
                this.frameAvailable = false;
                if (!this.frameSeen) {
                    this.frameSeen = true;
                }
            }
            this.inputTex = input;
            if (this.program != null) {
                passParams.program = this.program;
            }
            // dirty selects a null draw target instead of source; either way, output then receives
            // a flipped copy of source.
            if (this.dirty) {
                drawState.target = null;
            } else {
                drawState.target = source;
            }
            drawState.draw();
            output.blitFromFlipped(source);
        }
    }

    /**
     * Opens path, as an asset or a file according to fromAsset, and selects its first video track.
     * It then creates a decoder that renders to surface, starts it and submits the decode task. On
     * a user file, a missing track or a failed open or configure retries once with the bundled
     * asset; a failure on the asset gives up.
     */
    public final void prepareDecoder(Surface surface, String path) {
        try {
            MediaFormat mediaFormat = null;
            // Releases an extractor left by an earlier call, such as the one before a fallback,
            // before replacing it.
            if (this.extractor != null) {
                this.extractor.release();
            }
            this.extractor = new MediaExtractor();
            if (this.fromAsset) {
                // Assets are opened through a descriptor with an offset and length, because an
                // asset can sit inside the APK rather than in its own file.
                AssetFileDescriptor descriptor = App.instance.getAssets().openFd(path);
                this.extractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                descriptor.close();
            } else {
                this.extractor.setDataSource(path);
            }
            // Only the first track whose MIME starts with video/ is selected, so the extractor
            // yields samples from that track alone.
            for (int i = 0; i < this.extractor.getTrackCount(); i++) {
                MediaFormat trackFormat = this.extractor.getTrackFormat(i);
                String trackMime = trackFormat.getString("mime");
                if (trackMime != null && trackMime.startsWith("video/")) {
                    this.extractor.selectTrack(i);
                    mediaFormat = trackFormat;
                    break;
                }
            }
            if (mediaFormat != null) {
                // A failure reading the size is ignored; videoWidth and videoHeight keep their
                // earlier values.
                try {
                    this.videoWidth = mediaFormat.getInteger("width");
                    this.videoHeight = mediaFormat.getInteger("height");
                    updateScale();
                } catch (Throwable ignored) {
                }
                String mime = mediaFormat.getString("mime");
                try {
                    this.decoder = MediaCodec.createDecoderByType(mime);
                    // max-input-size is set to 0 only when the track does not already declare it.
                    if (!mediaFormat.containsKey("max-input-size")) {
                        mediaFormat.setInteger("max-input-size", 0);
                    }
                    try {
                        // If configure rejects the track format, the codec is recreated and
                        // configured with only the MIME type, size and max-input-size. A second
                        // failure falls to the outer catch.
                        this.decoder.configure(mediaFormat, surface, null, 0);
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        // Retry with a minimal format.
                        this.decoder.release();
                        this.decoder = MediaCodec.createDecoderByType(mime);
                        MediaFormat minimalFormat = new MediaFormat();
                        minimalFormat.setString("mime", mime);
                        if (mediaFormat.containsKey("width")) {
                            minimalFormat.setInteger("width", mediaFormat.getInteger("width"));
                        }
                        if (mediaFormat.containsKey("height")) {
                            minimalFormat.setInteger("height", mediaFormat.getInteger("height"));
                        }
                        minimalFormat.setInteger("max-input-size", 0);
                        this.decoder.configure(minimalFormat, surface, null, 0);
                    }
                    // start must follow configure; startDecoding then submits the task that feeds
                    // the codec.
                    this.decoder.start();
                    startDecoding();
                } catch (Exception e2) {
                    mediaFormat.toString();
                    if (this.decoder != null) {
                        try {
                            this.decoder.release();
                        } catch (Exception ignored) {
                        }
                        this.decoder = null;
                    }
                    // No retry when already on the asset, which limits the fallback to one level
                    // of recursion.
                    if ("video/xi.mp4".equals(path) || this.fromAsset) {
                        return;
                    }
                    // Fall back to the bundled default video.
                    this.fromAsset = true;
                    this.videoPath = "video/xi.mp4";
                    prepareDecoder(surface, "video/xi.mp4");
                }
            } else {
                // No video track was found, so the same one-time fallback to the asset applies.
                if (!"video/xi.mp4".equals(path) && !this.fromAsset) {
                    this.fromAsset = true;
                    this.videoPath = "video/xi.mp4";
                    prepareDecoder(surface, "video/xi.mp4");
                }
            }
        } catch (IOException e3) {
            // A failed open of a file takes the same one-step fallback; a failing asset leaves no
            // decoder.
            if (!"video/xi.mp4".equals(path) && !this.fromAsset) {
                this.fromAsset = true;
                this.videoPath = "video/xi.mp4";
                prepareDecoder(surface, "video/xi.mp4");
            }
        }
    }

    /**
     * Does nothing unless decoder, extractor and surface all exist. It sets running, keeps the
     * executor unless it is null or shut down, and submits the decode task. A failed submit is
     * ignored and leaves running true.
     */
    public final void startDecoding() {
        MediaCodec mediaCodec = this.decoder;
        if (mediaCodec != null && this.extractor != null && this.surface != null) {
            this.running = true;
            if (this.executor == null || this.executor.isShutdown()) {
                this.executor = Executors.newSingleThreadExecutor();
            }
            try {
                this.executor.submit(new com.hjq.http.RendererTask(this, 6));
                return;
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * After stopDecoding, decoder and extractor are null, so this does nothing until
     * prepareDecoder has run again.
     */
    public final void resumeIfReady() {
        if (!this.running && this.decoder != null && this.extractor != null && this.surface != null) {
            startDecoding();
        }
    }

    public final void stopDecoding() {
        // Cleared before the executor is interrupted.
        this.running = false;
        if (this.executor != null) {
            try {
                // Interrupts the task and waits at most 500 ms; the executor is dropped in finally
                // even if the task has not ended.
                this.executor.shutdownNow();
                if (!this.executor.awaitTermination(500L, TimeUnit.MILLISECONDS)) {
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller.
                Thread.currentThread().interrupt();
            } catch (Exception e2) {
            } finally {
                this.executor = null;
            }
        }
        if (this.decoder != null) {
            try {
                // stop throws IllegalStateException when the codec is not started; release is
                // still attempted afterwards.
                this.decoder.stop();
            } catch (IllegalStateException e3) {
            } catch (Exception e4) {
            }
            try {
                this.decoder.release();
            } catch (Exception e5) {
            }
            this.decoder = null;
        }
        if (this.extractor != null) {
            try {
                this.extractor.release();
            } catch (Exception e6) {
            }
            this.extractor = null;
        }
    }

    /**
     * Switches to a filesystem video and ignores null or empty paths and anything that is not an
     * existing regular file. fromAsset becomes false even when path equals the current one, and
     * that case then returns without restarting.
     */
    public final void setVideoPath(String path) {
        if (path != null && !path.isEmpty()) {
            File file = new File(path);
            if (!file.exists() || !file.isFile()) {
                return;
            }
            this.fromAsset = false;
            if (path.equals(this.videoPath)) {
                return;
            }
            try {
                stopDecoding();
            } catch (Exception e) {
            }
            // Clearing the cached video size forces updateScale to recompute, and setting
            // frameAvailable makes the next draw read a fresh transform.
            this.videoPath = path;
            this.lastVideoWidth = -1;
            this.lastVideoHeight = -1;
            this.frameSeen = false;
            this.frameAvailable = true;
            try {
                // Reuses the Surface made in the constructor; any failure while preparing is
                // swallowed here.
                prepareDecoder(this.surface, path);
            } catch (Exception e2) {
            }
        }
    }

    /**
     * Computes factors that stretch the video quad so its aspect ratio matches the portrait screen
     * ratio (short side over long side), then stores them on the program. It returns early when
     * the screen and video sizes are the same as on the last run.
     */
    public final void updateScale() {
        int minScreenDimension = ImageUtils.getMinScreenDimension(App.instance);
        int maxScreenDimension = ImageUtils.getMaxScreenDimension(App.instance);
        if (minScreenDimension != this.lastViewWidth || maxScreenDimension != this.lastViewHeight || this.videoWidth != this.lastVideoWidth || this.videoHeight != this.lastVideoHeight) {
            int currentVideoWidth = this.videoWidth;
            int currentVideoHeight = this.videoHeight;
            float[] scaleValues = this.scale;
            if (scaleValues.length < 2) {
                throw new IllegalArgumentException("Scale array must have length >= 2");
            }
            scaleValues[0] = 1.0f;
            scaleValues[1] = 1.0f;
            // Scale the longer side so the video keeps its aspect ratio.
            if (minScreenDimension > 0 && maxScreenDimension > 0 && currentVideoWidth > 0 && currentVideoHeight > 0) {
                float viewAspect = (float) minScreenDimension / maxScreenDimension;
                float videoAspect = (float) currentVideoWidth / currentVideoHeight;
                // Example: a 1080x1920 screen gives a viewAspect of 0.5625, and a 1920x1080 video
                // has a videoAspect of 1.778, so scaleX = 1.778/0.5625 ≈ 3.16 and scaleY stays 1.
                if (videoAspect > viewAspect) {
                    scaleValues[0] = videoAspect / viewAspect;
                } else if (videoAspect < viewAspect) {
                    scaleValues[1] = viewAspect / videoAspect;
                }
            }
            BlurLayer blurLayer = this.program;
            blurLayer.scaleX = this.scale[0];
            blurLayer.scaleY = this.scale[1];
            // Records the inputs so later calls with unchanged sizes return early.
            this.lastViewWidth = minScreenDimension;
            this.lastViewHeight = maxScreenDimension;
            this.lastVideoWidth = currentVideoWidth;
            this.lastVideoHeight = currentVideoHeight;
        }
    }
}
