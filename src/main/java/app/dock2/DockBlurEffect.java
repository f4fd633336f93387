/*
 * Dock variant whose background is a blurred copy of the scene. createRenderTarget supplies a
 * DockIconLayer kept as blurRenderer, and createLayers chooses a low-blur chain or a mipmap chain
 * from blurMode read once at setup, so only one of the two exists. applyBlurSettings, reached from
 * refreshSettings, applyBlur and onBlurChanged, sets blur strength, transparency and tint. The
 * tint comes from a fixed colour list or from the current wallpaper's dominant colour, and
 * blendPalettes blends that colour during wallpaper transitions. The lock callbacks drive the
 * fader's progress directly.
 */
package app.dock2;

import app.config4.AppStorage;
import app.effects2.LowBlurEffect;
import app.model.WallpaperItem;
import app.render.effects.DockIconLayer;
import app.render.effects.MipmapDockLayer;
import app.render.effects.DockBaseLayer;
import app.util.CollectionUtils;
import dock.effect.BackgroundColorEffect;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.dock.DockBlurBean;
import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.utils.bean.RGBA;

import java.util.List;

public final class DockBlurEffect extends DockBaseEffect
{
    /**
     * Snapshot taken in createLayers; its blurMode decides which blur layer field is non-null and
     * how applyPosition dispatches.
     */
    public DockBlurBean blurBean;
    public DockIconLayer blurRenderer;
    public LowBlurEffect lowBlurLayer;
    public MipmapDockLayer highBlurLayer;
    /**
     * Set from the bean in applyBlur; blendPalettes does nothing while it is false.
     */
    public boolean blurColorFromWallpaper;


    public DockBlurEffect(TWPBaseRender render)
    {
        // The base class uses render in refreshSettings and updateNightMode, so it must be set
        // before setup.
        this.render = render;
    }

    @Override
    public final DockBaseLayer createRenderTarget(int width, int height)
    {
        blurRenderer = new DockIconLayer(width);
        return blurRenderer;
    }

    @Override
    public final List createLayers(int width, int height)
    {
        blurBean = DockBlurBean.get(0);
        // Mode 0 selects the low blur; any other value selects the mipmap chain. The chain's
        // children are returned so that the base class can append them.
        if (blurBean.blurMode == 0)
        {
            lowBlurLayer = new LowBlurEffect(width, height);
            return lowBlurLayer.children;
        }
        else
        {
            highBlurLayer = new MipmapDockLayer(width, height);
            return highBlurLayer.children;
        }
    }

    /**
     * Reached through updatePosition only after setupAnimation has run createLayers, so blurBean
     * is set.
     */
    @Override
    public final void applyPosition(final DockPosBean posBean)
    {
        if (blurBean.blurMode == 0)
        {
            if (lowBlurLayer != null) lowBlurLayer.updateLayoutForDock(posBean);
        }
        else
        {
            if (highBlurLayer != null) highBlurLayer.dispatchDockPosition(posBean);
        }
    }

    @Override
    public final void applyBlur(final DockBlurBean dockBlurBean)
    {
        // A null bean is ignored and the previous wallpaper-colour flag is kept.
        if (dockBlurBean == null) return;
        blurColorFromWallpaper = dockBlurBean.blurColorWitchWpDomain;
        applyBlurSettings(dockBlurBean);
    }

    @Override
    public final void resetTransform()
    {
        if (blurRenderer == null) return;
        blurRenderer.material.rectRadius = 0.0f;
        blurRenderer.material.needsUniformUpload = true;
        blurRenderer.material.bgBorderWidth = 0.0f;
        blurRenderer.material.needsUniformUpload = true;
        blurRenderer.setAlpha(0f);
        blurRenderer.material.iconEffect = 0f;
        blurRenderer.material.needsUniformUpload = true;
        blurRenderer.material.showBorder = 0f; //边框
        blurRenderer.material.needsUniformUpload = true;
        blurRenderer.material.bgShadow = 0f;
        blurRenderer.material.needsUniformUpload = true;
        blurRenderer.material.bgInnerShadow = 0f;
        blurRenderer.material.needsUniformUpload = true;
        BackgroundColorEffect.updateColorFromDockIcon();
        blurRenderer.setTint(BackgroundColorEffect.maskColor[0], BackgroundColorEffect.maskColor[1], BackgroundColorEffect.maskColor[2]);
    }

    @Override
    public final void refreshSettings()
    {
        super.refreshSettings();
        applyBlurSettings(DockBlurBean.get(0));
    }

    public final void applyBlurSettings(DockBlurBean blurBean)
    {
        if (blurRenderer == null) return;
        if (blurBean.blurMode == 0)
        {
            // The low intensity is scaled by 39: an intensity of 39 gives weight 1.0 and 19.5
            // gives 0.5.
            if (lowBlurLayer != null) lowBlurLayer.setWeight(blurBean.blurLIntensity / 39f);
        }
        else
        {
            if (highBlurLayer != null)
            {
                // Maps the high intensity to a strength: 0 gives 15, 40 gives 30 and 80 gives 45.
                // The top and bottom materials get the same value.
                float v = (blurBean.blurHIntensity / 80f + 0.5f) * 30;
                highBlurLayer.topMaterial.strength = highBlurLayer.bottomMaterial.blurStrength = v;
            }
        }

        blurRenderer.setAlpha(blurBean.transparency);

        if (!blurBean.blurColorWitchWpDomain)
        {
            {
                // A fixed colour is picked from color1List by the bean's index and written into
                // the blur tint.
                final ColorBean colorBean = ColorBean.color1List[blurBean.getBlurColorIndex()];
                blurRenderer.blurMaterial.blurTint[0] = colorBean.getR();
                blurRenderer.blurMaterial.blurTint[1] = colorBean.getG();
                blurRenderer.blurMaterial.blurTint[2] = colorBean.getB();
                blurRenderer.material.needsUniformUpload = true;
            }
        }
        else
        {//磨砂颜色跟随壁纸
            // The size check keeps the stored index within the current group. When the group is
            // empty or the wallpaper has no dominant colour, the tint keeps its previous value.
            final int currentIndex = AppStorage.getIdCache().getInt("pic_choose_index", 0);

            final List currentWallpaperInfos = WallpaperItem.loadCurrentGroup();

            if (!CollectionUtils.isEmpty(currentWallpaperInfos) && currentWallpaperInfos.size() >= currentIndex + 1)
            {
                WallpaperItem wallpaperInfo_current = (WallpaperItem) currentWallpaperInfos.get(currentIndex);
                if (wallpaperInfo_current.palette != null && wallpaperInfo_current.palette.dominant != null && wallpaperInfo_current.palette.dominant.color != null)
                {
                    RGBA c = wallpaperInfo_current.palette.dominant.color;
                    blurRenderer.setTint(c.r, c.g, c.b);
                }
            }
        }
    }

    @Override
    public final void blendPalettes(WallpaperItem self, WallpaperItem other, float progress)
    {
        // Blends only in wallpaper-colour mode, and only when both wallpapers have a dominant
        // colour; otherwise the tint is unchanged.
        if (!blurColorFromWallpaper || self == null || other == null) return;
        boolean self_bl = self.palette != null && self.palette.dominant != null && self.palette.dominant.color != null;
        boolean other_bl = other.palette != null && other.palette.dominant != null && other.palette.dominant.color != null;
        if (self_bl && other_bl)
        {
            RGBA self_color = self.palette.dominant.color;
            RGBA other_color = other.palette.dominant.color;

            interpolatedColor.interpolateRGB(self_color, other_color, progress);

            blurRenderer.setTint(interpolatedColor.r, interpolatedColor.g, interpolatedColor.b);
        }
    }

    /**
     * Shared buffer that blendPalettes writes into on each call instead of allocating a new
     * colour.
     */
    public final RGBA interpolatedColor = new RGBA();

    @Override
    public final void onBlurChanged(DockBlurBean blurBean)
    {
        applyBlurSettings(blurBean);
    }

    @Override
    public void delete()
    {
        super.delete();
        // The mipmap chain is deleted explicitly after the base delete has freed the cached render
        // targets.
        if (highBlurLayer != null) highBlurLayer.delete();
    }

    /**
     * running stays set from here until onRelease. fader has no null check, so
     * these callbacks need setupAnimation first.
     */
    @Override
    public final void onEnter()
    {
        this.running = true;
        fader.setProgress(0.0f);
    }

    /**
     * Puts the fader at full progress when the transition ends.
     */
    @Override
    public final void onEnd()
    {
        fader.setProgress(1.0f);
    }

    @Override
    public final void onRelease()
    {
        this.running = false;
    }

    /**
     * The fader follows the progress only while running is false, that is after onRelease and
     * before the next onEnter.
     */
    @Override
    public final void onProgress(final float progress, final boolean isDecelerated)
    {
        if (!this.running)
        {
            fader.setProgress(progress);
        }
    }
}
