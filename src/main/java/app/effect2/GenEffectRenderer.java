/*
 * Drives an offscreen preview of a generated effect and exports it as a picture. The constructor
 * registers on the RxBus and creates the EffectQueue. onStart allocates the final render target
 * and posts a mode 1 EffectRunnable for the stored effect type, while bus code 10 later posts mode
 * 0 runnables that only update parameters. On each onResume, a pendingTask of 1, 2 or 3 renders
 * into a fresh target, saves it, reports through callback and resets pendingTask to 0. The
 * pipeline is then always rebound to the final target.
 */
package app.effect2;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.belteza.listeners.TaggedCallback;
import app.image.ImageUtils;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.model.PicType;
import app.model.WallpaperItem;
import app.texture.TextureRenderer;

import app.queue.EffectQueue;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.common.rxbus.Subscribe;
import com.selvivex.base.common.rxbus.ThreadMode;
import com.selvivex.belteza.App;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.bean.GenEffectBean;
import com.selvivex.belteza.bean.gen.GenEffectFlowBean;
import com.selvivex.belteza.bean.gen.GenEffectGradientBean;
import com.selvivex.belteza.bean.gen.GenEffectMondrianBean;
import com.selvivex.belteza.bean.gen.GenEffectPureBean;
import com.selvivex.belteza.render.textureview.GLESTextureView;
import com.selvivex.belteza.utils.bean.PaletteColors;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 单张图片预览生成渲染渲染器
 */
public final class GenEffectRenderer implements RenderListener {

    public final int targetWidth;   // 目标 framebuffer 宽度
    public final int targetHeight;  // 目标 framebuffer 高度

    /**
     * Dereferenced in onStart and update without a null check, so it must be assigned before
     * either runs.
     */
    public GLESTextureView textureView;
    /**
     * Export size for pendingTask 1 and 2; pendingTask 3 uses the screen size instead.
     */
    public int width, height;
    /**
     * Starts at -1; 1, 2 and 3 pick an export in onResume, and 0 marks one as handled.
     */
    public int pendingTask = -1;

    /**
     * Created in onStart at targetWidth by targetHeight; the last step of every onResume binds the
     * pipeline back to it.
     */
    public Framebuffer finalRenderTarget;


    public int maxTextureSize;
    public final EffectQueue genPipeline;

    /**
     * complete gets the pendingTask code, a message and a success flag; every call site checks it
     * for null.
     */
    public TaggedCallback callback;


    /**
     * Registering here lets update receive code 10 events; onDestroy unregisters.
     */
    public GenEffectRenderer(EffectActivity activity, int targetWidth, int targetHeight) {
        RxBus.getInstance().register(this);

        this.genPipeline = new EffectQueue(5);
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public void onStart() {
        finalRenderTarget = GlResourceCache.INSTANCE.createRenderTarget(
                "PictureGenTVRender:mFinalRT", targetWidth, targetHeight, this, false);
        int[] maxSize = new int[1];
        // glGetIntegerv needs a current GL context, so onStart must run on the GL thread.
        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0);
        maxTextureSize = maxSize[0];
        String type = GenEffectBean.getGenEffectType();
        // Posted rather than run inline so generation happens through the GL thread's queue;
        // requestRender then asks for a frame after the post.
        textureView.getGLThread().taskQueue.post(new EffectRunnable(this, type, 1));
        textureView.requestRender();
    }

    @Override
    public void onResume() {
        Bitmap bmp = null;
        // Task 2 saves a PNG of the effect rendered at width by height to the gallery.
        if (pendingTask == 2) {
            Framebuffer target = GlResourceCache.INSTANCE.createRenderTarget("PictureGenTVRender:rt", width, height, this, false);
            genPipeline.bindTarget(target, false);
            try {
                // Reads the pixels of the target just bound, at its own size.
                bmp = ImageUtils.readFramebufferBitmap(target.width, target.height, target.getSize(), true);

                Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
                String fName = ImageUtils.generateImageFileName(format);
                ImageUtils.saveToGallery(textureView.getContext(), bmp, format, fName);
                String message = App.instance.getString(2131951842);
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
                if (callback != null) {
                    callback.complete(2, message, true);
                }
            } catch (IOException e) {
                if (bmp != null && !bmp.isRecycled()) bmp.recycle();
                if (callback != null) {
                    callback.complete(2, e.getMessage(), false);
                }
            } catch (Throwable th) {
                if (bmp != null && !bmp.isRecycled()) bmp.recycle();
                if (callback != null) {
                    callback.complete(2, "", false);
                }
                // On an IOException the reset below still runs, but this rethrow skips it, so
                // pendingTask keeps its value.
                throw th;
            }
            pendingTask = 0;
        } else if (pendingTask == 1) {
            Framebuffer target = GlResourceCache.INSTANCE.createRenderTarget("PictureGenTVRender:rt", width, height, this, false);
            genPipeline.bindTarget(target, false);
            try {
                String filePath = WallpaperItem.genEffectPath;
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                Bitmap savedBitmap = saveBitmap(target, target.width, target.height, filePath, compressFormat);
                if (!savedBitmap.isRecycled()) {
                    savedBitmap.recycle();
                }
                if (this.callback != null) {
                    this.callback.complete(1, "", true);
                }
            } catch (IOException e) {
                if (this.callback != null) {
                    this.callback.complete(1, e.getMessage(), false);
                }
            } catch (Throwable th) {
                if (this.callback != null) {
                    this.callback.complete(1, "", false);
                }
                throw th;
            }
            this.pendingTask = 0;
        } else if (pendingTask == 3) {
            // Task 3 sizes the target by the min and max screen dimensions, so a 1080 by 2400
            // screen gives a 1080-wide, 2400-high export.
            int maxSize = app.constants.ImageUtils.getMinScreenDimension(App.instance);
            int maxSize2 = app.constants.ImageUtils.getMaxScreenDimension(App.instance);
            Framebuffer target = GlResourceCache.INSTANCE.createRenderTarget("PictureGenTVRender:rt", maxSize, maxSize2, this, false);
            genPipeline.bindTarget(target, false);
            try {
                int outWidth = target.width;
                int outHeight = target.height;
                String applyPath = WallpaperItem.genEffectApplyPath;
                Bitmap.CompressFormat jpegFormat = Bitmap.CompressFormat.JPEG;
                // Writes the JPEG to the apply path and keeps the returned bitmap for the copies
                // below.
                bmp = saveBitmap(target, outWidth, outHeight, applyPath, jpegFormat);
                // The crop, blur and origin paths all derive from one generated file name.
                String fileName = ImageUtils.generateImageFileName(jpegFormat);
                String cropPath = WallpaperItem.cropDefaultPath + File.separator + fileName;
                String blurPath = WallpaperItem.toBlurPath(cropPath);
                String blurPath2 = WallpaperItem.toBlur2Path(cropPath);
                String originPath = WallpaperItem.originDefaultPath + File.separator + fileName;
                float saveJpegAndGetSizeMb = ImageUtils.saveJpegAndGetSizeMb(originPath, bmp);
                // A saved origin file over 50 MB fails with a message, and no wallpaper item is
                // created.
                if (saveJpegAndGetSizeMb > 50.0f) {
                    String message = App.instance.getString(2131951892);
                    if (!bmp.isRecycled()) {
                        bmp.recycle();
                    }
                    if (this.callback != null) {
                        this.callback.complete(3, message, false);
                    }
                } else {
                    PaletteColors extractPalette = ImageUtils.extractPalette(bmp, cropPath, blurPath, blurPath2);
                    PicType type = PicType.getSelectedType();
                    List list = WallpaperItem.loadGroup(type.typeId);
                    List arrayList = new ArrayList();
                    WallpaperItem wallpaperItem = new WallpaperItem(0, false, originPath, cropPath, blurPath, blurPath2, saveJpegAndGetSizeMb, type.typeId, extractPalette);
                    // A new item is put at the front of the selected group, and the group is
                    // saved, only when no entry has the same crop; a duplicate still reaches the
                    // broadcast and success callback below.
                    if (!WallpaperItem.hasSameCrop(list, wallpaperItem)) {
                        arrayList.add(wallpaperItem);
                        list.addAll(0, arrayList);
                        WallpaperItem.saveGroup(type.typeId, list);
                    }
                    RxBus.getInstance().send(2);
                    if (!bmp.isRecycled()) {
                        bmp.recycle();
                    }
                    if (this.callback != null) {
                        this.callback.complete(3, "", true);
                    }
                }
            } catch (IOException e) {
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                if (this.callback != null) {
                    this.callback.complete(3, e.getMessage(), false);
                }
            } catch (Throwable th) {
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                }
                if (this.callback != null) {
                    this.callback.complete(3, "", false);
                }
                throw th;
            }
            this.pendingTask = 0;
        }
        // Runs after every branch and when nothing is pending, so rendering always returns to the
        // preview target.
        genPipeline.bindTarget(this.finalRenderTarget, true);
    }

    @Override
    public void onSizeChanged(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
    }

    /**
     * Reads the current framebuffer at width by height, writes it to savePath and returns the
     * bitmap, which the caller must recycle. A failed readback throws IOException. A write failure
     * recycles the bitmap before rethrowing. The stream is closed in every case. Android ignores
     * quality 100 for lossless PNG.
     */
    public static Bitmap saveBitmap(Framebuffer target, int width, int height, String savePath, Bitmap.CompressFormat compressFormat) throws IOException {
        Bitmap bmp = ImageUtils.readFramebufferBitmap(width, height, target.getSize(), true);
        if (bmp == null) {
            throw new IOException("bitmap == null");
        }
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

    /**
     * Adds the current parameter bean for the type to the pipeline; any other string adds nothing.
     */
    public void applyGenEffect(String effectType) {
        switch (effectType) {
            case "mondrian":
                genPipeline.addEffect(GenEffectMondrianBean.get());
                break;
            case "flow":
                genPipeline.addEffect(GenEffectFlowBean.get());
                break;
            case "pure":
                genPipeline.addEffect(GenEffectPureBean.get());
                break;
            case "gradient":
                genPipeline.addEffect(GenEffectGradientBean.get());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Frees the cache resources created with this renderer as owner, such as the render
        // targets.
        GlResourceCache.INSTANCE.releaseAll(this);
        // 释放特效管线
        if (genPipeline != null) {
            // The renderer's compositor is deleted before its cache resources are released, and
            // the field is cleared so it is not released twice.
            TextureRenderer renderer = (TextureRenderer) genPipeline.textureRenderer;
            if (renderer != null) {
                if (renderer.compositor != null) {
                    renderer.compositor.delete();
                }
                GlResourceCache.INSTANCE.releaseAll(renderer);
                genPipeline.textureRenderer = null;
            }
        }

        textureView = null;
        // Stops further code 10 events from reaching update.
        RxBus.getInstance().unRegister(this);
    }

    /**
     * Runs on the main thread, so the work is handed to the GL thread; mode 0 changes parameters
     * without regenerating the effect.
     */
    @Subscribe(code = 10, threadMode = ThreadMode.MAIN)
    public void update(String effectType) {
        textureView.getGLThread().taskQueue.post(new EffectRunnable(this, effectType, 0));
        textureView.requestRender();
    }

}
