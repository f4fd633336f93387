/*
 * Builds a processed dock icon image on the GL thread through a chain of offscreen shader passes.
 * setSize must run first: it stores the size and creates four cached render targets, one DrawState
 * holding a single PassParams slot, and five shader effects. draw keys the chosen mask colour out
 * of a source bitmap and uploads the result as the mask pass's texture. stop then reads the dock's
 * settings, renders the mask, corner, shadow and outline passes, and reads each back into bitmaps
 * that are blurred on the CPU and saved as PNGs. Finally it merges the icon, shadow and border
 * textures into one image; every pass shares filterChain, whose program is swapped before each
 * draw.
 */
package app.dock;

import app.scene.Scene;

import draw.DrawState;

import app.image.ImageUtils;
import app.image.render.AssetPackException;
import app.image.render.Renderer;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.model.WallpaperItem;
import app.render.effect.ShaderPassFactory;
import app.settings.EffectSettings;
import app.util.color.ColorUtils;

import dock.effect.BackgroundColorEffect;
import dock.effect.CornerRadiusEffect;
import dock.effect.DockBorderEffect;
import dock.effect.IconShadowEffect;
import dock.effect.OutlineEffect;

import pass.PassParams;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.dock.DockIconBean;
import com.selvivex.belteza.bean.dock.DockPosBean;

import java.io.File;
import java.nio.Buffer;
import java.nio.IntBuffer;

public final class DockIconRenderer implements Renderer {
    public final int dockId;
    public BackgroundColorEffect maskEffect;
    public EffectSettings blurParams;
    /**
     * The only pass slot inside renderer; each stage sets its effect as this slot's program before
     * calling renderer.draw().
     */
    public PassParams filterChain;
    public DrawState renderer;
    public OutlineEffect mergeEffect;
    public Scene scene;
    /**
     * Target reused by the corner pass, both shadow-effect passes and, as input, the outline pass.
     */
    public Framebuffer buffer2;
    public Framebuffer buffer3;
    public Framebuffer buffer4;
    /**
     * Receives the mask pass; the corner and shadow passes sample it, and it is read back as the
     * icon layer.
     */
    public Framebuffer screenBuffer;
    public DockIconBean iconConfig;
    public DockPosBean posConfig;

    public CornerRadiusEffect cornerEffect;
    public DockBorderEffect outlineEffect;
    public IconShadowEffect shadowEffect;
    public int height;
    public int width;

    public DockIconRenderer(final int dockId) {
        this.dockId = dockId;
    }

    @Override
    public final void stop() {
        // Settings are reloaded on every call, so changes to the dock's beans take effect on the
        // next stop().
        this.iconConfig = DockIconBean.get(this.dockId);
        this.posConfig = DockPosBean.get(this.dockId);
        final DockBorderEffect outlineEffect = this.outlineEffect;
        final ColorBean colorBean = new ColorBean(this.iconConfig.dockIconOutlineColor);
        outlineEffect.edgeColor[0] = colorBean.getR();
        outlineEffect.edgeColor[1] = colorBean.getG();
        outlineEffect.edgeColor[2] = colorBean.getB();
        this.outlineEffect.edgeWidth = this.iconConfig.iconOutline;
        // Intensity is inverted into a grey level, e.g. intensity 0.3 gives an RGB shadow colour
        // of 0.7, 0.7, 0.7.
        final float shadowValue = 1.0f - this.iconConfig.iconShadowIntensity;
        final float[] shadowColor = this.shadowEffect.shadowColor;
        shadowColor[0] = shadowValue;
        shadowColor[1] = shadowValue;
        shadowColor[2] = shadowValue;
        final IconShadowEffect shadowEffect = this.shadowEffect;
        final float x = this.iconConfig.iconShadowX;
        final float y = this.iconConfig.iconShadowY;
        // Pixel offsets become fractions of the screen, e.g. 12 px over a 240 px wide screen gives
        // 0.05.
        shadowEffect.offsetX = x / shadowEffect.screenWidth;
        shadowEffect.offsetY = y / shadowEffect.screenHeight;

        // The viewport must match the render targets, all of which setSize created at width by
        // height.
        GLES20.glViewport(0, 0, this.width, this.height);
        this.renderer.target = this.screenBuffer;
        if (this.maskEffect != null) {
            this.filterChain.program = this.maskEffect;
        }
        this.renderer.draw();

        //	圆角
        this.renderer.target = this.buffer2;
        this.cornerEffect.setTexture("uMainTex", this.screenBuffer.getTexture());
        this.cornerEffect.cornerRadius = this.posConfig.radius;
        this.filterChain.program = this.cornerEffect;
        this.renderer.draw();
        // captureBitmap reads whatever framebuffer is bound, so this pass's target is bound before
        // reading it back.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.buffer2.getSize());

        final Bitmap screenshot = captureBitmap(this.width, this.height);
        ImageUtils.savePng(WallpaperItem.screenshotDir + File.separator + "dock_screenshot_corner_" + this.dockId + ".png", screenshot);

        //	阴影绘制
        this.renderer.target = this.buffer2;
        // This pass samples screenBuffer again, not the corner result, and overwrites buffer2,
        // which has already been captured and saved.
        this.shadowEffect.setTexture("uMainTex", this.screenBuffer.getTexture());
        if (this.shadowEffect != null) {
            this.filterChain.program = this.shadowEffect;
        }
        this.renderer.draw();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.buffer2.getSize());
        final Bitmap shadowCapturedBitmap = captureBitmap(this.width, this.height);
        // Created once and kept, so the same settings object is rewritten for each of the three
        // blurs below.
        if (this.blurParams == null) {
            this.blurParams = new EffectSettings();
        }
        this.blurParams.count = shadowCapturedBitmap.getWidth();
        this.blurParams.index = shadowCapturedBitmap.getHeight();
        final DockIconBean iconConfig = this.iconConfig;
        if (iconConfig != null) {
            // Blur settings grow with the expand value, e.g. expand 0.5 gives size (int)5.0 + 1 =
            // 6 and speed (int)1.5 + 1 = 2.
            this.blurParams.size = (int) (iconConfig.iconShadowExpand * 10.0f) + 1;
            this.blurParams.speed = (int) (iconConfig.iconShadowExpand * 3.0f) + 1;
        }
        Bitmap shadowBitmap = app.constants.ImageUtils.blurBitmap(App.context, shadowCapturedBitmap, this.blurParams);
        if (shadowBitmap != null) {
            Bitmap copy = null;
            try {
                final int width = shadowBitmap.getWidth();
                final int height = shadowBitmap.getHeight();
                // setPixel needs a mutable bitmap, so the blurred result is copied as mutable
                // ARGB_8888 before its edges are cleared.
                copy = shadowBitmap.copy(Bitmap.Config.ARGB_8888, true);
                // clear a two-pixel frame around the blurred shadow
                for (int col = 0; col < width; ++col) {
                    for (int row = 0; row < 2; ++row) {
                        copy.setPixel(col, row, 0);
                    }
                    for (int row = height - 2; row < height; ++row) {
                        copy.setPixel(col, row, 0);
                    }
                }
                for (int row = 0; row < height; ++row) {
                    for (int col = 0; col < 2; ++col) {
                        copy.setPixel(col, row, 0);
                    }
                    for (int col = width - 2; col < width; ++col) {
                        copy.setPixel(col, row, 0);
                    }
                }
                shadowBitmap = copy;
            } catch (Exception ex) {
                if (copy != null && !copy.isRecycled()) {
                    copy.recycle();
                }
            }
        }

        //	边框颜色
        this.renderer.target = this.buffer2;
        // Resetting both offsets to zero makes this pass draw the shadow unshifted into buffer2,
        // which the outline pass then samples.
        this.shadowEffect.offsetX = 0.0f / this.shadowEffect.screenWidth;
        this.shadowEffect.offsetY = 0.0f / this.shadowEffect.screenHeight;
        if (this.shadowEffect != null) {
            this.filterChain.program = this.shadowEffect;
        }
        this.renderer.draw();

        this.renderer.target = this.buffer3;
        this.outlineEffect.setTexture("uMainTex", this.buffer2.getTexture());
        if (this.outlineEffect != null) {
            this.filterChain.program = this.outlineEffect;
        }
        this.renderer.draw();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.buffer3.getSize());
        final Bitmap outlineBitmap = captureBitmap(this.width, this.height);
        // Every capture is width by height, so the shadow capture's size also fits the outline and
        // icon bitmaps.
        this.blurParams.count = shadowCapturedBitmap.getWidth();
        this.blurParams.index = shadowCapturedBitmap.getHeight();
        this.blurParams.size = 2;
        this.blurParams.speed = 1;
        final Bitmap finalBorderBitmap = app.constants.ImageUtils.blurBitmap(App.context, outlineBitmap, this.blurParams);
        // Binds screenBuffer so the masked icon is read back and blurred, giving the icon layer
        // for the merge.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.screenBuffer.getSize());
        final Bitmap screenBufferBitmap = captureBitmap(this.width, this.height);
        this.blurParams.count = shadowCapturedBitmap.getWidth();
        this.blurParams.index = shadowCapturedBitmap.getHeight();
        this.blurParams.size = 2;
        this.blurParams.speed = 1;
        final Bitmap mainBlurredBitmap = app.constants.ImageUtils.blurBitmap(App.context, screenBufferBitmap, this.blurParams);

        ImageUtils.savePng(WallpaperItem.screenshotDir + File.separator + "dock_screenshot_border_" + this.dockId + ".png", finalBorderBitmap);
        ImageUtils.savePng(WallpaperItem.screenshotDir + File.separator + "dock_screenshot_shadow_" + this.dockId + ".png", shadowBitmap);

        //	图片融合贴图
        this.renderer.target = this.buffer4;
        final GlResourceCache cache = GlResourceCache.INSTANCE;
        // Each fixed key refers to a single cached texture owned by this renderer, so a later call
        // reuses that key for the new bitmap.
        final Texture iconTexture = cache.updateTexture("ImageProcessor-iconTexture", mainBlurredBitmap, this);
        final Texture shadowTexture = cache.updateTexture("ImageProcessor-shadowTexture", shadowBitmap, this);
        final Texture borderTexture = cache.updateTexture("ImageProcessor-borderTexture", finalBorderBitmap, this);
        this.mergeEffect.setTexture("uIcon", iconTexture);
        this.mergeEffect.setTexture("uShadow", shadowTexture);
        this.mergeEffect.setTexture("uBorder", borderTexture);
        if (this.mergeEffect != null) {
            this.filterChain.program = this.mergeEffect;
        }
        this.renderer.draw();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.buffer4.getSize());
        final Bitmap finalBitmap = captureBitmap(this.width, this.height);
        ImageUtils.savePng(WallpaperItem.screenshotDir + File.separator + "dock_screenshot_merge_" + this.dockId + ".png", finalBitmap);
        // Only the merged bitmap is recycled here; the other bitmaps captured above are left as
        // they are.
        if (finalBitmap != null && !finalBitmap.isRecycled()) {
            finalBitmap.recycle();
        }
    }

    @Override
    public final void draw(final Bitmap bitmap) throws AssetPackException {
        // The key colour always comes from dock 0's settings, whatever this renderer's dockId is:
        // 0 keys pure red, 1 pure green, anything else pure blue.
        final int maskChoose = DockIconBean.get(0).maskChoose;
        int argbInt;
        if (maskChoose == 0) {
            argbInt = ColorUtils.rgbToArgbInt(1.0f, 0.0f, 0.0f);
        } else if (maskChoose == 1) {
            argbInt = ColorUtils.rgbToArgbInt(0.0f, 1.0f, 0.0f);
        } else {
            argbInt = ColorUtils.rgbToArgbInt(0.0f, 0.0f, 1.0f);
        }
        final int width = bitmap.getWidth();
        final int height = bitmap.getHeight();
        final Bitmap bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        boolean found = false;
        for (int i = 0; i < width; ++i) {
            for (int j = 0; j < height; ++j) {
                final int pixel = bitmap.getPixel(i, j);
                final int blue = pixel & 0xFF;
                final int green = pixel >> 8 & 0xFF;
                final int red = pixel >> 16 & 0xFF;
                final int maskBlue = argbInt & 0xFF;
                final int maskGreen = argbInt >> 8 & 0xFF;
                final int maskRed = argbInt >> 16 & 0xFF;
                // A pixel within RGB distance 30 of the key is made transparent, e.g. (240, 10, 5)
                // against red (255, 0, 0) gives sqrt(225 + 100 + 25) ≈ 18.7 and is cleared; alpha
                // is not compared.
                if (Math.sqrt(Math.pow(blue - maskBlue, 2.0) + Math.pow(green - maskGreen, 2.0) + Math.pow(red - maskRed, 2.0)) < 30.0) {
                    bitmap2.setPixel(i, j, 0);
                    found = true;
                } else {
                    bitmap2.setPixel(i, j, pixel);
                }
            }
        }

        // A source containing no key-coloured pixel is rejected, and the mask texture is left
        // unchanged.
        if (!found) {
            throw new AssetPackException("RemoverException: color error");
        }
        final Texture updateTexture = GlResourceCache.INSTANCE.updateTexture("ImageProcessor-originTex", bitmap2, this);
        this.maskEffect.setTexture("uMainTex", updateTexture);
    }

    @Override
    public final void setSize(final int width, final int height) {
        // Width and height are stored before the effects are acquired, because EffectFactory reads
        // them when it builds the shadow, corner and border effects.
        this.width = width;
        this.height = height;
        (this.scene = new Scene(5, false)).resize(width, height);

        //	创建资源
        final GlResourceCache instance = GlResourceCache.INSTANCE;
        this.screenBuffer = instance.getRenderTarget("ImageProcessor1", this.width, this.height, this, false);
        this.buffer2 = instance.getRenderTarget("ImageProcessor2", this.width, this.height, this, false);
        this.buffer3 = instance.getRenderTarget("ImageProcessor3", this.width, this.height, this, false);
        this.buffer4 = instance.getRenderTarget("ImageProcessor4", this.width, this.height, this, false);
        this.renderer = new DrawState(false);
        this.renderer.add(this.filterChain = new PassParams(1));
        // Each effect is bound to the same filterChain; stop() chooses which one runs by assigning
        // the slot's program.
        this.maskEffect = (BackgroundColorEffect) instance.acquireProgram(this, new ShaderPassFactory(7));
        BackgroundColorEffect.updateColorFromDockIcon();
        this.maskEffect.bindTo(this.filterChain);
        this.shadowEffect = (IconShadowEffect) instance.acquireProgram(this, new EffectFactory(this, 0));
        this.shadowEffect.bindTo(this.filterChain);
        this.cornerEffect = (CornerRadiusEffect) instance.acquireProgram(this, new EffectFactory(this, 1));
        this.cornerEffect.bindTo(this.filterChain);
        this.outlineEffect = (DockBorderEffect) instance.acquireProgram(this, new EffectFactory(this, 2));
        this.outlineEffect.bindTo(this.filterChain);
        this.mergeEffect = (OutlineEffect) instance.acquireProgram(this, new ShaderPassFactory(8));
        this.mergeEffect.bindTo(this.filterChain);
    }

    public final Bitmap captureBitmap(final int width, final int height) {
        // glReadPixels fills rows bottom-up, so a second array is needed to hold the flipped
        // result.
        final int[] pixels = new int[height * width];
        final int[] flipped = new int[width * height];
        final IntBuffer buffer = IntBuffer.wrap(pixels);
        ((Buffer) buffer).position(0);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        int i = 0;
        int row = 0;
        while (i < height) {
            for (int j = 0; j < width; ++j) {
                final int pixel = pixels[i * width + j];
                // swap red and blue of the GL pixel and flip the image vertically
                flipped[(height - row - 1) * width + j] = ((pixel << 16 & 0xFF0000) | (pixel >> 16 & 0xFF) | (pixel & 0xFF00FF00));
            }
            ++i;
            ++row;
        }
        return Bitmap.createBitmap(flipped, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public final void release() {
        if (this.renderer != null) {
            this.renderer.delete();
            this.renderer = null;
        }
        if (this.scene != null) {
            this.scene.release();
            this.scene = null;
        }
        // Frees every cached render target, texture and program that this renderer registered
        // itself as owner of.
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
