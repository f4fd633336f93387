/*
 * Drives a dot-pattern blur layer behind the dock. createLayers builds a DockRenderer of type 0
 * and keeps it in model; the position, palette and dot methods all read its DockBlurLayer and
 * return early while model is still null. applyPosition sizes the layer's crop rectangle, and
 * applyDot copies dot size, spacing, shadow, saturation and, unless the background follows the
 * wallpaper, a fixed background color into the layer's material. When the background does follow
 * the wallpaper, blendPalettes writes a blend of two wallpapers' dominant colors into that same
 * color array. onEnter, onRelease and onProgress toggle running and move fader only while running
 * is false.
 */
package app.dock2;

import app.effect3.TypedEffect;
import app.render.effects.DockBlurLayer;
import app.render.effects.DockRenderer;

import app.dock.dot.DockDotEffect;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.dock.DockDotBean;
import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.utils.bean.ColorInfo;
import com.selvivex.belteza.utils.bean.PaletteColors;
import com.selvivex.belteza.utils.bean.RGBA;

import app.model.WallpaperItem;
import app.util.color.ColorUtils;

import java.util.List;

public final class DockDotRenderer extends DockBaseEffect {
    public DockRenderer model;
    /**
     * Copied from the dot bean's bgWithDomain in applyDot, and checked by blendPalettes so that
     * palette blending only writes the background when the settings ask for a wallpaper-derived
     * color.
     */
    public boolean hasDomainBg;
    /**
     * Scratch color reused by blendPalettes, overwritten on each call.
     */
    public final RGBA interpolatedColor = new RGBA();

    public DockDotRenderer(TWPBaseRender render) {
        this.render = render;
    }

    @Override
    public final List<TypedEffect> createLayers(int realW,
                                                int realH) {
        // Type 0 builds the blur layer.
        DockRenderer modelRenderer = new DockRenderer(0);
        // Must run before any apply method, since those read model and skip their work while it is
        // null.
        modelRenderer.start(realW, realH, true);
        model = modelRenderer;
        return modelRenderer.children;
    }


    @Override
    public final void applyPosition(DockPosBean bean) {
        DockRenderer m = model;
        if (m == null) {
            return;
        }
        DockBlurLayer l = (DockBlurLayer) m.layer;

        float dockWidth = bean.width;
        int scale = l.scale;
        // Dock width and vertical positions are multiplied by the layer's scale, so the bean holds
        // them as fractions of that size.
        float width = dockWidth * (float) scale;
        float dockHeight = bean.topPosition - bean.bottomPosition;
        float height = dockHeight * (float) scale;
        // Crop rectangle around the dock with 20px padding on each side.
        l.cropLeft = Math.max((int) (((float) scale - width) / 2f) - 20, 0);
        l.cropBottom =
                Math.max((int) (bean.bottomPosition * (float) scale) - 20, 0);
        // Example with scale 1000, width 0.8, bottom 0.05 and top 0.15: width is 800, cropLeft
        // max(100 - 20, 0) = 80, cropBottom 50 - 20 = 30, cropWidth min(840, 920) = 840 and
        // cropHeight 100 + 40 = 140.
        l.cropWidth =
                Math.min((int) width + 40, scale - l.cropLeft);
        l.cropHeight = (int) height + 40;
    }

    @Override
    public final void onEnter() {
        running = true;
        // Starting a gesture resets the fader to 0, and onProgress then leaves it there until
        // onRelease clears running.
        fader.setProgress(0);
    }


    @Override
    public final void onRelease() {
        running = false;
    }

    @Override
    public final void onProgress(float progress, boolean left) {
        if (!running) {
            fader.setProgress(progress);
        }
    }

    @Override
    public final void refreshSettings() {
        super.refreshSettings();
        // Dot settings index 0 are reapplied after the base refresh, which also refreshes
        // hasDomainBg.
        applyDot(DockDotBean.get(0));
    }

    @Override
    public final void blendPalettes(WallpaperItem current, WallpaperItem next, float factor) {
        if (model == null) {
            return;
        }

        // Any missing wallpaper, palette, dominant entry or color, or a fixed background, leaves
        // the current background color unchanged.
        if (current == null
                || next == null
                || !hasDomainBg
                || current.palette == null
                || current.palette.dominant == null
                || current.palette.dominant.color == null
                || next.palette == null
                || next.palette.dominant == null
                || next.palette.dominant.color == null) {
            return;
        }
        RGBA interpolated = interpolatedColor;
        RGBA currentColor = current.palette.dominant.color;
        RGBA nextColor = next.palette.dominant.color;
        interpolated.interpolateRGB(currentColor, nextColor, factor);


        DockRenderer m = model;
        DockBlurLayer l = (DockBlurLayer) m.layer;
        float red = interpolated.r;
        float green = interpolated.g;
        float blue = interpolated.b;
        // Only the first three entries of the material's background color are written; any further
        // entry is left as it was.
        float[] color = l.blurMaterial.bgColor;
        color[0] = red / 1f;
        color[1] = green / 1f;
        color[2] = blue / 1f;
    }

    @Override
    public final void applyDot(DockDotBean bean) {
        DockRenderer m = model;
        if (m == null) {
            return;
        }
        // With a fixed background the packed bgColor is split into channels here; with a
        // wallpaper-derived background the color is left for blendPalettes to set.
        if (!bean.bgWithDomain) {
            float f1 = ColorUtils.redChannel(bean.bgColor);
            float f2 = ColorUtils.greenChannel(bean.bgColor);
            float f3 = ColorUtils.blueChannel(bean.bgColor);
            DockBlurLayer l = (DockBlurLayer) m.layer;
            float[] color = l.blurMaterial.bgColor;
            color[0] = f1;
            color[1] = f2;
            color[2] = f3;
        }
        hasDomainBg = bean.bgWithDomain;
        DockBlurLayer l2 = (DockBlurLayer) m.layer;
        float shadow = bean.shadow;
        DockDotEffect dot = l2.blurMaterial;
        dot.shadowStrength = shadow;
        dot.dotSize = bean.size;
        // Stored as dot size plus gap, so size 4 with space 2 gives 6.
        dot.dotSpace = dot.dotSize + bean.space;
        dot.saturation = bean.saturation;
    }
}
