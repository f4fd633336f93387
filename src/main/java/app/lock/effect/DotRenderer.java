/*
 * Draws the lock screen as a Voronoi-based dot grid whose look comes from a LockDotBean: dot size,
 * shadow, spacing, saturation and background colour. The background is either the bean's fixed
 * colour or, when the bean asks for it, the dominant palette colour of the current wallpaper.
 * applyLockDot records that choice in useDomainColor, and updateCurrentItem honours it.
 * applyProgress fades the pass by setting its rate opposite to progress.
 */
package app.lock.effect;

import app.lock.base.EffectConfigWriter;
import app.model.WallpaperItem;
import app.render.DotGridProgram;
import app.lockscreen.effects.VoronoiEffect;
import app.util.color.ColorUtils;

import com.selvivex.belteza.bean.lock.LockDotBean;

public final class DotRenderer extends EffectConfigWriter {

    public VoronoiEffect voronoi;
    /**
     * Set only by applyLockDot. While it is false, wallpaper changes never touch the background
     * colour.
     */
    public boolean useDomainColor;

    @Override
    public final void onActivate() {
    }

    @Override
    public final int getShortDuration() {
        return 260;
    }

    @Override
    public final void initSize(int width, int height) {
        this.voronoi = new VoronoiEffect(width, height);
        addEffect(this.voronoi);
        // Applies the stored dot settings right after the effect exists, because applyLockDot
        // returns early while voronoi is null.
        applyLockDot(LockDotBean.get());
        if (!started) {
            this.enabledFlag = false;
        }
    }

    @Override
    public final void applyProgress(float p, boolean lightMode) {
        this.voronoi.shader.rate = 1.0f - p;
    }

    @Override
    public final void onAnimationStop() {
    }

    @Override
    public final float getTransitionValue(float v) {
        return v;
    }

    @Override
    public final void updateCurrentItem(WallpaperItem wallpaper) {
        // Any missing link in the palette chain, or a fixed-colour setting, leaves the current
        // background colour as it is.
        if (this.voronoi == null || !this.useDomainColor || wallpaper.palette == null || wallpaper.palette.dominant == null || wallpaper.palette.dominant.color == null) {
            return;
        }
        float red = wallpaper.palette.dominant.color.r;
        float green = wallpaper.palette.dominant.color.g;
        float blue = wallpaper.palette.dominant.color.b;
        float[] bgColor = this.voronoi.shader.dotBgColor;
        bgColor[0] = red;
        bgColor[1] = green;
        bgColor[2] = blue;
    }

    @Override
    public final void applyLockDot(LockDotBean bean) {
        if (this.voronoi == null) {
            return;
        }
        // With domain colour on, the bean colour is not written. The previous background stays
        // until updateCurrentItem supplies a palette colour.
        if (!bean.bgWithDomain) {
            float redChannel = ColorUtils.redChannel(bean.bgColor);
            float greenChannel = ColorUtils.greenChannel(bean.bgColor);
            float blueChannel = ColorUtils.blueChannel(bean.bgColor);
            float[] bgColor = this.voronoi.shader.dotBgColor;
            bgColor[0] = redChannel;
            bgColor[1] = greenChannel;
            bgColor[2] = blueChannel;
        }
        this.useDomainColor = bean.bgWithDomain;
        VoronoiEffect voronoiEffect = this.voronoi;
        float size = bean.size;
        DotGridProgram dotGridProgram = voronoiEffect.shader;
        dotGridProgram.dotSize = size;
        dotGridProgram.dotShadowStrength = bean.shadow;
        // The spacing is measured from one dot to the next, so it is the dot size plus the gap.
        // For example, size 4 with space 2 gives 6.
        dotGridProgram.dotSpace = size + bean.space;
        dotGridProgram.saturation = bean.saturation;
    }
}
