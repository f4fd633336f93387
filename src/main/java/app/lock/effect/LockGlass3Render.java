/*
 * Renders a single-pass glass lock effect whose blur comes from an image file rather than a blur
 * pass. initSize applies intensity, scale and the type texture from LockGlass3Bean. It then binds
 * the blurred crop of the wallpaper selected by "pic_choose_index" as uBlurTex, preferring
 * cropBlur2Path and falling back to cropBlurPath when that file is missing. applyLockGlass3
 * updates the same uniforms and reloads the type texture only when its path changes.
 * changeBackground rebinds the blur texture with the same file preference.
 */
package app.lock.effect;

import app.config4.AppStorage;
import app.lock.base.EffectConfigWriter;
import app.logging.FileOps;
import app.imagecache.GlResourceCache;
import app.lockscreen.effects.NormalGlassPassNode;
import app.model.WallpaperItem;

import android.text.TextUtils;

import com.selvivex.belteza.bean.lock.LockGlass3Bean;

import java.util.List;

public final class LockGlass3Render
extends EffectConfigWriter {
    /**
     * Path of the texture last loaded into the material; compared against each incoming bean to
     * avoid reloading.
     */
    public String currentTypePath;

    public NormalGlassPassNode glassPass;

    @Override
    public final void applyLockGlass3(LockGlass3Bean b) {
        if (this.glassPass != null) {
            float f = b.scale;
            NormalGlassPassNode glassNode = this.glassPass;
            glassNode.firstFrame= true;
            float intensity=b.intensity;
            if (glassNode.material != null) {
                glassNode.material.depth = intensity;
            }
            if (glassNode.normalUniforms != null) {
                // Unlike the blurred variant, the scale is applied without a cap.
                glassNode.normalUniforms.scale = f;
            }
            // The texture is reloaded only when the path changed; two null paths count as equal.
            if (!TextUtils.equals(this.currentTypePath, b.typePath)) {
                glassNode = this.glassPass;
                String path = b.typePath;
                glassNode.firstFrame= true;
                if (glassNode.material != null) {
                    GlResourceCache.INSTANCE.setTexture(glassNode.material,"uMainTex",path,glassNode,false);
                }
                this.currentTypePath = b.typePath;
            }
        }
    }

    @Override
    public final void onActivate() {
    }

    @Override
    public void delete() {
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public final void onPreviewStop() {
    }

    @Override
    public final float getTransitionValue(float value) {
        return value;
    }

    @Override
    public final void onAnimationStop() {
    }

    @Override
    public final void applyProgress(float rate, boolean direction) {
        // The shader gets the inverted progress, so 0 becomes 1 and 1 becomes 0.
        this.glassPass.normalUniforms.rate = 1.0f - rate;
    }

    @Override
    public final int getShortDuration() {
        return 260;
    }

    @Override
    public final void initSize(int width, int height) {
        addEffect(glassPass = new NormalGlassPassNode(width, height));

        LockGlass3Bean glass3 = LockGlass3Bean.get();
        NormalGlassPassNode glassNode = this.glassPass;
        glassNode.firstFrame= true;
        float intensity=glass3.intensity;
        if (glassNode.material != null) {
            glassNode.material.depth = intensity;
        }
        float scale=glass3.scale;
        if (glassNode.normalUniforms != null) {
            glassNode.normalUniforms.scale = scale;
        }
        String path = glass3.typePath;
        glassNode.firstFrame= true;
        if (glassNode.material != null) {
            GlResourceCache.INSTANCE.setTexture(glassNode.material,"uMainTex",path,glassNode,false);
        }
        this.currentTypePath = glass3.typePath;
        // The stored selection index defaults to 0 when nothing is saved.
        int index = AppStorage.getIdCache().getInt("pic_choose_index", 0);

        List<WallpaperItem> list = WallpaperItem.loadCurrentGroup();
        // The blur texture is bound only when the current group has more entries than the index;
        // otherwise uBlurTex is left unset.
        if (list.size() > index) {
            String path0 = list.get(index).cropBlur2Path;
            String path1 = list.get(index).cropBlurPath;
            // When cropBlur2Path has no file, cropBlurPath is used even though its existence is
            // not checked.
            if (!FileOps.exists(path0)) path0 = path1;
            NormalGlassPassNode p =glassPass;
            if(p!=null && p.normalUniforms!=null){
                GlResourceCache.INSTANCE.getOrSetTexture(p.normalUniforms,"uBlurTex",path0,p);
            }
        }


        // If the host has not started, the effect stays disabled after setup.
        if (!started) {
            enabledFlag = false;
        }

    }

    @Override
    public void changeBackground(String localCropPath, String crop2Path) {
        // Same preference as initSize: the second crop path is used only if its file exists, and
        // the local crop path otherwise.
        String path = FileOps.exists(crop2Path) ? crop2Path : localCropPath;
        NormalGlassPassNode p =glassPass;
        if(p!=null && p.normalUniforms!=null){
            GlResourceCache.INSTANCE.getOrSetTexture(p.normalUniforms,"uBlurTex",path,p);
        }
    }
}
