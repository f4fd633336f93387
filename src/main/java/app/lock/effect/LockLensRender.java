/*
 * Drives a lock-screen lens transition built from three nodes: a circle lens, a glass distortion
 * pass and a rotating hand. initSize must run first, because it creates the nodes that the other
 * methods dereference, seeds their uniforms from the stored LockLensBean and binds a blur texture.
 * After that, applyLockBean pushes single edited settings into the uniforms, changeBackground
 * swaps the blur texture, and applyProgress maps a progress value onto scales, distortion and
 * matrices. Saturation and vertical position are cached on the circle node as lastX and lastY so
 * applyProgress can scale them by progress.
 */
package app.lock.effect;

import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.config4.AppStorage;
import app.config4.TimestampStore;
import app.lock.base.EffectConfigWriter;
import app.lockscreen.effects.LensCircleNode;
import app.lockscreen.effects.LensGlassPassNode;
import app.lockscreen.effects.RotatingHandNode;
import app.model.WallpaperItem;
import app.render.LensProgram;
import app.render.LensProgram2;
import app.effects2.EasingCurves;
import app.util.color.ColorUtils;

import android.text.TextUtils;

import com.selvivex.belteza.bean.lock.LockBeanBase;
import com.selvivex.belteza.bean.lock.LockLensBean;

import java.util.ArrayList;
import java.util.List;

public final class LockLensRender extends EffectConfigWriter {
    public LensCircleNode lensEffect;
    public RotatingHandNode lensRenderer;
    public LockLensBean lensBean;
    public LensGlassPassNode frameRenderer;
    public Texture blurTexture; // 模糊纹理引用
    /**
     * Set by onActivate and onPreviewStart and cleared by onPreviewStop; applyLockBean ignores
     * setting edits while it is false.
     */
    public boolean active;

    @Override
    public void changeBackground(String blurPath, String blur2Path) {
        // The cache receives this render as owner, so delete frees the texture through releaseAll;
        // each node that is still null is skipped.
        blurTexture = GlResourceCache.INSTANCE.loadTextureFromFile("MainLensEffect:uBlurTex", blurPath, this);
        if (this.lensRenderer != null) {
            this.lensRenderer.uniforms.setTexture("uBlurTex", blurTexture);
        }
        if (this.lensEffect != null) {
            this.lensEffect.uniforms.setTexture("uBlurTex", blurTexture);
        }
    }

    @Override
    public void applyLockBean(String config, LockBeanBase bean) {
        ArrayList times;
        if (!(bean instanceof LockLensBean)) {
            times = TimestampStore.entries;
            return;
        }
        // Before initSize has created both nodes the call does nothing, and the bean is not
        // stored.
        if (this.lensEffect == null || this.lensRenderer == null) {
            return;
        }
        this.lensBean = (LockLensBean) bean;
        // A null or empty key only stores the bean; otherwise one matching setting is copied into
        // the uniforms, and only while active.
        if (!TextUtils.isEmpty(config)) {
            switch (config) {
                case "change_bg_color":
                    if (this.active) {
                        RotatingHandNode rotatingHandNode = this.lensRenderer;
                        int i = this.lensBean.bgColor;
                        LensProgram lensProgram = rotatingHandNode.uniforms;
                        // The packed color int is split into red, green and blue; only the first
                        // three entries of the array are written.
                        lensProgram.bgColor[0] = ColorUtils.redChannel(i);
                        float[] arr = lensProgram.bgColor;
                        arr[1] = ColorUtils.greenChannel(i);
                        arr[2] = ColorUtils.blueChannel(i);
                        return;
                    }
                    return;
                case "change_saturation":
                    if (this.active) {
                        LensCircleNode circleEffect = this.lensEffect;
                        float f = this.lensBean.saturation;
                        // lastX keeps the raw saturation so applyProgress can later scale it by
                        // progress; here s gets the full value.
                        circleEffect.lastX = f;
                        LensProgram2 lensProgram2 = circleEffect.uniforms;
                        lensProgram2.s = f * 1.0f;
                        return;
                    }
                    return;
                case "change_pos_y":
                    if (this.active) {
                        LensCircleNode effect = this.lensEffect;
                        float f2 = this.lensBean.posY;
                        // lastY feeds the progress-driven offset in applyProgress; the translation
                        // below is the full-strength value, for example posY 0.5 gives 0.1.
                        effect.lastY = f2;
                        float[] arr2 = effect.uniforms.translation;
                        arr2[1] = f2 * 0.2f;

                        RotatingHandNode handNode = this.lensRenderer;
                        handNode.setScale(1.0f, f2);
                        return;
                    }
                    return;
                case "change_stroke_color":
                    if (this.active) {
                        RotatingHandNode rotatingHandNode2 = this.lensRenderer;
                        int i2 = this.lensBean.strokeColor;
                        LensProgram lensProgram2 = rotatingHandNode2.uniforms;
                        lensProgram2.strokeColor[0] = ColorUtils.redChannel(i2);
                        float[] arr3 = lensProgram2.strokeColor;
                        arr3[1] = ColorUtils.greenChannel(i2);
                        arr3[2] = ColorUtils.blueChannel(i2);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void applyProgress(float f, boolean flag) {
        // Needs initSize to have run, since frameRenderer and lensEffect are used without null
        // checks. Most values use the complement f2 = 1 - f, so f 0.25 gives rate 0.75 on both the
        // glass pass and the lens.
        this.frameRenderer.uniforms.rate = 1.0f - f;
        float f2 = 1.0f - f;
        LensCircleNode effect = this.lensEffect;
        // A parabola with its minimum of -0.1 at f 0.8: f 0 gives 1.5 and f 1 gives 0. It is added
        // to half of the node's own scale on each axis.
        float scale = ((f - 0.8f) * 2.5f * (f - 0.8f)) - 0.1f;

        float sx = scale + effect.scaleX * 0.5f;
        float sy = scale + effect.scaleY * 0.5f;
        // In a 16-float OpenGL column-major 4x4 matrix, indices 0 and 5 hold the x and y scale and
        // index 13 holds the y translation. Both matrices get the same values.
        effect.transformA[0] = sx;
        effect.transformA[5] = sy;
        effect.transformB[0] = sx;
        effect.transformB[5] = sy;

        effect.transformA[13] = 0.5f;
        effect.transformB[13] = 0.5f;

        // Only transformA is copied into the texture matrix; transformB is written but not copied
        // here.
        System.arraycopy(effect.transformA,
                0, effect.uniforms.textureMatrix,
                0, 16);

        // f3 eases the complement and f4 eases the progress scaled by 1.3; lensScale is 0.3 plus
        // f4.
        float f3 = EasingCurves.easeInQuart(f2);
        float f4 = EasingCurves.easeInQuart(f) * 1.3f;
        LensCircleNode effect2 = this.lensEffect;
        float lensScale = 0.3f + f4;
        effect2.uniforms.lensScale = lensScale;
        LensProgram2 lensProgram2 = this.lensEffect.uniforms;
        // At f 0.25 this gives da 0.7502, ds 0.075, distortion 15 and zoom 0.35; s becomes the
        // cached saturation scaled by the complement.
        lensProgram2.da = f2 + 0.0002f;
        lensProgram2.ds = f2 * 0.1f;
        lensProgram2.rate = f2;
        lensProgram2.distortion = 20.0f * f2;
        lensProgram2.zoom = 0.5f - (f2 * 0.2f);
        lensProgram2.s = f2 * this.lensEffect.lastX;
        LensCircleNode effect3 = this.lensEffect;
        // The vertical offset is the cached posY times 0.2, scaled by the eased complement f3.
        effect3.uniforms.translation[1] = f3 * 0.2f * this.lensEffect.lastY;

        // The decorator scales inversely to lensScale. For example, lensScale 0.5 gives 0.25 on x
        // and -0.25 times the aspect ratio on y, and its y translation follows the lens offset
        // around 0.5.
        float f6 = 0.125f / lensScale;
        effect3.uniforms.decoratorMatrix[13] = 0.5f + effect3.uniforms.translation[1];
        lensProgram2.decoratorMatrix[0] = f6;
        lensProgram2.decoratorMatrix[5] = (-f6) * lensProgram2.aspectRatio;

        RotatingHandNode handNode = this.lensRenderer;
        // The hand's lens scale is 0.8 times (0.35 + f4); setScale gets f3 together with the
        // node's existing scale.
        handNode.uniforms.lensScale = 0.8f * (0.35f + f4);
        handNode.setScale(f3, handNode.scale);
    }

    @Override
    public void refreshBackground() {
        this.lensBean = LockLensBean.get();
        if (this.lensRenderer != null) {
            LockLensBean st = this.lensBean;
            // showBlurBg is an int flag, 1 or 0, that mirrors bgColorWithBlur; the bean is
            // reloaded even when the node is null.
            if (st.bgColorWithBlur) {
                LensProgram lensProgram = this.lensRenderer.uniforms;

                lensProgram.showBlurBg = 1;
            } else {
                LensProgram lensProgram2 = this.lensRenderer.uniforms;

                lensProgram2.showBlurBg = 0;
            }
        }
    }

    @Override
    public void onActivate() {
        // Same as onPreviewStart: the lens spins and leaves its identity state, then the shared
        // render clock is reset.
        this.active = true;
        this.lensEffect.spinning = true;
        this.lensEffect.identity = false;

        // 以当前系统时间重新开始计时
        render.mRenderStartTime = (float) (System.nanoTime() / 1E09);
        // The elapsed counters go back to zero so timing counts from the new start time.
        render.mLatestTime = 0.0f;
        render.mTime = 0.0f;
    }

    @Override
    public void onPreviewStart() {
        this.active = true;
        this.lensEffect.spinning = true;
        this.lensEffect.identity = false;
        render.mRenderStartTime = (float) (System.nanoTime() / 1E09);
        render.mLatestTime = 0.0f;
        render.mTime = 0.0f;
    }

    @Override
    public void onPreviewStop() {
        this.active = false;
        // Unlike onAnimationStop, this leaves identity false.
        this.lensEffect.spinning = false;
        this.lensEffect.identity = false;
    }

    @Override
    public void delete() {
        super.delete();
        // Frees every cache resource registered with this render as owner, such as the blur
        // textures loaded in initSize and changeBackground.
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public void onAnimationStop() {
        this.lensEffect.spinning = false;
        // This is the only place that sets identity to true.
        this.lensEffect.identity = true;
    }

    @Override
    public int getLongDuration() {
        return 700;
    }

    @Override
    public int getShortDuration() {
        return 1000;
    }

    @Override
    public void initSize(int surfaceWidth, int surfaceHeight) {
        // The nodes are rebuilt on each call. The glass pass needs the surface size and gets the
        // glass distortion image as its main texture.
        this.lensEffect = new LensCircleNode();
        this.frameRenderer = new LensGlassPassNode(surfaceWidth, surfaceHeight);
        LensGlassPassNode frameRenderer = this.frameRenderer;
        frameRenderer.firstFrame = true;
        GlResourceCache cache = GlResourceCache.INSTANCE;
        cache.setTexture(frameRenderer.material, "uMainTex", "image/glass_distort1.jpg", frameRenderer, false);
        this.lensRenderer = new RotatingHandNode();
        // The nodes are registered in this order: circle lens, glass pass, hand.
        addEffect(this.lensEffect);
        addEffect(this.frameRenderer);
        addEffect(this.lensRenderer);
        this.lensBean = LockLensBean.get();
        LensCircleNode circleEffect = this.lensEffect;
        // Same seeding as the applyLockBean cases, but applied whether or not the render is
        // active.
        float f = this.lensBean.saturation;
        circleEffect.lastX = f;
        LensProgram2 uniforms = circleEffect.uniforms;
        uniforms.s = f * 1.0f;
        float f2 = this.lensBean.posY;
        circleEffect.lastY = f2;
        uniforms.translation[1] = 0.2f * f2;
        RotatingHandNode handNode = this.lensRenderer;
        handNode.setScale(1.0f, f2);
        RotatingHandNode node = this.lensRenderer;
        int i = this.lensBean.bgColor;
        LensProgram rotateUniforms = node.uniforms;
        rotateUniforms.bgColor[0] = ColorUtils.redChannel(i);
        rotateUniforms.bgColor[1] = ColorUtils.greenChannel(i);
        rotateUniforms.bgColor[2] = ColorUtils.blueChannel(i);
        RotatingHandNode node2 = this.lensRenderer;
        int i2 = this.lensBean.strokeColor;
        LensProgram rotateLens = node2.uniforms;
        rotateLens.strokeColor[0] = ColorUtils.redChannel(i2);
        rotateLens.strokeColor[1] = ColorUtils.greenChannel(i2);
        rotateLens.strokeColor[2] = ColorUtils.blueChannel(i2);
        RotatingHandNode node3 = this.lensRenderer;
        boolean flag = this.lensBean.bgColorWithBlur;
        LensProgram rotateWithBlur = node3.uniforms;
        if (flag) {
            rotateWithBlur.showBlurBg = 1;
        } else {
            rotateWithBlur.showBlurBg = 0;
        }

        // The saved index picks the group's blur image. Negative values fall back to 0 and the
        // modulo wraps, so index 7 with 3 items gives item 1. An empty group binds no texture
        // here.
        int index = AppStorage.getIdCache().getInt("pic_choose_index", 0);
        List<WallpaperItem> items = WallpaperItem.loadCurrentGroup();
        if (!items.isEmpty()) {
            if (index < 0) index = 0;
            String path = items.get(index % items.size()).cropBlurPath;
            this.blurTexture = cache.loadTexture(this, path);
            this.lensRenderer.uniforms.setTexture("uBlurTex", this.blurTexture);
            this.lensEffect.uniforms.setTexture("uBlurTex", this.blurTexture);
        }
        LensGlassPassNode frame = this.frameRenderer;
        frame.firstFrame = true;
        frame.material.depth = 0.5f;
        frame.uniforms.scale = 5f;

        // 加载当前壁纸的纹理引用
        WallpaperItem currentItem = WallpaperItem.currentWallpaper();
        // A current wallpaper overrides the group texture chosen above, since changeBackground
        // rebinds uBlurTex on both nodes.
        if (currentItem != null) {
            changeBackground(currentItem.cropBlurPath, currentItem.cropBlur2Path);
        }
        // started and enabledFlag come from the base class; a render that has not been started
        // stays disabled.
        if (!started) {
            enabledFlag = false;
        }
    }
}
