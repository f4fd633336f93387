/*
 * Lock-screen card transition whose behavior is fixed at construction by mode. Mode 0 builds a
 * LayeredGlowEffect with six picture layers and a blurred wallpaper background from LockCard2Bean.
 * Mode 1 builds a PlainNode with black-border uniforms from LockHoleBean, and any other value
 * builds a ResultNode with a cell size from LockVoronoiBean. initSize creates effect and copies
 * the stored bean into its uniforms; applyProgress then maps progress onto those uniforms, and the
 * update callbacks refresh them from new beans. Every cast of effect assumes the type that
 * initSize created for the same mode.
 */
package app.lock.effect;

import app.render.BlackBorderProgram;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.text.TextUtils;

import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.lock.base.EffectConfigWriter;
import app.render.effect.BasePass;
import app.render.CardOffsetProgram;
import app.model.WallpaperItem;
import app.lockscreen.effects.LayeredGlowEffect;
import app.lockscreen.effects.PlainNode;
import app.lockscreen.effects.ResultNode;

import com.selvivex.belteza.bean.lock.LockBeanBase;
import com.selvivex.belteza.bean.lock.LockCard2Bean;
import com.selvivex.belteza.bean.lock.LockHoleBean;
import com.selvivex.belteza.bean.lock.LockVoronoiBean;

import app.effects2.EasingCurves;


public final class CardEffect extends EffectConfigWriter {
    public BasePass effect;
    public LockBeanBase lockBean;

    /**
     * Final, so the effect type chosen in initSize stays valid for every later cast.
     */
    public final int mode;

    public CardEffect(int mode) {
        this.mode = mode;
    }


    @Override
    public final void applyProgress(float progress, boolean alwaysInvalidate) {
        switch (mode) {
            case 0:
                LayeredGlowEffect layeredGlowEffect = (LayeredGlowEffect) effect;
                if (layeredGlowEffect != null) {
                    // alpha runs opposite to the eased progress; if easeBump returns 0.4, alpha is
                    // 0.6.
                    float alpha = 1.0f - EasingCurves.easeBump(progress);
                    // blendAlpha is called with a separate offset for each layer (-0.65, -0.5,
                    // -0.35, -0.2, -0.1, -0.1, and 0.0 for the blur shader), so the same alpha
                    // yields a different rate per layer.
                    float cardBlend = LayeredGlowEffect.blendAlpha(alpha, -0.65f);
                    layeredGlowEffect.layer1Shader.rate = cardBlend;
                    float cardBlend2 = LayeredGlowEffect.blendAlpha(alpha, -0.5f);
                    layeredGlowEffect.layer2Shader.rate = cardBlend2;
                    float cardBlend3 = LayeredGlowEffect.blendAlpha(alpha, -0.35f);
                    layeredGlowEffect.layer3Shader.rate = cardBlend3;
                    float cardBlend4 = LayeredGlowEffect.blendAlpha(alpha, -0.2f);
                    layeredGlowEffect.layer4Shader.rate = cardBlend4;
                    float cardBlend5 = LayeredGlowEffect.blendAlpha(alpha, -0.1f);
                    layeredGlowEffect.layer5Shader.rate = cardBlend5;
                    layeredGlowEffect.layer6Shader.rate = LayeredGlowEffect.blendAlpha(alpha, -0.1f);

                    CardOffsetProgram cardProgram = layeredGlowEffect.blurShader;
                    float[] fArr = cardProgram.uvOffset;
                    // fadeStart and fadeEnd keep the configured picX and picY, so the offset
                    // shrinks with alpha. For example, picX 0.2 at alpha 0.6 gives uvOffset[0] =
                    // 0.12.
                    fArr[0] = layeredGlowEffect.fadeStart * alpha;
                    fArr[1] = layeredGlowEffect.fadeEnd * alpha;
                    cardProgram.rate = LayeredGlowEffect.blendAlpha(alpha, 0.0f);
                }
                return;
            case 1:
                ((PlainNode) effect).uniforms.rate = progress;
                return;
            default:
                ResultNode resultNode = (ResultNode) this.effect;
                if (resultNode != null) {
                    resultNode.uniforms.rate = progress;
                }
                return;
        }
    }

    @Override
    public final int getShortDuration() {
        // Mode 0 runs 900 and every other mode 260.
        switch (mode) {
            case 0:
                return 900;
            case 1:
                return 260;
            default:
                return 260;
        }
    }

    @Override
    public int getOffsetTime() {
        // Mode 0 uses an offset of 250 and mode 1 uses 600; other modes use the base class value.
        switch (mode) {
            case 0:
                return 250;
            case 1:
                return 600;
            default:
                return super.getOffsetTime();
        }
    }


    @Override
    public final void initSize(int w, int h) {
        switch (mode) {
            case 0: {
                LayeredGlowEffect layeredGlowEffect = new LayeredGlowEffect(w, h);
                effect = layeredGlowEffect;
                addEffect(layeredGlowEffect);
                lockBean = LockCard2Bean.get();
                // Outline width is applied right after effect is assigned, since applyOutlineWidth
                // does nothing while effect is null.
                applyOutlineWidth(((LockCard2Bean) lockBean).outlineWitch);
                LockCard2Bean lockCard2Bean = (LockCard2Bean) lockBean;
                float picX = lockCard2Bean.picX;
                float picY = lockCard2Bean.picY;
                LayeredGlowEffect glowEffect = (LayeredGlowEffect) effect;
                if (glowEffect != null) {
                    // The configured picture offset goes both into the blur shader and into
                    // fadeStart/fadeEnd, which applyProgress later scales by alpha.
                    float[] uvOffset = glowEffect.blurShader.uvOffset;
                    uvOffset[0] = picX;
                    glowEffect.fadeStart = picX;
                    uvOffset[1] = picY;
                    glowEffect.fadeEnd = picY;
                }
                // Layers 1 to 6 each load their own cropped image path from the card bean.
                glowEffect.setPassTexture(1, lockCard2Bean.p1CropPath);
                ((LayeredGlowEffect) effect).setPassTexture(2, ((LockCard2Bean) lockBean).p2CropPath);
                ((LayeredGlowEffect) effect).setPassTexture(3, ((LockCard2Bean) lockBean).p3CropPath);
                ((LayeredGlowEffect) effect).setPassTexture(4, ((LockCard2Bean) lockBean).p4CropPath);
                ((LayeredGlowEffect) effect).setPassTexture(5, ((LockCard2Bean) lockBean).p5CropPath);
                ((LayeredGlowEffect) effect).setPassTexture(6, ((LockCard2Bean) lockBean).p6CropPath);
                // The background uses the current wallpaper's cropBlurPath; with no current
                // wallpaper, changeBackground is skipped.
                WallpaperItem currentWallpaper = WallpaperItem.currentWallpaper();
                if (currentWallpaper != null) {
                    changeBackground(currentWallpaper.cropBlurPath, currentWallpaper.cropBlur2Path);
                }
                // Keeps the effect disabled until started, as in the other modes.
                if (!started) {
                    enabledFlag = false;
                }
                return;
            }
            case 1: {
                PlainNode plainNode = new PlainNode();
                this.effect = plainNode;
                addEffect(plainNode);
                LockHoleBean holeBean = LockHoleBean.get();
                this.lockBean = holeBean;
                PlainNode plainNode2 = (PlainNode) this.effect;

                // Extend and intensity are copied once here; later changes arrive one key at a
                // time through updateParam.
                float blackBorderExtend = holeBean.blackBorderExtend;
                BlackBorderProgram uniforms = plainNode2.uniforms;
                uniforms.blackBorderExtend = blackBorderExtend;
                uniforms.blackBorderIntensity = holeBean.blackBorderIntensity;
                if (!started) {
                    enabledFlag = false;
                }
                return;
            }
            default: {
                // Reached for mode 2 and for any other value besides 0 and 1.
                ResultNode resultNode = new ResultNode();
                effect = resultNode;
                addEffect(resultNode);
                if ((ResultNode) effect != null) {
                    LockVoronoiBean lockVoronoiBean = LockVoronoiBean.get();
                    lockBean = lockVoronoiBean;
                    ResultNode node = (ResultNode) effect;
                    float cellSize = lockVoronoiBean.cellSize;
                    node.uniforms.cellSize = cellSize;
                }
                if (!started) {
                    enabledFlag = false;
                }
                return;
            }
        }

    }

    @Override
    public float getTransitionValue(float progress) {
        // Only modes 1 and 2 use a linear transition. Mode 0 and any other value fall back to the
        // base curve, so a mode such as 3 builds a ResultNode but keeps the base curve.
        switch (mode) {
            case 1:
            case 2:
                return progress;
            default:
                return super.getTransitionValue(progress);
        }
    }

    /**
     * Writes the same width into the six layer shaders' scale and the blur shader's borderWidth.
     * The cast requires effect to be a LayeredGlowEffect or null, so this is called only from
     * mode-0 paths.
     */
    public void applyOutlineWidth(float width) {
        LayeredGlowEffect layeredGlowEffect = (LayeredGlowEffect) effect;
        if (layeredGlowEffect == null) {
            return;
        }
        layeredGlowEffect.layer1Shader.scale = width;
        layeredGlowEffect.layer2Shader.scale = width;
        layeredGlowEffect.blurShader.borderWidth = width;
        layeredGlowEffect.layer3Shader.scale = width;
        layeredGlowEffect.layer4Shader.scale = width;
        layeredGlowEffect.layer5Shader.scale = width;
        layeredGlowEffect.layer6Shader.scale = width;
    }

    @Override
    public void updateParam(String key, LockBeanBase bean) {
        // Only mode 1 reacts. The bean is stored only when it is a LockHoleBean, and key then
        // selects the single uniform to refresh.
        switch (mode) {
            case 1:
                if ((PlainNode) effect != null) {
                    if (!(bean instanceof LockHoleBean)) {
                    } else {
                        lockBean = (LockHoleBean) bean;
                        // A null or empty key, or any key other than the two border keys, updates
                        // lockBean but leaves the uniforms unchanged.
                        if (!TextUtils.isEmpty(key)) {
                            if (!key.equals("black_border_extend")) {
                                if (key.equals("black_border_intensity")) {
                                    PlainNode plainNode = (PlainNode) effect;
                                    float blackBorderIntensity = ((LockHoleBean) lockBean).blackBorderIntensity;
                                    plainNode.uniforms.blackBorderIntensity = blackBorderIntensity;
                                }
                            } else {
                                PlainNode plainNode = (PlainNode) effect;
                                float blackBorderExtend = ((LockHoleBean) lockBean).blackBorderExtend;
                                plainNode.uniforms.blackBorderExtend = blackBorderExtend;
                            }
                        }
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void applyLockVoronoi(LockBeanBase bean) {
        // Only mode 2 reacts, and only to a LockVoronoiBean, whose cellSize is copied into the
        // node's uniforms.
        switch (mode) {
            case 2:
                if ((ResultNode) effect != null) {
                    if (!(bean instanceof LockVoronoiBean)) {
                    } else {
                        lockBean = (LockVoronoiBean) bean;
                        if (!TextUtils.isEmpty("cell_size")) {
                            ResultNode resultNode = (ResultNode) effect;
                            float cellSize = ((LockVoronoiBean) lockBean).cellSize;
                            resultNode.uniforms.cellSize = cellSize;
                        }
                    }
                }
                return;
            default:
                return;
        }
    }


    @Override
    public final void onActivate() {
        // No mode does any work on activation.
        switch (mode) {
            case 1:
            case 2:
            default:
                return;
        }
    }

    @Override
    public void onPreviewStop() {
        // Modes 1 and 2 skip the base preview-stop handling; mode 0 and other values run it.
        switch (mode) {
            case 1:
            case 2:
                return;
            default:
                super.onPreviewStop();
                return;
        }
    }

    @Override
    public final void onAnimationStop() {
        switch (mode) {
            case 1:
            case 2:
            default:
                return;
        }
    }

    @Override
    public void setCardImage(int passIndex, String path) {
        // Only mode 0 forwards this to the glow effect's layer loader, with passIndex numbered as
        // in initSize, 1 to 6.
        switch (mode) {
            case 0:
                LayeredGlowEffect layeredGlowEffect = (LayeredGlowEffect) this.effect;
                if (layeredGlowEffect != null) {
                    layeredGlowEffect.setPassTexture(passIndex, path);
                }
                return;
            default:
                return;
        }
    }


    @Override
    public void changeBackground(String blurPath, String blur2Path) {
        switch (mode) {
            case 0:
                LayeredGlowEffect layeredGlowEffect = (LayeredGlowEffect) this.effect;
                if (layeredGlowEffect != null) {
                    Texture passTexture = layeredGlowEffect.passTexture;
                    // With an existing GL texture, the decoded image is written over texture level
                    // 0 in place through texSubImage2D. This needs a current GL context on this
                    // thread and an image that fits the existing texture. The bitmap is recycled
                    // at once, and if decoding fails the old image stays.
                    if (passTexture != null && passTexture.textureId > 0) {
                        Bitmap bitmap = BitmapFactory.decodeFile(blurPath);
                        if (bitmap != null) {
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, layeredGlowEffect.passTexture.textureId);
                            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
                            bitmap.recycle();
                        }
                    } else {
                        // Without a valid texture id, the texture is loaded through the shared
                        // cache with the glow effect as owner.
                        layeredGlowEffect.passTexture = GlResourceCache.INSTANCE.getTexture(layeredGlowEffect, blurPath);
                    }
                    Texture texture = layeredGlowEffect.passTexture;
                    // Runs on both paths, so baseShader always ends up bound to whatever
                    // passTexture holds.
                    layeredGlowEffect.baseShader.setTexture("uMainTex", texture);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void applyLockCard2(LockCard2Bean bean) {
        // Mode 0 only; repeats the outline and picture-offset setup from initSize. Resetting
        // fadeStart/fadeEnd makes the next applyProgress scale the new offsets.
        if (mode == 0) {
            applyOutlineWidth(bean.outlineWitch);
            float picX = bean.picX;
            float picY = bean.picY;
            LayeredGlowEffect layeredGlowEffect = (LayeredGlowEffect) effect;
            if (layeredGlowEffect != null) {
                float[] fArr = layeredGlowEffect.blurShader.uvOffset;
                fArr[0] = picX;
                layeredGlowEffect.fadeStart = picX;
                fArr[1] = picY;
                layeredGlowEffect.fadeEnd = picY;
            }
        }
    }
}
