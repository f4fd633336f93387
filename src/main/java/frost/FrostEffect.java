/*
 * Frosted-glass picture effect: resize takes the frost program from the shared GL resource cache
 * and binds it to the effect's buffers, update copies the bean's frost value into the shader's
 * strength, and bindSource draws the effect's outputTarget through that program into the given
 * framebuffer. Before resize has set a shader, bindSource and update return without doing
 * anything.
 */
package frost;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import com.selvivex.belteza.bean.picture.SolviNorFrostBean;

import effect.EffectRenderer;

/**
 * SolviNor "frost" picture effect: frosted glass over the picture.
 */
public final class FrostEffect extends EffectRenderer {
    public PicFrostShader shader;

    @Override
    public void resize(int width, int height) {
        shader = (PicFrostShader) GlResourceCache.INSTANCE.acquireProgram(this, new app.render.effect.ShaderPassFactory(5));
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
        // Parameters without a SolviNorFrostBean in the first slot are ignored.
        if (shader == null || params.length < 1 || !(params[0] instanceof SolviNorFrostBean)) {
            return;
        }
        SolviNorFrostBean bean = (SolviNorFrostBean) params[0];
        shader.strength = bean.frost;
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
        pipeline.delete();
    }
}
