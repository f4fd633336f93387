/*
 * Oil-paint picture effect: resize gets an OilShader from GlResourceCache for this effect and
 * binds it to the buffers, update sets its radius and texel size, and bindSource draws
 * outputTarget through it into the given target. Until resize yields a shader, update and
 * bindSource do nothing.
 */
package oil;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import com.selvivex.belteza.bean.picture.SolviNorOilBean;
import effect.EffectRenderer;

/**
 * SolviNor "oil" picture effect: oil-paint look (Kuwahara filter). update takes the bean and the picture size.
 */
public final class OilEffect extends EffectRenderer {
    public OilShader shader;

    @Override
    public void resize(int width, int height) {
        shader = (OilShader) GlResourceCache.INSTANCE.acquireProgram(this, () -> new OilShader(width, height));
        if (shader != null) {
            shader.bindTo(buffers);
            buffers.program = shader;
        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public void bindSource(Framebuffer target) {
        if (shader == null) {
            return;
        }
        shader.setTexture("uMainTex", outputTarget);
        buffers.program = shader;
        drawTo(target);
    }

    @Override
    public void update(Object... params) {
        // Calls without a SolviNorOilBean first are skipped, so other beans leave the shader
        // unchanged.
        if (shader == null || params.length < 1 || !(params[0] instanceof SolviNorOilBean)) {
            return;
        }
        SolviNorOilBean bean = (SolviNorOilBean) params[0];
        // Radius grows with the intensity setting (0 gives the lightest 2-texel brush).
        shader.radius = 2.0f + bean.intensity;
        if (params.length >= 3 && params[1] instanceof Integer && params[2] instanceof Integer) {
            // The picture size is optional. Math.max keeps a zero size from dividing by zero; a
            // width of 1080 gives a texel of 1/1080.
            shader.texelSize[0] = 1.0f / Math.max(1, (Integer) params[1]);
            shader.texelSize[1] = 1.0f / Math.max(1, (Integer) params[2]);
        }
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
        pipeline.delete();
    }
}
