/*
 * Lock-screen transition whose variant is fixed at construction by mode. Mode 0 crossfades to a
 * picture from LockApartBean, and mode 1 draws a glowing card from LockCardBean over a blurred
 * wallpaper. Any other value draws tiles from LockGlass2Bean over a blur texture from the current
 * wallpaper group. initSize creates the matching effect and copies the stored settings into it;
 * applyProgress turns progress into shader rates, and the update callbacks rewrite the same
 * uniforms from new beans. Each method casts effect to its mode's type, so it relies on initSize
 * having run with the same mode.
 */
package app.lock.effect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.lock.base.EffectConfigWriter;
import app.render.CardProgram;
import app.render.TilesProgram;
import app.render.effect.BasePass;
import app.lockscreen.effects.CrossfadeEffect;
import app.lockscreen.effects.GlowEffect;
import app.lockscreen.effects.RenderTargetNode;
import app.effects2.EasingCurves;
import app.config4.AppStorage;
import app.model.WallpaperItem;

import com.selvivex.belteza.bean.lock.LockApartBean;
import com.selvivex.belteza.bean.lock.LockCardBean;
import com.selvivex.belteza.bean.lock.LockGlass2Bean;

import java.util.List;

public final class MultiModeEffect extends EffectConfigWriter {

    /**
     * Holds the CrossfadeEffect, GlowEffect or RenderTargetNode that initSize created for the
     * current mode.
     */
    public BasePass effect;

    public final int mode;

    public MultiModeEffect(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onActivate() {
        // No mode does any work on activation or animation stop.
        switch (this.mode) {
            case 1:
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStop() {
        switch (this.mode) {
            case 1:
            default:
        }
    }

    @Override
    public final int getShortDuration() {
        // Mode 1 runs 900; mode 0, mode 2 and other values run 260.
        switch (this.mode) {
            case 0:
                return 260;
            case 1:
                return 900;
            default:
                return 260;
        }
    }

    @Override
    public final void initSize(int w, int h) {
        switch (this.mode) {
            case 0: {
                // The crossfade picture comes only from LockApartBean's cropPath.
                CrossfadeEffect crossfadeEffect = new CrossfadeEffect();
                effect = crossfadeEffect;
                addEffect(crossfadeEffect);
                LockApartBean apartBean = LockApartBean.get();

                // Must follow the assignment of effect, since setImage does nothing while effect
                // is null.
                setImage(apartBean.cropPath);

                if (!started) {
                    enabledFlag = false;
                }
                return;
            }
            case 1: {
                GlowEffect glowEffect = new GlowEffect(w, h);
                effect = glowEffect;
                addEffect(glowEffect);
                LockCardBean cardBean = LockCardBean.get();

                // Size, position and outline width are each written into all three card programs
                // (layer1, layer2 and blur), and needsUpload is set after every change.
                float scale = cardBean.size;
                GlowEffect glowEffect2 = (GlowEffect) effect;
                if (glowEffect2 != null) {
                    CardProgram cardProgram = glowEffect2.layer1Shader;
                    cardProgram.scale = scale;
                    cardProgram.needsUpload = true;
                    CardProgram cardProgram2 = glowEffect2.layer2Shader;
                    cardProgram2.scale = scale;
                    cardProgram2.needsUpload = true;
                    CardProgram cardProgram3 = glowEffect2.blurShader;
                    cardProgram3.scale = scale;
                    cardProgram3.needsUpload = true;
                }
                float position = cardBean.position;
                if (glowEffect2 != null) {
                    CardProgram cardProgram = glowEffect2.layer1Shader;
                    cardProgram.cardY = position;
                    cardProgram.needsUpload = true;
                    CardProgram cardProgram2 = glowEffect2.layer2Shader;
                    cardProgram2.cardY = position;
                    cardProgram2.needsUpload = true;
                    CardProgram cardProgram3 = glowEffect2.blurShader;
                    cardProgram3.cardY = position;
                    cardProgram3.needsUpload = true;
                }
                float outlineWidth = cardBean.outlineWitch;
                if (glowEffect2 != null) {
                    CardProgram cardProgram = glowEffect2.layer1Shader;
                    cardProgram.borderWidth = outlineWidth;
                    cardProgram.needsUpload = true;
                    CardProgram cardProgram2 = glowEffect2.layer2Shader;
                    cardProgram2.borderWidth = outlineWidth;
                    cardProgram2.needsUpload = true;
                    CardProgram cardProgram3 = glowEffect2.blurShader;
                    cardProgram3.borderWidth = outlineWidth;
                    cardProgram3.needsUpload = true;
                }
                // The picture offset goes both into the blur shader's uvOffset and into
                // fadeStart/fadeEnd, which applyProgress later scales.
                float picX = cardBean.picX;
                float picY = cardBean.picY;
                if (glowEffect2 != null) {
                    float[] uvOffset = glowEffect2.blurShader.uvOffset;
                    uvOffset[0] = picX;
                    glowEffect2.fadeStart = picX;
                    uvOffset[1] = picY;
                    glowEffect2.fadeEnd = picY;
                }
                // The background comes from the current wallpaper's cropBlurPath; with no current
                // wallpaper, changeBackground is skipped.
                WallpaperItem current = WallpaperItem.currentWallpaper();
                if (current != null) {
                    changeBackground(current.cropBlurPath, current.cropBlur2Path);
                }
                if (!started) {
                    enabledFlag = false;
                }
                return;
            }
            default: {
                // Reached for mode 2 and for any other value besides 0 and 1.
                RenderTargetNode renderTargetNode = new RenderTargetNode(w, h);
                effect = renderTargetNode;
                addEffect(renderTargetNode);
                // The chosen picture index is read from stored settings and defaults to 0 when
                // absent.
                int position2 = AppStorage.getIdCache().getInt("pic_choose_index", 0);
                List items = WallpaperItem.loadCurrentGroup();
                // The blur texture is bound only when the index is inside the list. With three
                // items, index 2 binds the third item's cropBlurPath and index 3 binds nothing.
                if (items.size() > position2) {
                    RenderTargetNode effect2 = (RenderTargetNode) effect;
                    String str = ((WallpaperItem) items.get(position2)).cropBlurPath;
                    GlResourceCache.INSTANCE.getOrSetTexture(effect2.target,
                            "blurTex", str, effect2);
                }
                LockGlass2Bean glass2Bean = LockGlass2Bean.get();
                RenderTargetNode effect3 = (RenderTargetNode) effect;
                float squares = glass2Bean.squares;
                TilesProgram tilesProgram = effect3.target;
                tilesProgram.squares = squares;
                // The bean's angle is in degrees and the program takes radians, so 90 becomes
                // about 1.5708.
                tilesProgram.angle = (float) (glass2Bean.angle * Math.PI / 180.0);
                // Keeps the effect disabled until started.
                if (!started) {
                    enabledFlag = false;
                }
                return;
            }
        }
    }

    @Override
    public final void applyProgress(float progress, boolean alwaysInvalidate) {
        switch (this.mode) {
            case 0:
                CrossfadeEffect crossfadeEffect = (CrossfadeEffect) effect;
                // The rate falls as progress rises: progress 0.3 gives rate 0.7.
                float alpha = 1.0f - progress;
                crossfadeEffect.shader.rate = alpha;
                return;
            case 1:
                GlowEffect glowEffect = (GlowEffect) effect;

                // All three card programs share one rate. If easeBump returns 0.4, each rate is
                // 0.6 and uvOffset becomes 0.6 times the stored picX and picY.
                float reserveProgress = 1.0f - EasingCurves.easeBump(progress);
                glowEffect.layer1Shader.rate = reserveProgress;
                glowEffect.layer2Shader.rate = reserveProgress;
                CardProgram blurShader = glowEffect.blurShader;
                blurShader.rate = reserveProgress;
                float[] uvOffset = blurShader.uvOffset;
                uvOffset[0] = glowEffect.fadeStart * reserveProgress;
                uvOffset[1] = glowEffect.fadeEnd * reserveProgress;
                return;
            default:
                RenderTargetNode effect2 = (RenderTargetNode) effect;

                // The tiles follow the same falling rate as mode 0: progress 0.8 gives 0.2.
                float f4 = 1.0f - progress;
                effect2.target.rate = f4;
                return;
        }
    }

    @Override
    public float getTransitionValue(float progress) {
        // Modes 0 and 2 are linear. Mode 1 and any other value use the base curve, so a mode such
        // as 3 builds tiles but keeps the base curve.
        switch (this.mode) {
            case 0:
            case 2:
                return progress;
            default:
                return super.getTransitionValue(progress);
        }
    }

    @Override
    public int getOffsetTime() {
        // Only mode 1 overrides the offset, with 250.
        switch (this.mode) {
            case 1:
                return 250;
            default:
                return super.getOffsetTime();
        }
    }

    @Override
    public void applyLockCard(LockCardBean bean) {
        // Mode 1 only; repeats the card setup from initSize with the new bean. Resetting
        // fadeStart/fadeEnd makes the next applyProgress scale the new offsets.
        switch (this.mode) {
            case 1:
                float scale = bean.size;
                GlowEffect e = (GlowEffect) effect;
                if (e != null) {
                    CardProgram cardProgram = e.layer1Shader;
                    cardProgram.scale = scale;
                    cardProgram.needsUpload = true;
                    CardProgram cardProgram2 = e.layer2Shader;
                    cardProgram2.scale = scale;
                    cardProgram2.needsUpload = true;
                    CardProgram cardProgram3 = e.blurShader;
                    cardProgram3.scale = scale;
                    cardProgram3.needsUpload = true;
                }
                float position = bean.position;
                if (e != null) {
                    CardProgram cardProgram = e.layer1Shader;
                    cardProgram.cardY = position;
                    cardProgram.needsUpload = true;
                    CardProgram cardProgram2 = e.layer2Shader;
                    cardProgram2.cardY = position;
                    cardProgram2.needsUpload = true;
                    CardProgram cardProgram3 = e.blurShader;
                    cardProgram3.cardY = position;
                    cardProgram3.needsUpload = true;
                }
                float outlineWidth = bean.outlineWitch;
                if (e != null) {
                    CardProgram cardProgram = e.layer1Shader;
                    cardProgram.borderWidth = outlineWidth;
                    cardProgram.needsUpload = true;
                    CardProgram cardProgram2 = e.layer2Shader;
                    cardProgram2.borderWidth = outlineWidth;
                    cardProgram2.needsUpload = true;
                    CardProgram cardProgram3 = e.blurShader;
                    cardProgram3.borderWidth = outlineWidth;
                    cardProgram3.needsUpload = true;
                }
                float picX = bean.picX;
                float picY = bean.picY;
                if (e != null) {
                    float[] uvOffset = e.blurShader.uvOffset;
                    uvOffset[0] = picX;
                    e.fadeStart = picX;
                    uvOffset[1] = picY;
                    e.fadeEnd = picY;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void updateConfig(LockGlass2Bean bean) {
        // Only mode 2 applies these updates, converting degrees to radians as in initSize; a mode
        // such as 3 builds tiles in initSize but ignores these updates.
        switch (this.mode) {
            case 2:
                RenderTargetNode node = (RenderTargetNode) effect;
                if (node != null) {
                    float squares = bean.squares;
                    TilesProgram target = node.target;
                    target.squares = squares;
                    target.angle = (float) (bean.angle * Math.PI / 180.0);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void setImage(String path) {
        // Mode 0 only; loads path through the shared cache as the crossfade shader's uLockPic,
        // with the crossfade effect as owner.
        switch (this.mode) {
            case 0:
                CrossfadeEffect crossfadeEffect = (CrossfadeEffect) effect;
                if (crossfadeEffect != null) {
                    GlResourceCache.INSTANCE.getOrSetTexture(crossfadeEffect.shader, "uLockPic", path, crossfadeEffect);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void changeBackground(String blurPath, String blur2Path) {
        switch (this.mode) {
            case 1:
                GlowEffect glowEffect = (GlowEffect) effect;
                if (glowEffect != null) {
                    Texture passTexture = glowEffect.passTexture;
                    // An existing GL texture is overwritten in place from the decoded file at
                    // level 0. This needs a current GL context on this thread and an image that
                    // fits the texture, and a failed decode keeps the old image.
                    if (passTexture != null && passTexture.textureId > 0) {
                        Bitmap bitmap = BitmapFactory.decodeFile(blurPath);
                        if (bitmap != null) {
                            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, glowEffect.passTexture.textureId);
                            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
                            bitmap.recycle();
                        }
                    } else {
                        glowEffect.passTexture = GlResourceCache.INSTANCE.getTexture(glowEffect, blurPath);
                    }

                    // On either path, the same passTexture is bound to both layer shaders as
                    // uPassTex and to baseShader as uMainTex.
                    Texture texture = glowEffect.passTexture;
                    glowEffect.layer1Shader.setTexture("uPassTex", texture);

                    glowEffect.layer2Shader.setTexture("uPassTex", glowEffect.passTexture);

                    Texture texture2 = glowEffect.passTexture;
                    glowEffect.baseShader.setTexture("uMainTex", texture2);
                }
                return;
            case 2:
                // Only mode 2 rebinds the tiles' blurTex; other tile modes keep the texture chosen
                // in initSize.
                RenderTargetNode node = (RenderTargetNode) effect;
                if (node != null) {
                    GlResourceCache.INSTANCE.getOrSetTexture(node.target,
                            "blurTex", blurPath, node);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onPreviewStop() {
        // Modes 0 and 2 skip the base preview-stop handling; mode 1 and other values run it.
        switch (this.mode) {
            case 0:
            case 2:
                return;
            default:
                super.onPreviewStop();
        }
    }
}
