/*
 * Rectangular glass pass built like the lock-screen one, but around a GlassShader with a single
 * rectangle. The shader is acquired from the cache at construction and made the render target. It
 * is then fed scaled HomeGlassBean values, with dirty set after every change, and drawPass
 * forwards the frame time.
 */
package render.glass;


import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import draw.DrawState;
import pass.PassParams;
import app.shader2.GlassShader;
import app.util.color.ColorUtils;

import com.selvivex.belteza.bean.home.HomeGlassBean;
import com.bytedance.sdk.gromore.shader.ShaderPresetFactory;

public final class RectGlassEffect extends GlassSettingsBase {
    /**
     * The shader is owned by this pass in the cache, so delete releases it along with the pass's
     * other resources.
     */
    public final GlassShader glassEffect = (GlassShader) GlResourceCache.INSTANCE.acquireProgram(this, new ShaderPresetFactory(15));

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    public RectGlassEffect() {
        // Initialisers run first, so the shader exists before it becomes the render target.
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
        GlassShader glassShader = this.glassEffect;
        if (glassShader != null) {
            float f = homeGlassBean.glassSaturation;
            // Scaling: saturation 100 gives 1.0, distortion 300 gives 1.0 and turbulence 5000
            // gives 1.0.
            glassShader.saturation = f / 100.0f;
            glassShader.distortionStrength = homeGlassBean.glassDistortIntensity / 300.0f;
            glassShader.bgBlur = homeGlassBean.isLockGlassBlurEnabled ? 1.0f : 0.0f;
            glassShader.lockBgType = homeGlassBean.lockBgType;
            glassShader.turbulenceStrength = homeGlassBean.glassShapeIntensity / 5000.0f;
            // Only the colour-enabled path writes glassColor; turning colour off restores
            // transparency 1.0 but leaves the last colour in place.
            if (homeGlassBean.colorEnable) {
                glassShader.transparency = 0.86f;
                GlassShader glassShader2 = this.glassEffect;
                glassShader2.glassColor[0] = ColorUtils.redChannel(homeGlassBean.glassColor);
                GlassShader glassShader3 = this.glassEffect;
                glassShader3.glassColor[1] = ColorUtils.greenChannel(homeGlassBean.glassColor);
                GlassShader glassShader4 = this.glassEffect;
                glassShader4.glassColor[2] = ColorUtils.blueChannel(homeGlassBean.glassColor);
            } else {
                glassShader.transparency = 1.0f;
            }
            float f2 = homeGlassBean.lockGlassPosition / 200.0f;
            float f3 = homeGlassBean.lockGlassSize;
            GlassShader glassShader5 = this.glassEffect;
            // Size 0..200 maps to a radius of 0.05..0.13, and position 0..200 maps to an offset of
            // -0.5..0.5. Brightness 0..2000 maps to 1.0..2.5, so 1000 gives 1.75.
            glassShader5.circleRadius = (0.05f + (0.13f - 0.05f) * (f3 / 200.0f));
            glassShader5.circleOffset = (0.5f * -1.0f) + f2;
            glassShader5.brightness = (1.0f + (2.5f - 1.0f) * (homeGlassBean.brightness / 2000.0f));
            if (homeGlassBean.isLockGlassBlurEnabled) {
                glassShader5.glassBlur = 1;
            } else {
                glassShader5.glassBlur = 0;
            }
            if (homeGlassBean.isHomeGlassBlurEnabled) {
                glassShader5.homeGlassBlur = 1;
            } else {
                glassShader5.homeGlassBlur = 0;
            }
            // Type 0 forces bgBlur to 1 and type 1 forces it to 0; other types keep the value
            // taken from isLockGlassBlurEnabled.
            int i = homeGlassBean.lockBgType;
            if (i == 0) {
                glassShader5.bgBlur = 1.0f;
            } else if (i != 1) {
                glassShader5.getClass();
            } else {
                glassShader5.bgBlur = 0.0f;
            }
            glassShader5.dirty = true;
        }
    }

    @Override // render.glass.GlassSettingsBase
    public final void refresh(int addressType) {
        GlassShader glassShader = this.glassEffect;
        if (glassShader != null) {
            HomeGlassBean homeGlassBean = HomeGlassBean.get();
            applyRect(homeGlassBean);
            glassShader.dirty = true;
        }
    }

    @Override // render.glass.GlassSettingsBase
    public final void applyRect(HomeGlassBean homeGlassBean) {
        GlassShader glassShader = this.glassEffect;
        if (glassShader != null) {
            // The bean's corner radius is stored doubled, and updateRect is called with the new
            // width after the rectangle fields are set.
            glassShader.rectCornerRadius = homeGlassBean.rectCornerRadius * 2.0f;
            glassShader.rectBottom = homeGlassBean.rectBottomY;
            glassShader.rectTop = homeGlassBean.rectTopY;
            glassShader.rectSizeX = homeGlassBean.rectWidth;
            glassShader.updateRect(glassShader.rectSizeX);
            glassShader.dirty = true;
        }
    }
}
