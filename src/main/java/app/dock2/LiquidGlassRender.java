/*
 * Builds a liquid-glass dock from a GlowDockIconLayer render target and one blur stage. The render
 * target holds glass color, alpha, distortion and saturation. The blur stage is chosen by the
 * bean's blurMode: DockBlurEffect for mode 0 and MipmapDockLayer for any other mode. createLayers
 * reads the bean and creates only the matching blur stage, and applyPosition and applyLiquidGlass
 * check blurMode again and skip a null stage. applyLiquidGlass and resetTransform both return
 * early until createRenderTarget has set simulation.
 */
package app.dock2;

import app.render.effects.DockBaseLayer;
import app.render.effects.GlowDockIconLayer;
import app.render.effects.MipmapDockLayer;

import app.effects2.DockBlurEffect;

import dock.effect.BackgroundColorEffect;

import app.util.color.ColorUtils;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.dock.DockLiquidGlassBean;
import com.selvivex.belteza.bean.dock.DockPosBean;

import java.util.List;

/**
 * 液态玻璃 Dock 效果。
 *
 * <ul>
 *   <li>按 blurMode 使用 {@link DockBlurEffect} 或 {@link MipmapDockLayer} 做 Dock 区域模糊</li>
 *   <li>{@link GlowDockIconLayer} 负责玻璃颜色、折射强度与饱和度</li>
 * </ul>
 *
 * <ul>
 *   <li>{@link #applyLiquidGlass} — 应用玻璃参数</li>
 *   <li>{@link #applyPosition} — 更新 Dock 位置</li>
 *   <li>{@link #resetTransform} — 重置变换</li>
 *   <li>{@link #onEnter} / {@link #onRelease} / {@link #onProgress} — 生命周期</li>
 * </ul>
 */
public final class LiquidGlassRender extends DockBaseEffect {

    public GlowDockIconLayer simulation; // 声明为子类型，以便访问 setAlpha/setTint/glowMaterial
    public DockBlurEffect glassLayer;
    public MipmapDockLayer blurLayer;
    /**
     * Holds the bean read in createLayers or last applied. Its blurMode decides which blur stage
     * applyPosition and applyLiquidGlass update.
     */
    public DockLiquidGlassBean glassBean;

    public LiquidGlassRender(TWPBaseRender render) {
        super.render = render;
    }

    @Override
    public final void applyPosition(DockPosBean pos) {
        if (pos != null && glassBean != null) {
            if (glassBean.blurMode == 0) {
                if (glassLayer != null) {
                    glassLayer.updateLayoutForDock(pos);
                }
            } else {
                if (blurLayer != null) {
                    blurLayer.dispatchDockPosition(pos);
                }
            }
        }
    }

    @Override
    public final void resetTransform() {
        // 尚未创建渲染目标时跳过
        if (simulation == null) return;
        // Zeroes the shape, border, icon-effect and shadow values, raising needsUniformUpload
        // after each change. Alpha is set to 0 through setAlpha.
        simulation.material.rectRadius = 0.0F;
        simulation.material.needsUniformUpload = true;
        simulation.material.bgBorderWidth = 0.0F;
        simulation.material.needsUniformUpload = true;
        simulation.setAlpha(0.0F);
        simulation.material.iconEffect = 0.0F;
        simulation.material.needsUniformUpload = true;
        simulation.material.showBorder = 0.0F;
        simulation.material.needsUniformUpload = true;
        simulation.material.bgShadow = 0.0F;
        simulation.material.needsUniformUpload = true;
        simulation.material.bgInnerShadow = 0.0F;
        simulation.material.needsUniformUpload = true;
        // The mask color is refreshed from the dock icon first, and then the first three entries
        // of maskColor are applied as the RGB tint.
        BackgroundColorEffect.updateColorFromDockIcon();
        float[] tint = BackgroundColorEffect.maskColor;
        simulation.setTint(tint[0], tint[1], tint[2]);
    }

    @Override
    public final void onEnter() {
        running = true;
        fader.setProgress(0.0F);
    }

    @Override
    public void delete() {
        // Base cleanup runs first, then whichever blur stage exists is deleted.
        super.delete();
        if (glassLayer != null) {
            glassLayer.delete();
        }
        if (blurLayer != null) {
            blurLayer.delete();
        }
    }

    @Override
    public final void onRelease() {
        running = false;
    }

    @Override
    public final void onProgress(float progress, boolean delta) {
        if (!running && fader != null) {
            fader.setProgress(progress);
        }
    }

    @Override
    public final DockBaseLayer createRenderTarget(int size, int size2) {
        // The new layer is kept in simulation so that later settings and reset calls can reach it.
        simulation = new GlowDockIconLayer(size);
        return simulation;
    }

    @Override
    public final List createLayers(int size, int size2) {
        // Reading the bean here lets blurMode pick the stage. get() must return a bean, because
        // blurMode is read without a check.
        glassBean = DockLiquidGlassBean.get();
        if (glassBean.blurMode == 0) {
            glassLayer = new DockBlurEffect(size, size2);
            return glassLayer.children;
        } else {
            blurLayer = new MipmapDockLayer(size, size2);
            return blurLayer.children;
        }
    }

    @Override
    public final void refreshSettings() {
        super.refreshSettings();
        DockLiquidGlassBean bean = DockLiquidGlassBean.get();
        applyLiquidGlass(bean);
    }

    /**
     * 应用液态玻璃参数：模糊强度、颜色、折射强度、饱和度。
     */
    @Override
    public final void applyLiquidGlass(DockLiquidGlassBean bean) {
        // Returns before storing the bean when simulation is missing, so glassBean keeps the value
        // it got in createLayers.
        if (bean == null || simulation == null) return;
        glassBean = bean;

        // 模糊
        if(glassBean.blurMode == 0) {
            if (glassLayer != null) {
                float blurIntensity = bean.blurLIntensity;
                // In mode 0 the weight scales linearly, so intensity 39 gives 1.0 and 19.5 gives
                // 0.5.
                float weight = blurIntensity / 39.0F;
                glassLayer.setWeight(weight);
            }
        }else{
            if(blurLayer != null) {
                float blurHIntensity = bean.blurHIntensity;
                float radius = 30.0F;
                // Other modes set both materials to 30 times (0.5 plus intensity/80). Intensity 40
                // gives 30, and intensity 0 gives 15.
                float strength = 0.5F + blurHIntensity / 80.0F;
                blurLayer.topMaterial.strength = radius * strength;
                blurLayer.bottomMaterial.blurStrength = radius * strength;
            }
        }

        if (bean.colorEnable) {
            // With color enabled, alpha drops to 0.86 and the RGB channels of the packed
            // glassColor go into blurColor. With color disabled, alpha is 1 and blurColor keeps
            // its last value.
            simulation.setAlpha(0.86F);
            int glassColor = bean.glassColor;
            simulation.glowMaterial.blurColor[0] = ColorUtils.redChannel(glassColor);
            simulation.glowMaterial.blurColor[1] = ColorUtils.greenChannel(glassColor);
            simulation.glowMaterial.blurColor[2] = ColorUtils.blueChannel(glassColor);
            simulation.material.needsUniformUpload = true;
        } else {
            simulation.setAlpha(1.0F);
        }

        // 折射强度：参考点 2000
        float distortStrength = bean.glassDistortIntensity;
        // Intensity 2000 gives a distortion strength of 2.0, and 1000 gives 1.0.
        simulation.glowMaterial.distortionStrength = 2.0F * (distortStrength / 2000.0F);

        // 饱和度：参考点 200
        float sat = bean.glassSaturation;
        // Saturation 200 maps to 1.2, and 100 maps to 0.6.
        simulation.glowMaterial.saturation = 1.2F * (sat / 200.0F);
    }
}
