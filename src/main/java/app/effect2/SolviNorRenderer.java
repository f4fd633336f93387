/*
 * Renders one stored picture through a selectable image effect onto a texture view and manages the
 * GPU resources this needs. onStart either clears the gen_process flag and posts a save task, or
 * loads the picture chosen by pic_choose_index into a texture and render targets sized to the
 * image, then selects the color effect. Each onResume draws finalRenderTarget through the effect
 * renderer straight to the view, and asks for another frame while animation is on. RxBus codes 11,
 * 3 and 8 toggle animation or queue save and update tasks on the GL thread. onDestroy stops the
 * animation, frees resources and unregisters.
 */
package app.effect2;

import effect.EffectHolder;
import effect.EffectRenderer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.Looper;

import app.config4.AppStorage;
import app.image.ImageUtils;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.lock.listeners.TaskRunner;
import app.model.WallpaperItem;
import app.util.color.ColorUtils;

import app.queue.EffectQueue;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.common.rxbus.Subscribe;
import com.selvivex.base.common.rxbus.ThreadMode;
import com.selvivex.belteza.bean.picture.SolviNorBlurBean;
import com.selvivex.belteza.bean.picture.SolviNorBokehBean;
import com.selvivex.belteza.bean.picture.SolviNorBrushedBean;
import com.selvivex.belteza.bean.picture.SolviNorColorBean;
import com.selvivex.belteza.bean.picture.SolviNorDotBean;
import com.selvivex.belteza.bean.picture.SolviNorFrostBean;
import com.selvivex.belteza.bean.picture.SolviNorGlass2Bean;
import com.selvivex.belteza.bean.picture.SolviNorGlass3Bean;
import com.selvivex.belteza.bean.picture.SolviNorHoleBean;
import com.selvivex.belteza.bean.picture.SolviNorOilBean;
import com.selvivex.belteza.bean.picture.SolviNorRaindropBean;
import com.selvivex.belteza.bean.picture.SolviNorVoronoiBean;
import com.selvivex.belteza.render.textureview.GLESTextureView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 单张图片预览渲染渲染器
 */
public final class SolviNorRenderer implements RenderListener {

    /**
     * View size used for the on-screen viewport and the screen aspect in onResume.
     */
    public final int viewWidth;
    public final int viewHeight;

    /**
     * Set by applyEffect even for names it does not recognise.
     */
    public String currentEffect;
    /**
     * Its data field holds the EffectRenderer; while that is null, onResume draws nothing and
     * loadImage skips retargeting.
     */
    public final EffectHolder effectPipeline;

    /**
     * True from onStart until onDestroy.
     */
    public boolean started;
    /**
     * Set by anim; while true, onResume keeps requesting frames.
     */
    public boolean animating;
    /**
     * Size of the bitmap actually uploaded after any downscaling, and the size passed to
     * selectEffect; it stays 0 until a picture decodes.
     */
    public int imageWidth, imageHeight;

    public Texture mainTexture;
    public Framebuffer renderTarget;
    public Framebuffer finalRenderTarget;

    public GLESTextureView textureView;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted to the main-thread handler when animation turns on and removed when it turns off.
     */
    public TaskRunner animRunnable = new TaskRunner(this, 5);
    public EffectQueue effectQueue;


    public SolviNorRenderer(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.effectPipeline = new EffectHolder(0, false);
        // The holder starts with size set to 0 before any effect is selected.
        this.effectPipeline.size = 0;
        // Registers so anim, updatePreview and updateWithParam receive their bus codes.
        RxBus.getInstance().register(this);
    }

    @Override
    public void onStart() {
        started = true;
        // When the flag is set it is cleared and a mode 1 SaveTask is posted instead, and the
        // picture and effect setup below is skipped for this start.
        if (AppStorage.getIdCache().getBoolean("gen_process", false)) {
            AppStorage.getIdCache().putBoolean("gen_process", false);
            refreshPreview();
            return;
        }
        loadSelectedPicture();
        // An empty current group makes loadSelectedPicture return without loading, which leaves
        // mainTexture unset and is the case this fallback covers.
        if (mainTexture == null) {
            mainTexture = GlResourceCache.INSTANCE.loadTexture(this, "");
        }
        // 1 by 1 placeholders keep the targets non-null until a real picture sets their size.
        if (finalRenderTarget == null) {
            renderTarget = GlResourceCache.INSTANCE.getRenderTarget("SolviNorTVRender:mRT", 1, 1, this, false);
            finalRenderTarget = GlResourceCache.INSTANCE.getRenderTarget("SolviNorTVRender:mFinalRT", 1, 1, this, false);
        }
        // Every normal start resets to the color effect and feeds it mainTexture.
        applyEffect("color", mainTexture);
    }

    @Subscribe(code = 11, threadMode = ThreadMode.MAIN)
    public void anim(Boolean anim) {
        animating = anim;
        if (anim) {
            // One post per true event; removeCallbacks drops any pending runs.
            handler.post(animRunnable);
        } else {
            handler.removeCallbacks(animRunnable);
        }
    }

    @Override
    public void onResume() {
        if (finalRenderTarget == null) {
            finalRenderTarget = GlResourceCache.INSTANCE.getRenderTarget("SolviNorTVRender:mFinalRT", 1, 1, this, false);
        }
        if (finalRenderTarget != null) {
            EffectRenderer effectRenderer = (EffectRenderer) effectPipeline.data;
            if (effectRenderer != null) {
                // The viewport is set to the target size while bindSource draws into it, then to
                // the view size for the on-screen draw; GL keeps the viewport between calls, so
                // this order matters.
                GLES20.glViewport(0, 0, finalRenderTarget.width, finalRenderTarget.height);

                effectRenderer.bindSource(finalRenderTarget);

                GLES20.glViewport(0, 0, viewWidth, viewHeight);

                effectRenderer.program.setTexture("uMainTex", finalRenderTarget.getTexture());
                if (effectRenderer.program != null) {
                    effectRenderer.buffers.program = effectRenderer.program;
                }
                // For a 1080 by 1920 image this is 0.5625, and for a 1080 by 2340 view the screen
                // aspect is about 0.46.
                effectRenderer.program.imageAspect = (float) finalRenderTarget.width / finalRenderTarget.height;
                effectRenderer.program.screenAspect = (float) viewWidth / viewHeight;
                // no target: draw straight to the view
                effectRenderer.pipeline.target = null;
                effectRenderer.pipeline.draw();
            }

            // Requesting a frame from inside the frame callback keeps the view redrawing until
            // animation stops.
            if (animating) {
                textureView.requestRender();
            }
        }
    }

    @Override
    public void onSizeChanged(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    public void refreshPreview() {
        if (textureView == null) return;
        // Mode 1 is the task posted when onStart sees the gen_process flag.
        textureView.getGLThread().taskQueue.post(new SaveTask(this, 1));
        textureView.requestRender();
    }

    public void loadSelectedPicture() {
        int index = AppStorage.getIdCache().getInt("pic_choose_index", 0);
        List<WallpaperItem> items = WallpaperItem.loadCurrentGroup();
        if (items.isEmpty()) return;
        // The modulo wraps a stale index, so index 7 in a five-item group picks item 2.
        int safeIndex = index % items.size();
        loadImage(items.get(safeIndex).cropPath);
    }

    /**
     * Reads the current framebuffer using finalRenderTarget's size and writes it to savePath. It
     * returns null when readback fails and does not throw, unlike GenEffectRenderer.saveBitmap. A
     * returned bitmap must be recycled by the caller.
     */
    public Bitmap saveBitmap(int width, int height, String savePath, Bitmap.CompressFormat compressFormat) throws IOException {
        Bitmap bmp = ImageUtils.readFramebufferBitmap(width, height, finalRenderTarget.getSize(), true);
        if (bmp == null) return null;
        File file = new File(savePath);
        file.createNewFile();
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            bmp.compress(compressFormat, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            bmp.recycle();
            throw e;
        } finally {
            fileOutputStream.close();
        }
        return bmp;
    }

    public void loadImage(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap != null) {
            int[] maxSize = new int[1];
            // glGetIntegerv needs a current GL context, so loadImage must run on the GL thread.
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
            int MAX_TEXTURE_SIZE = maxSize[0];

            Bitmap finalBitmap = bitmap;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Scales so the longer side equals the GL limit and keeps the aspect ratio. With a
            // 4096 limit, 8000 by 4000 becomes 4096 by 2048, and 3000 by 9000 becomes 1365 by 4096
            // because the cast truncates. Square images take the else branch.
            if (width > MAX_TEXTURE_SIZE || height > MAX_TEXTURE_SIZE) {
                float aspectRatio = (float) width / height;
                int newWidth, newHeight;
                if (width > height) {
                    newWidth = MAX_TEXTURE_SIZE;
                    newHeight = (int) (newWidth / aspectRatio);
                } else {
                    newHeight = MAX_TEXTURE_SIZE;
                    newWidth = (int) (newHeight * aspectRatio);
                }
                finalBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
            }

            // The original is freed once a scaled copy exists; the copy itself is freed only after
            // upload.
            if (finalBitmap != bitmap) {
                bitmap.recycle();
            }
            ColorUtils.extractPalette(finalBitmap);

            imageWidth = finalBitmap.getWidth();
            imageHeight = finalBitmap.getHeight();

            // Both targets are recreated at the uploaded image size, so rendering matches the
            // picture.
            renderTarget = GlResourceCache.INSTANCE.createRenderTarget("SolviNorTVRender:mRT", 
                imageWidth, imageHeight, this, true);
            finalRenderTarget = GlResourceCache.INSTANCE.createRenderTarget("SolviNorTVRender:mFinalRT", 
                imageWidth, imageHeight, this, true);

            // The previous texture is handed in together with this renderer's scope key.
            mainTexture = GlResourceCache.INSTANCE.uploadTexture(mainTexture, "SolviNorTVRender-mainTex", 
                finalBitmap, GlResourceCache.getScopeKey(this));

            EffectRenderer renderer = (EffectRenderer) effectPipeline.data;
            if (renderer != null) {
                // Points an existing effect renderer at the new texture so a new picture keeps the
                // current effect.
                renderer.setTarget(mainTexture);
            }

            if (finalBitmap != bitmap) {
                finalBitmap.recycle();
            }
        } else {
            // An undecodable file falls back to 1 by 1 targets and a texture built with a null
            // bitmap.
            renderTarget = GlResourceCache.INSTANCE.getRenderTarget("SolviNorTVRender:mRT", 1, 1, this, false);
            finalRenderTarget = GlResourceCache.INSTANCE.getRenderTarget("SolviNorTVRender:mFinalRT", 1, 1, this, false);
            mainTexture = GlResourceCache.INSTANCE.getBitmapTexture("SolviNorTVRender-mainTex", null, this);
        }
    }

    /**
     * Selects the named effect at the image size with the given input, then pushes the effect's
     * parameter bean through configureEffect. Unrecognised names select and update nothing.
     */
    public void applyEffect(String effectName, Texture inputTexture) {
        currentEffect = effectName;
        switch (effectName) {
            case "glass2":
                effectPipeline.selectEffect(imageWidth, imageHeight, inputTexture, "glass2");
                break;
            case "glass3":
                effectPipeline.selectEffect(imageWidth, imageHeight, inputTexture, "glass3");
                break;
            case "dot":
                effectPipeline.selectEffect(imageWidth, imageHeight, inputTexture, "dot");
                break;
            case "oil":
                effectPipeline.selectEffect(imageWidth, imageHeight, inputTexture, "oil");
                break;
            case "blur":
                effectPipeline.selectEffect(imageWidth, imageHeight, inputTexture, "blur");
                break;
            case "hole":
                effectPipeline.selectEffect(imageWidth, imageHeight, inputTexture, "hole");
                break;
            case "bokeh":
                effectPipeline.selectEffect(imageWidth, imageHeight, inputTexture, "bokeh");
                break;
            case "color":
                effectPipeline.selectEffect(imageWidth, imageHeight, inputTexture, "color");
                break;
            case "frost":
                effectPipeline.selectEffect(imageWidth, imageHeight, inputTexture, "frost");
                break;
            case "raindrop":
                effectPipeline.selectEffect(imageWidth, imageHeight, inputTexture, "raindrop");
                break;
            case "brushed":
                effectPipeline.selectEffect(imageWidth, imageHeight, inputTexture, "brushed");
                break;
            case "voronoi":
                effectPipeline.selectEffect(imageWidth, imageHeight, inputTexture, "voronoi");
                break;
        }
        configureEffect(effectName);
    }

    public void configureEffect(String effectName) {
        switch (effectName) {
            case "glass2":
                effectPipeline.update(SolviNorGlass2Bean.get());
                break;
            case "glass3":
                effectPipeline.update(SolviNorGlass3Bean.get());
                break;
            case "dot":
                effectPipeline.update(SolviNorDotBean.get());
                break;
            case "oil":
                // Oil is the only effect whose parameters also receive the image size.
                effectPipeline.update(SolviNorOilBean.get(), imageWidth, imageHeight);
                break;
            case "blur":
                effectPipeline.update(SolviNorBlurBean.get());
                break;
            case "hole":
                effectPipeline.update(SolviNorHoleBean.get());
                break;
            case "bokeh":
                effectPipeline.update(SolviNorBokehBean.get());
                break;
            case "color":
                effectPipeline.update(SolviNorColorBean.get());
                break;
            case "frost":
                effectPipeline.update(SolviNorFrostBean.get());
                break;
            case "raindrop":
                effectPipeline.update(SolviNorRaindropBean.get());
                break;
            case "brushed":
                effectPipeline.update(SolviNorBrushedBean.get());
                break;
            case "voronoi":
                effectPipeline.update(SolviNorVoronoiBean.get());
                break;
        }
    }

    @Override
    public void onDestroy() {
        if (handler != null && animRunnable != null) {
            // Removed before the fields are nulled so no queued animation step runs after
            // destruction.
            handler.removeCallbacks(animRunnable);
        }
        handler = null;
        animRunnable = null;

        // First frees resources owned by this renderer. Then the effect renderer's pipeline and
        // resources are freed, and data is cleared so onResume stops drawing.
        GlResourceCache.INSTANCE.releaseAll(this);
        if (effectPipeline != null) {
            EffectRenderer renderer = (EffectRenderer) effectPipeline.data;
            if (renderer != null) {
                if (renderer.pipeline != null) {
                    renderer.pipeline.delete();
                }
                GlResourceCache.INSTANCE.releaseAll(renderer);
                effectPipeline.data = null;
            }
        }

        textureView = null;
        RxBus.getInstance().unRegister(this);
        started = false;
    }

    @Subscribe(code = 3, threadMode = ThreadMode.MAIN)
    public void updatePreview() {
        if (textureView == null) return;
        // Mode 0 SaveTask; like the other bus handlers it does nothing once textureView is null.
        textureView.getGLThread().taskQueue.post(new SaveTask(this, 0));
        textureView.requestRender();
    }

    @Subscribe(code = 8, threadMode = ThreadMode.MAIN)
    public void updateWithParam(String param) {
        if (textureView == null) return;
        // Queued with putRunnable under key 2, unlike the SaveTask posts, and carries the bus
        // string to UpdateTask in mode 0.
        textureView.getGLThread().taskQueue.putRunnable(2, new UpdateTask(this, param, 0));
        textureView.requestRender();
    }
}
