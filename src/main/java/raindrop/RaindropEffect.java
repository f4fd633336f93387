/*
 * Raindrop picture effect: resize gets a RaindropShader sized to the picture from GlResourceCache
 * and binds it to the buffers, update copies rain size and density from a SolviNorRaindropBean,
 * and bindSource draws outputTarget through it into the target. Update and bindSource do nothing
 * before a shader exists.
 */
package raindrop;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import com.selvivex.belteza.bean.picture.SolviNorRaindropBean;
import effect.EffectRenderer;

/**
 * SolviNor "raindrop" picture effect: raindrops on glass over the picture.
 */
public final class RaindropEffect extends EffectRenderer {
    public RaindropShader shader;

    @Override
    public void resize(int width, int height) {
        shader = (RaindropShader) GlResourceCache.INSTANCE.acquireProgram(this, () -> new RaindropShader(width, height));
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
        if (shader == null || params.length < 1 || !(params[0] instanceof SolviNorRaindropBean)) {
            return;
        }
        SolviNorRaindropBean bean = (SolviNorRaindropBean) params[0];
        // Only size and density come from the bean; time and aspect ratio stay as the shader holds
        // them.
        shader.rainSize = bean.rainSize;
        shader.rainDensity = bean.rainDensity;
    }

    @Override
    public void delete() {
        // Frees what GlResourceCache holds for this effect, then the pipeline.
        GlResourceCache.INSTANCE.releaseAll(this);
        pipeline.delete();
    }
}
