/*
 * Draws the dock background with a DockShader, confined to a crop viewport around the dock. The
 * constructor obtains the program through createMaterial, which subclasses override to swap in
 * another shader. It then sizes rectExpand from the screen, loads the shadow, inner-shadow,
 * icon-shadow and outline textures, and computes the crop rectangle from dock position 0. A
 * texture the cache cannot supply turns off the matching effect strength. setTint, setAlpha and
 * updateBounds can be called later to change colour, opacity and crop.
 */
package app.render.effects;

import app.ad.util.AdUtils;
import app.constants.ImageUtils;
import app.imagecache.EmptyCacheValue;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;
import app.model.WallpaperItem;
import pass.PassParams;
import draw.DrawState;
import app.render.effect.BasePass;
import app.render.effect.ShaderPassFactory;
import app.shader.DockShader;
import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.dock.DockPosBean;

import java.io.File;

public class DockBaseLayer extends BasePass {
    public final int scale;
    public final DockShader material;
    public int cropLeft;
    public int cropBottom;
    public int cropWidth;
    public int cropHeight;

    public DockBaseLayer(int scale) {
        this.scale = scale;
        // createMaterial runs inside this constructor, before a subclass's own field initializers;
        // an override that stores its program in a field only keeps it because that field has no
        // initializer.
        material = createMaterial();
        DockShader dockShader = material;
        float expand = 70.0f;
        // 70 pixels expressed as a fraction of the smaller screen side: a 1080-pixel side gives
        // about 0.065.
        dockShader.rectExpand = expand / ImageUtils.getMinScreenDimension(App.context);
        applyShadow();
        applyInnerShadow();
        applyIconShadows();
        renderTarget = material;
        // The crop starts from dock position 0; call updateBounds again when the dock moves.
        DockPosBean pos = DockPosBean.get(0);
        updateBounds(pos);
    }

    @Override
    public void delete() {
        super.delete();
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public void drawPass(DrawState pipeline, PassParams pipelineParams, Framebuffer source, Framebuffer secondaryTarget, Framebuffer tertiaryTarget, float time, float value, double frameTime) {
        // Setting the viewport first limits the base draw to the dock area rather than the whole
        // target.
        pipeline.setViewport(cropLeft, cropBottom, cropWidth, cropHeight);
        super.drawPass(pipeline, pipelineParams, source, secondaryTarget, tertiaryTarget, time, value, frameTime);
    }

    public DockShader createMaterial() {
        GlResourceCache glShaderManager = GlResourceCache.INSTANCE;
        Object owner = this;
        ShaderPassFactory factory = new ShaderPassFactory(14);
        return (DockShader) glShaderManager.acquireProgram(owner, factory);
    }

    public final void applyInnerShadow() {
        GlResourceCache glShaderManager = GlResourceCache.INSTANCE;
        String dir = WallpaperItem.screenshotDir;
        String separator = File.separator;
        String fileName = "dock_bg_inner_shadow_0.png";
        String filePath = AdUtils.appendTwoStrings(new StringBuilder().append(dir), separator, fileName);
        Object owner = this;
        DockShader shader = material;
        String uniformName = "uBgInnerShadowTex";
        Texture innerShadowTexture = glShaderManager.getOrSetTexture(shader, uniformName, filePath, owner);
        EmptyCacheValue empty = EmptyCacheValue.INSTANCE;
        // Without the texture the inner shadow is switched off.
        if (innerShadowTexture instanceof EmptyCacheValue) {
            shader.bgInnerShadow = 0.0F;
        }

        shader.needsUniformUpload = true;
    }

    public final void applyShadow() {
        GlResourceCache glShaderManager = GlResourceCache.INSTANCE;
        String dir = WallpaperItem.screenshotDir;
        String separator = File.separator;
        String fileName = "dock_bg_shadow_0.png";
        String filePath = AdUtils.appendTwoStrings(new StringBuilder().append(dir), separator, fileName);
        Object owner = this;
        DockShader shader = material;
        String uniformName = "uBgShadowTex";
        Texture shadowTexture = glShaderManager.getOrSetTexture(shader, uniformName, filePath, owner);
        EmptyCacheValue empty = EmptyCacheValue.INSTANCE;
        // A missing shadow image zeroes bgShadow, so the shader applies no background shadow.
        if (shadowTexture instanceof EmptyCacheValue) {
            shader.bgShadow = 0.0F;
        }

        shader.needsUniformUpload = true;
    }

    public final void applyIconShadows() {
        GlResourceCache glShaderManager = GlResourceCache.INSTANCE;
        StringBuilder builder = new StringBuilder();
        String dir = WallpaperItem.screenshotDir;
        StringBuilder prefix = builder.append(dir);
        String separator = File.separator;
        String shadowPath = AdUtils.appendTwoStrings(prefix, separator, "dock_screenshot_shadow_0.png");
        Object owner = this;
        DockShader shader = material;
        String uniformName = "uIconShadowTex";
        Texture shadowTexture = glShaderManager.getOrSetTexture(shader, uniformName, shadowPath, owner);
        EmptyCacheValue empty = EmptyCacheValue.INSTANCE;
        // Either the shadow or the outline image being missing zeroes iconEffect, so the icon
        // effect needs both.
        if (shadowTexture instanceof EmptyCacheValue) {
            shader.iconEffect = 0.0F;
        }

        String outlinePath = dir + separator + "dock_screenshot_border_0.png";
        String outlineUniform = "uIconOutlineTex";
        Texture outlineTexture = glShaderManager.getOrSetTexture(shader, outlineUniform, outlinePath, owner);
        if (outlineTexture instanceof EmptyCacheValue) {
            shader.iconEffect = 0.0F;
        }

        shader.needsUniformUpload = true;
    }

    public void setTint(float red, float green, float blue) {
        DockShader shader = material;
        // tint is the shader's own colour array, written in place rather than replaced.
        float[] tint = shader.color;
        tint[0] = red;
        tint[1] = green;
        tint[2] = blue;
        shader.needsUniformUpload = true;
    }

    public final void updateBounds(DockPosBean dockPos) {
        // Example: scale 1080, width 0.8, bottom 0.05 and top 0.2 give safeWidth 864 and
        // safeHeight 162, so cropLeft 8, cropBottom 0 (54 - 100 clamps to 0), cropWidth 1064 and
        // cropHeight 312.
        float safeWidth = dockPos.width * scale;
        float safeHeight = (dockPos.topPosition - dockPos.bottomPosition) * scale;
        // The rectangle is widened by 100 on each side and 100 below, clamped at 0 on the left and
        // bottom.
        cropLeft = Math.max((int)((scale - safeWidth) / 2.0F) - 100, 0);
        cropBottom = Math.max((int)(dockPos.bottomPosition * scale) - 100, 0);
        // cropWidth is capped so the right edge stays within scale; cropHeight has no cap.
        cropWidth = Math.min((int)safeWidth + 200, scale - cropLeft);
        cropHeight = (int)safeHeight + 150;
    }

    public void setAlpha(float alpha) {
        DockShader shader = material;
        shader.transparency = alpha;
        shader.needsUniformUpload = true;
    }
}
