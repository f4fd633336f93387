/*
 * Builds the dock's multi-pass render chain and pushes the dock settings into the material of
 * dockRenderer. setupAnimation asks the cache for a render target and adds a copy pass. It then
 * adds the base layer returned by createRenderTarget, the extra layers from createLayers and a
 * specular fader that samples the copied texture, and ends with refreshSettings. refreshSettings
 * reads the index-0 setting beans and hands them to updatePosition, updateOutlineColor,
 * updateBrightness, updateIconShadow, applyBlur and updateNightMode; the update methods return
 * early while dockRenderer is still null. Every material change sets needsUniformUpload so the new
 * value reaches the shader, and subclasses hook in through the empty apply methods.
 */
package app.dock2;

import app.config4.AppStorage;
import app.effect3.MultiPassEffect;
import app.imagecache.GlResourceCache;
import app.imagecache.ShaderProgram;
import app.imagecache.Texture;
import dock.effect.BackgroundColorEffect;
import app.model.WallpaperItem;
import app.render.effect.CopyRenderTargetPass;
import app.render.effects.DockBaseLayer;
import app.render.effects.DockSpecularLayer;
import app.util.color.ColorUtils;

import com.selvivex.belteza.bean.dock.DockBlurBean;
import com.selvivex.belteza.bean.dock.DockBrushedBean;
import com.selvivex.belteza.bean.dock.DockDotBean;
import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.bean.dock.DockGlass2Bean;
import com.selvivex.belteza.bean.dock.DockGlass3Bean;
import com.selvivex.belteza.bean.dock.DockIconBean;
import com.selvivex.belteza.bean.dock.DockImageBean;
import com.selvivex.belteza.bean.dock.DockLiquidGlassBean;
import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.utils.bean.RGBA;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 底栏效果 — 构建含背景的底栏布局效果链路
 */
public abstract class DockBaseEffect extends MultiPassEffect
{
    /**
     * Created in setupAnimation, so it is null before that; onEnter and onRelease check it before
     * setting its progress.
     */
    public DockSpecularLayer fader;
    public DockBaseLayer dockRenderer;
    public final RGBA bgColor = new RGBA();
    /**
     * Copied from the extra bean in updateOutlineColor; while true, the border colour is left as
     * it is rather than taken from the bean.
     */
    public boolean bgOutlineWithDomain;

    /** Rebuilds what depends on the effect's size settings (e.g. the particle grid); no-op here. */
    public void onSetup()
    {
    }

    /** Re-reads the effect's colour settings; no-op here. */
    public void onReload()
    {
    }

    /**
     * Night runs from the stored begin time (default 20:00) to a fixed 05:30, with both ends
     * excluded because the comparisons are strict; an hour or minute stored outside the LocalTime
     * range makes LocalTime.of throw.
     */
    public static boolean isNightTime()
    {
        int nightBeginHour = AppStorage.getIdCache().getInt("dock_night_begin_time_hour", 20);
        int nightBeginMin = AppStorage.getIdCache().getInt("dock_night_begin_time_min", 0);

        java.time.LocalTime now = java.time.LocalTime.now();
        java.time.LocalTime start = java.time.LocalTime.of(nightBeginHour, nightBeginMin);
        java.time.LocalTime end = java.time.LocalTime.of(5, 30);

        // A start before 05:30 gives a window within one day, so both conditions must hold. A
        // later start wraps past midnight, so either condition is enough: with 20:00, 23:00 passes
        // isAfter(start), 04:00 passes isBefore(end) and 12:00 passes neither.
        if (start.isBefore(end))
        {
            return now.isAfter(start) && now.isBefore(end);
        }
        else
        {
            return now.isAfter(start) || now.isBefore(end);
        }
    }

    /**
     * Hook that updatePosition calls before the base layer's bounds are written; it does nothing
     * here. applyBlur, the only other apply hook called in this class, is reached from
     * refreshSettings.
     */
    public void applyPosition(final DockPosBean posBean)
    {
    }

    public void applyBlur(final DockBlurBean dockBlurBean)
    {
    }

    public void applyBrushed(final DockBrushedBean dockBrushedBean)
    {
    }

    public void applyDot(final DockDotBean dockDotBean)
    {
    }

    public void applyGlass2(final DockGlass2Bean dockGlass2Bean)
    {
    }

    public void applyGlass3(final DockGlass3Bean dockGlass3Bean)
    {
    }

    public void applyImage(final DockImageBean dockImageBean)
    {
    }

    public void applyLiquidGlass(final DockLiquidGlassBean dockLiquidGlassBean)
    {
    }

    /**
     * Hook for blending two wallpapers' palettes by progress; it does nothing here.
     */
    public void blendPalettes(WallpaperItem self, WallpaperItem other, float progress)
    {
    }

    public void applyMatrix(float[] matrix)
    {
    }

    /**
     * Does nothing until setupAnimation has created dockRenderer. The material bounds hold left,
     * right, top and bottom.
     */
    public final void updatePosition(DockPosBean posBean)
    {
        if (dockRenderer == null) return;
        float heightPx = posBean.getHeight();
        float radius = posBean.radius;
        float centerY = posBean.getCenterY();

        // Subclass layers see the new position before the base rectangle is rewritten below.
        applyPosition(posBean);

        // position
        dockRenderer.updateBounds(posBean);

        float width = posBean.width;
        // width is a fraction of the full span and left centres it: width 0.8 gives bounds 0.1 to
        // 0.9.
        float left = (1.0f - width) / 2.0f;
        float[] bounds = dockRenderer.material.rectBounds;
        bounds[0] = left;
        bounds[1] = left + width;
        dockRenderer.material.needsUniformUpload = true;
        bounds[2] = heightPx;
        bounds[3] = 0.0f;
        dockRenderer.material.needsUniformUpload = true;
        // The final vertical bounds are centerY plus and minus half the height: heightPx 0.2 with
        // centerY 0.15 gives top 0.25 and bottom 0.05.
        float halfHeight = (heightPx - 0.0f) / 2.0f;
        bounds[2] = centerY + halfHeight;
        bounds[3] = centerY - halfHeight;
        dockRenderer.material.needsUniformUpload = true;

        dockRenderer.material.rectRadius = radius;
        dockRenderer.material.needsUniformUpload = true;
    }

    /**
     * The colour is an int with packed channels; only red, green and blue are copied into
     * bgBorderColor, and alpha is not.
     */
    public final void updateOutlineColor(final DockExtraBean extraBean)
    {
        if (dockRenderer == null) return;
        bgOutlineWithDomain = extraBean.dockBgOutlineColorWithDomain;
        if (!bgOutlineWithDomain)
        {
            int color = extraBean.dockBgOutlineColor;

            float redChannel = ColorUtils.redChannel(color);
            float greenChannel = ColorUtils.greenChannel(color);
            float blueChannel = ColorUtils.blueChannel(color);
            dockRenderer.material.bgBorderColor[0] = redChannel;
            dockRenderer.material.bgBorderColor[1] = greenChannel;
            dockRenderer.material.bgBorderColor[2] = blueChannel;
            dockRenderer.material.needsUniformUpload = true;
        }
    }

    /**
     * Also the restore path that updateNightMode and the night-time listener use outside night
     * hours.
     */
    public final void updateBrightness(final DockExtraBean dockExtraBean)
    {
        if (dockRenderer == null) return;
        dockRenderer.material.brightness = dockExtraBean.dockBrightness;
        dockRenderer.material.needsUniformUpload = true;
    }

    /**
     * Zeroes the corner radius, border, alpha, icon effect and both shadows.
     * updateColorFromDockIcon must run before maskColor is read so that the tint uses the
     * refreshed colour.
     */
    public void resetTransform()
    {
        if (dockRenderer == null) return;
        dockRenderer.material.rectRadius = 0.0f;
        dockRenderer.material.needsUniformUpload = true;
        dockRenderer.material.bgBorderWidth = 0.0f;
        dockRenderer.material.needsUniformUpload = true;
        dockRenderer.setAlpha(0f);
        dockRenderer.material.iconEffect = 0f;
        dockRenderer.material.needsUniformUpload = true;
        dockRenderer.material.showBorder = 0f; //边框
        dockRenderer.material.needsUniformUpload = true;
        dockRenderer.material.bgShadow = 0f;
        dockRenderer.material.needsUniformUpload = true;
        dockRenderer.material.bgInnerShadow = 0f;
        dockRenderer.material.needsUniformUpload = true;
        BackgroundColorEffect.updateColorFromDockIcon();
        dockRenderer.setTint(BackgroundColorEffect.maskColor[0], BackgroundColorEffect.maskColor[1], BackgroundColorEffect.maskColor[2]);
    }

    /**
     * iconEffect becomes 1 only when the setting is on and both the shadow and the border
     * screenshot exist in screenshotDir; a null or missing directory or either file missing gives
     * 0.
     */
    public final void updateIconShadow(final DockIconBean dockIconBean)
    {
        if (dockRenderer == null) return;

        boolean enable = dockIconBean.iconEffectEnable;

        if (enable)
        {
            String dir = WallpaperItem.screenshotDir;
            if (dir != null)
            {
                File screenshotDir = new File(dir);
                if (screenshotDir.exists())
                {
                    File shadowFile = new File(screenshotDir, "dock_screenshot_shadow_0.png");
                    File borderFile = new File(screenshotDir, "dock_screenshot_border_0.png");
                    if (shadowFile.exists() && borderFile.exists())
                    {
                        dockRenderer.material.iconEffect = 1f;
                        dockRenderer.material.needsUniformUpload = true;
                        // Returning here keeps the fall-through reset to 0 below from overriding
                        // the enabled value.
                        return;
                    }
                }
            }
        }
        dockRenderer.material.iconEffect = 0f;
        dockRenderer.material.needsUniformUpload = true;
    }

    /**
     * Entering (lock shown) sets running and puts the apply layer's progress at 0. onRelease reverses both.
     */
    @Override
    public void onEnter()
    {
        this.running = true;
        if (fader == null) return;
        fader.setProgress(0.0f);
    }

    @Override
    public void onRelease()
    {
        this.running = false;
        if (fader == null) return;
        fader.setProgress(1.0f);
    }

    public void refreshSettings()
    {
        // The setting defaults to false, so the render offset is reset unless accelerometer motion
        // was turned on.
        if (!AppStorage.getIdCache().getBoolean("pic_accelerometer", false))
        {//没开感应
            this.render.resetOffset();
        }

        // Every bean in this method is read at index 0.
        DockPosBean posBean = DockPosBean.get(0);
        updatePosition(posBean);

        final DockExtraBean dockExtraBean = DockExtraBean.get(0);

        // These blocks write straight to the material, so each needs its own null check; the
        // update methods called in between check for themselves.
        if (dockRenderer != null)
        {
            dockRenderer.material.bgBorderWidth = dockExtraBean.dockOutline;
            dockRenderer.material.needsUniformUpload = true;
        }

        updateOutlineColor(dockExtraBean);

        if (dockRenderer != null)
        {
            dockRenderer.material.bgShadowIntensity = dockExtraBean.dockBgShadowIntensity;
            dockRenderer.material.needsUniformUpload = true;
        }

        if (dockRenderer != null)
        {
            dockRenderer.material.bgInnerShadowIntensity = dockExtraBean.dockInnerShadowIntensity;
            dockRenderer.material.needsUniformUpload = true;
        }

        if (dockRenderer != null)
        {
            if (dockExtraBean.dockShadowEnable)
            {
                // applyShadow runs before the shadow flag is raised, so the layer is prepared when
                // the shader starts using it.
                dockRenderer.applyShadow();
                dockRenderer.material.bgShadow = 1f;
            }
            else
            {
                dockRenderer.material.bgShadow = 0f;
            }
            dockRenderer.material.needsUniformUpload = true;
        }

        if (dockRenderer != null)
        {
            if (dockExtraBean.dockInnerShadowEnable)
            {
                dockRenderer.applyInnerShadow();
                dockRenderer.material.bgInnerShadow = 1f;
            }
            else
            {
                dockRenderer.material.bgInnerShadow = 0f;
            }
            dockRenderer.material.needsUniformUpload = true;
        }

        // This brightness can be replaced at night by updateNightMode, which therefore runs last.
        updateBrightness(dockExtraBean);
        final DockIconBean dockIconBean = DockIconBean.get(0);
        updateIconShadow(dockIconBean);

        applyBlur(DockBlurBean.get(0));

        updateNightMode();
    }

    /**
     * Needs dockRenderer, render and its surface, or nothing happens. With the toggle off, it
     * restores the bean's brightness and removes the night-time listener. With it on, it applies
     * 0.9 at night or the bean's brightness otherwise, and registers an adapter that repeats the
     * same check later with this effect and this bean.
     */
    public final void updateNightMode()
    {
        if (dockRenderer == null || render == null || render.mSurface == null) return;
        //夜间模式
        boolean nightMode = AppStorage.getIdCache().getBoolean("dock_night_mode_toggle", false);
        DockExtraBean dockExtraBean = DockExtraBean.get(0);
        if (!nightMode)
        {
            updateBrightness(dockExtraBean);
            render.requestRender();
            render.setNightTimeCheckListener(null);
        }
        else
        {
            boolean night = isNightTime();
            if (night)
            {
                dockRenderer.material.brightness = 0.9f;
                dockRenderer.material.needsUniformUpload = true;
            }
            else
            {
                updateBrightness(dockExtraBean);
            }
            render.requestRender();
            render.setNightTimeCheckListener(new DockListenerAdapter(this, dockExtraBean));
        }
    }

    @Override
    public void setupAnimation(int width, int height)
    {
        // The returned target is not kept here; it is cached with this effect as owner so that
        // delete can release it.
        GlResourceCache.INSTANCE.getRenderTarget(
                "DockBaseEffect-mRecordRenderTarget", width, height, this, false);

        CopyRenderTargetPass copyRenderTargetPass = new CopyRenderTargetPass(width, height);
        // dockRenderer is created before createLayers, so a subclass's createRenderTarget override
        // runs first, but the copy pass is the first to be added to the chain.
        dockRenderer = createRenderTarget(width, height);
        addEffect(copyRenderTargetPass);

        List layers = createLayers(width, height);
        // children can still be null at this point, so it is created as a copy-on-write list
        // before the extra layers are appended directly, without addEffect.
        if (children == null)
        {
            children = new java.util.concurrent.CopyOnWriteArrayList<>();
        }
        children.addAll(layers);
        addEffect(dockRenderer);
        fader = new DockSpecularLayer();
        Texture texture = copyRenderTargetPass.copyTarget.getTexture();
        ShaderProgram program = fader.renderTarget;
        // The fader samples the copy pass's texture as uMainTex; if the fader has no program, the
        // binding is skipped.
        if (program != null)
        {
            program.setTexture("uMainTex", texture);
        }
        addEffect(fader);

        // Runs last, once dockRenderer exists, so the settings reach the material at the end of
        // setup.
        refreshSettings();
    }

    /**
     * The base effect adds no extra layers; subclasses return the children of their own chain.
     */
    public List createLayers(int width, int height)
    {
        return new ArrayList<>();
    }

    public DockBaseLayer createRenderTarget(int width, int height)
    {
        return new DockBaseLayer(width);
    }

    /**
     * Here, a blur change only makes the base layer fully opaque; subclasses replace this.
     */
    public void onBlurChanged(DockBlurBean blurBean)
    {
        if (dockRenderer != null)
            dockRenderer.setAlpha(1f);
    }

    /**
     * Frees the render targets cached with this effect as owner, including the one requested in
     * setupAnimation.
     */
    @Override
    public void delete()
    {
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
