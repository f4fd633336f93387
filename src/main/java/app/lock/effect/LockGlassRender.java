/*
 * Renders a bumped glass lock effect in one pass, taking its blur from the wallpaper's blurred
 * crop image instead of a blur pass. initSize copies bump, shapeMode and distortIntensity from
 * LockGlassBean into the node's uniforms. It then binds uBlurTex from the wallpaper chosen by
 * "pic_choose_index", preferring cropBlur2Path over cropBlurPath. applyLockBean updates only the
 * uniform named by the changed property, and changeBackground rebinds the blur texture with the
 * same file preference.
 */
package app.lock.effect;

import app.config4.AppStorage;
import app.lock.base.EffectConfigWriter;
import app.logging.FileOps;
import app.imagecache.GlResourceCache;
import app.lockscreen.effects.ScaledUniformNodeB;
import app.model.WallpaperItem;

import android.text.TextUtils;

import com.selvivex.belteza.bean.lock.LockBeanBase;
import com.selvivex.belteza.bean.lock.LockGlassBean;

import java.util.List;

public final class LockGlassRender
extends EffectConfigWriter {
    public ScaledUniformNodeB glassPass;
    /**
     * The latest bean; it is stored only while the glass pass exists.
     */
    public LockGlassBean glassBean;

    @Override
    public final void applyLockBean(String propKey, LockBeanBase bean) {
        // Beans of other types are ignored and the stored bean stays unchanged.
        if (!(bean instanceof LockGlassBean)) {
            return;
        }
        if (this.glassPass != null) {
            this.glassBean = (LockGlassBean) bean;
            // An empty or unmatched key stores the bean without touching any uniform.
            if (!TextUtils.isEmpty(propKey)) {
                switch (propKey) {
                    case "bump":
                        ScaledUniformNodeB n = this.glassPass;
                        float bump = this.glassBean.bump;
                        n.uniforms.bump = bump;
                        break;
                    case "type":
                        n = this.glassPass;
                        int shapeMode = this.glassBean.shapeMode;
                        n.uniforms.shapeMode = shapeMode;
                        break;
                    case "distort_intensity":
                        n = this.glassPass;
                        float distortIntensity = this.glassBean.distortIntensity;
                        n.uniforms.distortIntensity = distortIntensity;
                        break;
                }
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
    public final void onAnimationStop() {
    }

    @Override
    public final void applyProgress(float rate, boolean fromLeft) {
        // The uniforms get the inverted progress, so 0.3 becomes 0.7.
        this.glassPass.uniforms.rate = 1.0f - rate;
    }

    @Override
    public final int getLongDuration() {
        return 500;
    }

    @Override
    public final void initSize(int s, int height) {
        addEffect(this.glassPass = new ScaledUniformNodeB());

        if (this.glassPass != null) {
            this.glassBean = LockGlassBean.get();
            ScaledUniformNodeB n = this.glassPass;
            n.uniforms.bump = this.glassBean.bump;
            n.uniforms.shapeMode = this.glassBean.shapeMode;
            n.uniforms.distortIntensity = this.glassBean.distortIntensity;


            // The stored selection index defaults to 0.
            int choose = AppStorage.getIdCache().getInt("pic_choose_index", 0);
            List<WallpaperItem> list = WallpaperItem.loadCurrentGroup();
            // The index must fall within the group's bounds; otherwise no blur texture is bound.
            if (!list.isEmpty() && choose >= 0 && choose < list.size()) {
                String path0 = list.get(choose).cropBlur2Path;
                String path1 = list.get(choose).cropBlurPath;
                // When cropBlur2Path has no file, cropBlurPath is used without its own existence
                // check.
                if (!FileOps.exists(path0)) path0 = path1;
                ScaledUniformNodeB p =glassPass;
                if(p!=null){
                    GlResourceCache.INSTANCE.getOrSetTexture(p.uniforms,"uBlurTex",path0,p);
                }
            }
        }


        // If the host has not started, the effect stays disabled after setup.
        if (!started) {
            enabledFlag = false;
        }

    }

    @Override
    public void changeBackground(String localCropPath, String crop2Path) {
        // The second crop path is preferred only when its file exists; otherwise the local crop
        // path is bound.
        String path = FileOps.exists(crop2Path) ? crop2Path : localCropPath;
        ScaledUniformNodeB n =glassPass;
        if(n!=null){
            GlResourceCache.INSTANCE.getOrSetTexture(n.uniforms,"uBlurTex",path,n);
        }
    }
}
