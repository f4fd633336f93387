/*
 * Hole picture effect: resize takes the hole program from the shared GL resource cache and binds
 * it to the effect's buffers, update copies the bean's black border extend and intensity into the
 * shader, and bindSource draws the effect's outputTarget through that program into the given
 * framebuffer. Before resize has set a shader, bindSource and update do nothing.
 */
package hole;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import com.selvivex.belteza.bean.picture.SolviNorHoleBean;
import effect.EffectRenderer;

/**
 * SolviNor "hole" picture effect: the picture seen through a dark-edged hole.
 */
public final class HoleEffect extends EffectRenderer {
    public PicHoleShader shader;

    @Override
    public void resize(int width, int height) {
        shader = (PicHoleShader) GlResourceCache.INSTANCE.acquireProgram(this, new app.render.effect.ShaderPassFactory(6));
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
        if (shader == null || params.length < 1 || !(params[0] instanceof SolviNorHoleBean)) {
            return;
        }
        SolviNorHoleBean bean = (SolviNorHoleBean) params[0];
        shader.blackBorderExtend = bean.blackBorderExtend;
        shader.blackBorderIntensity = bean.blackBorderIntensity;
    }

    @Override
    public void delete() {
        // The cache resources held for this effect are released first, then the pipeline is
        // deleted.
        GlResourceCache.INSTANCE.releaseAll(this);
        pipeline.delete();
    }
}
