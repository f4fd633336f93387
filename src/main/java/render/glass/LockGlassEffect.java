/*
 * Lock-screen glass pass that takes a DualGlassShader from the shared resource cache and draws
 * through it. The setters copy HomeGlassBean values into shader fields, scaling slider values into
 * shader ranges, and set the shader's dirty flag after each change. drawPass forwards the frame
 * time to the shader. refresh reads the current bean and updates either the first or the second
 * rectangle, depending on its argument.
 */
package render.glass;


import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import draw.DrawState;
import pass.PassParams;
import app.shader2.DualGlassShader;
import app.util.color.ColorUtils;

import com.selvivex.belteza.bean.home.HomeGlassBean;
import com.bytedance.sdk.gromore.shader.ShaderPresetFactory;

public final class LockGlassEffect extends GlassSettingsBase {
    /**
     * The shader is acquired with this pass as its owner, which is the key delete later releases
     * by.
     */
    public final DualGlassShader glassEffect = (DualGlassShader) GlResourceCache.INSTANCE.acquireProgram(this, new ShaderPresetFactory(16));

    @Override
    public void delete() {
        // Releases every resource the cache holds under this pass, including the shader acquired
        // above.
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    public LockGlassEffect() {
        // Field initialisers run before the constructor body, so the shader is already acquired
        // when it becomes the render target.
        this.renderTarget = this.glassEffect;
    }

    @Override
    public final void drawPass(DrawState drawState, PassParams passParams, Framebuffer framebuffer, Framebuffer framebuffer2, Framebuffer framebuffer3, float time, float frame, double count) {
        super.drawPass(drawState, passParams, framebuffer, framebuffer2, framebuffer3, time, frame, count);
        this.glassEffect.time = time;
    }

    @Override // render.glass.GlassSettingsBase
    public final void setIntensity(float f) {
        this.glassEffect.rate = f;
    }

    @Override // render.glass.GlassSettingsBase
    public final void setMainTexture(Texture texture) {
        this.glassEffect.setTexture("uMainTex", texture);
    }

    @Override // render.glass.GlassSettingsBase
    public final void applyGlassBean(HomeGlassBean homeGlassBean) {
        DualGlassShader dualGlassShader = this.glassEffect;
        if (dualGlassShader != null) {
            float f = homeGlassBean.glassSaturation;
            // Slider values are scaled to shader ranges: saturation 100 gives 1.0, distortion 300
            // gives 1.0 and turbulence 5000 gives 1.0. Brightness maps 0..2000 linearly onto
            // 1.0..2.5, so 1000 gives 1.75.
            dualGlassShader.saturation = f / 100.0f;
            dualGlassShader.distortion = homeGlassBean.glassDistortIntensity / 300.0f;
            dualGlassShader.bgBlur = homeGlassBean.isLockGlassBlurEnabled ? 1.0f : 0.0f;
            dualGlassShader.lockBgType = homeGlassBean.lockBgType;
            dualGlassShader.turbulence = homeGlassBean.glassShapeIntensity / 5000.0f;
            dualGlassShader.brightness = (1.0f + (2.5f - 1.0f) * (homeGlassBean.brightness / 2000.0f));
            // With colour enabled, transparency becomes 0.86 and the shader takes the RGB channels
            // of glassColor. With colour off, only transparency returns to 1.0, and the previous
            // colour stays in the shader.
            if (homeGlassBean.colorEnable) {
                dualGlassShader.transparency = 0.86f;
                DualGlassShader dualGlassShader2 = this.glassEffect;
                dualGlassShader2.glassColor[0] = ColorUtils.redChannel(homeGlassBean.glassColor);
                DualGlassShader dualGlassShader3 = this.glassEffect;
                dualGlassShader3.glassColor[1] = ColorUtils.greenChannel(homeGlassBean.glassColor);
                DualGlassShader dualGlassShader4 = this.glassEffect;
                dualGlassShader4.glassColor[2] = ColorUtils.blueChannel(homeGlassBean.glassColor);
            } else {
                dualGlassShader.transparency = 1.0f;
            }
            float f2 = homeGlassBean.lockGlassPosition / 200.0f;
            float f3 = homeGlassBean.lockGlassSize;
            DualGlassShader dualGlassShader5 = this.glassEffect;
            // Size 0..200 maps to a radius of 0.05..0.13 (100 gives 0.09), and position 0..200
            // maps to an offset of -0.5..0.5 (100 gives 0).
            dualGlassShader5.circleRadius = (0.05f + (0.13f - 0.05f) * (f3 / 200.0f));
            dualGlassShader5.circleOffset = (0.5f * -1.0f) + f2;
            if (homeGlassBean.isLockGlassBlurEnabled) {
                dualGlassShader5.glassBlur = 1;
            } else {
                dualGlassShader5.glassBlur = 0;
            }
            if (homeGlassBean.isHomeGlassBlurEnabled) {
                dualGlassShader5.homeGlassBlur = 1;
            } else {
                dualGlassShader5.homeGlassBlur = 0;
            }
            // lockBgType 0 forces bgBlur on and 1 forces it off; any other type keeps the value
            // set from isLockGlassBlurEnabled above.
            int i = homeGlassBean.lockBgType;
            if (i == 0) {
                dualGlassShader5.bgBlur = 1.0f;
            } else if (i != 1) {
                dualGlassShader5.getClass();
            } else {
                dualGlassShader5.bgBlur = 0.0f;
            }
            dualGlassShader5.dirty = true;
        }
    }

    @Override // render.glass.GlassSettingsBase
    public final void refresh(int addressType) {
        DualGlassShader dualGlassShader = this.glassEffect;
        if (dualGlassShader != null) {
            HomeGlassBean homeGlassBean = HomeGlassBean.get();
            // This raw radius is replaced by the doubled value that applyRect or applyRect2 writes
            // next.
            dualGlassShader.rectCornerRadius = homeGlassBean.rectCornerRadius;
            // addressType 0 updates the first rectangle; any other value updates the second.
            if (addressType == 0) {
                applyRect(homeGlassBean);
            } else {
                applyRect2(homeGlassBean);
            }
            dualGlassShader.dirty = true;
        }
    }

    @Override // render.glass.GlassSettingsBase
    public final void applyRect(HomeGlassBean homeGlassBean) {
        DualGlassShader dualGlassShader = this.glassEffect;
        if (dualGlassShader != null) {
            // The corner radius is stored doubled, and updateRect receives the new width only
            // after the rectangle fields are set.
            dualGlassShader.rectCornerRadius = homeGlassBean.rectCornerRadius * 2.0f;
            dualGlassShader.rectBottom = homeGlassBean.rectBottomY;
            dualGlassShader.rectTop = homeGlassBean.rectTopY;
            dualGlassShader.rectSizeX = homeGlassBean.rectWidth;
            dualGlassShader.updateRect(dualGlassShader.rectSizeX);
            dualGlassShader.dirty = true;
        }
    }

    @Override // render.glass.GlassSettingsBase
    public final void applyRect2(HomeGlassBean homeGlassBean) {
        DualGlassShader dualGlassShader = this.glassEffect;
        if (dualGlassShader != null) {
            // Mirrors applyRect for the second rectangle and shares the same corner radius field.
            dualGlassShader.rectCornerRadius = homeGlassBean.rectCornerRadius * 2.0f;
            dualGlassShader.rect2Bottom = homeGlassBean.rect2BottomY;
            dualGlassShader.rect2Top = homeGlassBean.rect2TopY;
            dualGlassShader.rect2SizeX = homeGlassBean.rect2Width;
            dualGlassShader.updateRect2(dualGlassShader.rect2SizeX);
            dualGlassShader.dirty = true;
        }
    }
}
