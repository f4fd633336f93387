/*
 * Wraps an EffectController2 engine behind the Renderer interface. setSize builds a new engine and
 * fills its layer group with home, edge, dock, blur and overlay effects, in that order. The other
 * methods forward to that engine. stop, updateTrackInfo and blendPalette dereference engine
 * without a null check, so setSize must run first; only release tolerates a missing engine.
 * blendPalette blends the dock palettes and, when the dock outlines with the domain colour, copies
 * the blended dominant colour into the dock shader's border colour.
 */
package app.wallpaper.effects;

import android.graphics.Bitmap;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.DockEffectBean;
import com.selvivex.belteza.bean.EdgeEffectBean;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.utils.bean.ColorInfo;
import com.selvivex.belteza.utils.bean.PaletteColors;
import com.selvivex.belteza.utils.bean.RGBA;

import app.scene.Scene;
import app.dock2.DockBaseEffect;
import depth.DepthEstimator;
import app.effect3.EffectManager;
import app.effect3.MultiPassEffect;
import app.image.render.Renderer;
import app.lock.effect.BlurRenderer;
import app.lock.base.EffectConfigWriter;
import app.model.WallpaperItem;
import app.effects2.WallpaperOverlay;
import app.render.effects.DockBaseLayer;
import app.shader.DockShader;

public final class EffectController implements Renderer {
    /**
     * Replaced by a new instance on every setSize call; a previous engine is not deleted there.
     */
    public EffectController2 engine;

    @Override
    public void stop() {
        // Draws the layers once with time, elapsed time and delta all zero.
        this.engine.drawLayers(0.0f, 0.0f, 0.0f);
    }

    @Override
    public void draw(Bitmap bitmap) {
    }

    @Override
    public void setSize(int width, int height) {
        new Scene(5, false).resize(width, height);
        TWPBaseRender render = new TWPBaseRender();
        EffectController2 effectController2 = new EffectController2(width, height, render, false);
        this.engine = effectController2;

        // The layer group is created here only if the engine constructor left it null, so effects
        // are never added to a missing group.
        if (effectController2.layerGroup == null) {
            effectController2.layerGroup = new EffectManager(width, height);
        }
        EffectManager effectManager = effectController2.layerGroup;
        // The dirty flag is cleared before the effects are added.
        effectManager.dirty = false;
        String homeEffectType = HomeEffectBean.getHomeEffectType();
        EffectController effectController = effectController2.effectListener;
        // The home effect is chosen by the saved home effect type string and is also given the
        // engine's effectListener.
        effectManager.addEffect(effectController2.homeFactory.createHomeEffect(homeEffectType, render, effectController));
        EffectManager effectManager2 = effectController2.layerGroup;
        String edgeEffectType = EdgeEffectBean.getEdgeEffectType();
        // The edge slot is filled by DepthEstimator.create with the saved edge effect type, so the
        // edge setting selects which instance is added.
        effectManager2.addEffect(DepthEstimator.create(edgeEffectType));
        effectController2.layerGroup.addEffect(effectController2.dockFactory.createDockRenderer(DockEffectBean.getDockEffectType(), render));
        effectController2.layerGroup.addEffect(new BlurRenderer());
        EffectManager effectManager3 = effectController2.layerGroup;
        MultiPassEffect overlayEffect = new WallpaperOverlay(render, null);
        // The render reference is assigned directly as well as through the constructor argument.
        overlayEffect.render = render;
        effectManager3.addEffect(overlayEffect);
    }

    public void updateTrackInfo(WallpaperItem wallpaperItem) {
        if (wallpaperItem != null) {
            String cropBlurPath = wallpaperItem.cropBlurPath;
            String cropBlur2Path = wallpaperItem.cropBlur2Path;
            EffectController2 effectController2 = this.engine;
            EffectConfigWriter lockEffect = effectController2.lockEffect;
            if (lockEffect != null) {
                lockEffect.changeBackground(cropBlurPath, cropBlur2Path);
            }
            EffectConfigWriter lockEffect2 = effectController2.lockEffect;
            if (lockEffect2 != null) {
                lockEffect2.updateCurrentItem(wallpaperItem);
            }
        }
    }

    public void blendPalette(WallpaperItem wallpaperItem, WallpaperItem wallpaperItem2, float progress) {
        EffectController2 engineCaller = this.engine;
        // When the source item is null the target item is used for both ends. For example, a null
        // source with progress 0.3 blends the target's palette with itself.
        WallpaperItem wallpaperItem3 = wallpaperItem == null ? wallpaperItem2 : wallpaperItem;
        DockBaseEffect dockEffect = engineCaller.dockEffect;
        if (dockEffect != null) {
            dockEffect.blendPalettes(wallpaperItem3, wallpaperItem2, progress);
            DockBaseEffect dockEffect2 = engineCaller.dockEffect;
            // The border colour is updated only when the dock outlines with the domain colour and
            // both items, both palettes, both dominant colours and the target's RGBA are present.
            // Any missing link leaves the border untouched.
            if (dockEffect2.bgOutlineWithDomain && wallpaperItem3 != null && wallpaperItem2 != null) {
                PaletteColors palette = wallpaperItem3.palette;
                if (palette != null) {
                    PaletteColors palette2 = wallpaperItem2.palette;
                    if (palette2 != null) {
                        ColorInfo dominant = palette.dominant;
                        if (dominant != null) {
                            ColorInfo dominant2 = palette2.dominant;
                            if (dominant2 != null) {
                                RGBA color2 = dominant2.color;
                                if (color2 != null) {
                                    RGBA color = dominant.color;
                                    RGBA bgColor = dockEffect2.bgColor;
                                    // bgColor is the dock's own RGBA, so the blended result is
                                    // written into it in place rather than into a new object.
                                    bgColor.interpolateRGB(color, color2, progress);
                                    DockBaseLayer renderer = dockEffect2.dockRenderer;
                                    float r = bgColor.r;
                                    float g = bgColor.g;
                                    float b = bgColor.b;
                                    DockShader shader = renderer.material;
                                    // The red, green and blue channels are written into the
                                    // shader's existing array; index 3 keeps whatever value it
                                    // had.
                                    float[] borderColor = shader.bgBorderColor;
                                    borderColor[0] = r;
                                    borderColor[1] = g;
                                    borderColor[2] = b;
                                    // Set after the array is changed, so the shader carries a flag
                                    // alongside the new border colour.
                                    shader.needsUniformUpload = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void release() {
        EffectController2 effectController2 = this.engine;

        if (effectController2 != null) {
            // The engine is deleted, but the field keeps its reference until the next setSize
            // replaces it.
            effectController2.delete();
        }
    }
}
