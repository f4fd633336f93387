/*
 * Draws a frost pass over the lock screen whose "uBlurTex" texture is a blurred copy of the
 * wallpaper, and fades that pass as the transition runs. initSize creates the effect and binds the
 * blur image of the wallpaper picked by the stored "pic_choose_index". Both initSize and
 * changeBackground prefer the second blur path whenever that file exists. applyProgress sets the
 * shader rate from the progress value, and delete frees cache entries after the base cleanup.
 */
package app.lock.effect;

import app.config4.AppStorage;
import app.imagecache.GlResourceCache;
import app.lock.base.EffectConfigWriter;
import app.lockscreen.effects.FrostEffect;
import app.logging.FileOps;
import app.model.WallpaperItem;

import java.util.List;

public final class BlurRenderer extends EffectConfigWriter {

    public FrostEffect frost;

    @Override
    public final void onActivate() {
    }

    @Override
    public final int getShortDuration() {
        return 260;
    }

    @Override
    public final void initSize(int width, int height) {
        this.frost = new FrostEffect();
        addEffect(this.frost);

        // An index past the end of the current group is skipped by the size check below: with 3
        // items and a stored index of 3, no texture is bound and the frost shader keeps whatever
        // it had.
        int selectedIndex = AppStorage.getIdCache().getInt("pic_choose_index", 0);
        List<WallpaperItem> currentGroup = WallpaperItem.loadCurrentGroup();
        if (currentGroup.size() > selectedIndex) {
            String cropBlur2Path = currentGroup.get(selectedIndex).cropBlur2Path;
            String cropBlurPath = currentGroup.get(selectedIndex).cropBlurPath;
            if (FileOps.exists(cropBlur2Path)) {
                cropBlurPath = cropBlur2Path;
            }
            FrostEffect frostEffect = this.frost;
            if (frostEffect != null) {
                GlResourceCache.INSTANCE.getOrSetTexture(frostEffect.shader, "uBlurTex", cropBlurPath, frostEffect);
            }
        }
        // A renderer built before the transition has started stays disabled until the base class
        // turns it back on.
        if (!started) {
            this.enabledFlag = false;
        }
    }

    @Override
    public final void applyProgress(float p, boolean lightMode) {
        // The rate runs opposite to progress: p = 0 gives 1 and p = 1 gives 0.
        this.frost.shader.rate = 1.0f - p;
    }

    @Override
    public final void onPreviewStop() {
    }

    @Override
    public final void onAnimationStop() {
    }

    @Override
    public final float getTransitionValue(float v) {
        return v;
    }

    @Override
    public final void changeBackground(String blurPath, String blur2Path) {
        if (FileOps.exists(blur2Path)) {
            blurPath = blur2Path;
        }
        FrostEffect frostEffect = this.frost;
        if (frostEffect != null) {
            GlResourceCache.INSTANCE.getOrSetTexture(frostEffect.shader, "uBlurTex", blurPath, frostEffect);
        }
    }

    @Override
    public void delete() {
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
