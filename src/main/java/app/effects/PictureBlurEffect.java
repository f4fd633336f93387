/*
 * Blurs one image in two passes with a shared blur program. resize takes a cached intermediate
 * render target and the type-0 blur program from GlResourceCache, keyed to this renderer.
 * bindSource draws the texture set by setTarget into that intermediate target with the first
 * direction flag, then draws the intermediate texture to the given source with the second flag.
 * update copies radius and direction from a settings bean; resize must run before bindSource or
 * update because both use blurShader.
 */
package app.effects;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.imagecache.Texture;

import com.selvivex.belteza.bean.picture.SolviNorBlurBean;

import effect.EffectRenderer;

/**
* 负责对单张图片进行模糊处理的效果渲染器。
* <p>
* PictureBlurEffect实现了单张图片模糊处理的完整流程。
*/
public final class PictureBlurEffect extends EffectRenderer {

    public BlurShaderProgram blurShader;
    public Framebuffer blurTexture;

    public int horizontalFlag;
    public int verticalFlag;

    @Override public final void resize(int width, int height) {
        final GlResourceCache cache = GlResourceCache.INSTANCE;
        // The render target matches the new size, so it is re-fetched on every resize rather than
        // kept from a previous one.
        blurTexture = cache.getRenderTarget("pp:BlurEffect", width, height, this, false);
        // Type 0 makes the factory build a BlurShaderProgram, which is what makes this cast hold.
        blurShader = (BlurShaderProgram) cache.acquireProgram(this, new EffectFactory(width, height, 0));
        blurShader.bindTo(buffers);
        if (blurShader != null) {
            buffers.program = blurShader;
        }
    }

    @Override public final void setTarget(Texture target) {
        outputTarget = target;
    }

    @Override public final void bindSource(Framebuffer source) {
        blurShader.setTexture("uMainTex", outputTarget);
        if (blurShader != null) {
            buffers.program = blurShader;
        }
        blurShader.horizontalValue = horizontalFlag;
        // First pass renders into the intermediate target so the second pass can read it back as
        // its input texture.
        pipeline.target = blurTexture;
        pipeline.draw();
        blurShader.setTexture("uMainTex", blurTexture.getTexture());
        blurShader.horizontalValue = verticalFlag;
        drawTo(source);
    }

    @Override public void delete() {
        // Frees every cache resource registered with this renderer as owner, then the pipeline.
        GlResourceCache.INSTANCE.releaseAll(this);
        pipeline.delete();
    }

    @Override public final void prepare() {
        // 无需额外准备
    }

    @Override public void update(final Object... programs) {
        // Only a single-argument call changes state; any other argument count leaves radius and
        // flags as they were.
        if (programs.length == 1) {
            final SolviNorBlurBean bean = (SolviNorBlurBean) programs[0];
            blurShader.blurRadius = bean.blur;
            final int dir = bean.blurDir;

            // The two flags feed uHorizontal for the first and second pass: 0 gives 0 then 1, 1
            // gives 0 for both, and any other value gives 1 for both.
            if (dir == 0) {
                horizontalFlag = 0;
                verticalFlag = 1;
            } else if (dir == 1) {
                horizontalFlag = 0;
                verticalFlag = 0;
            } else {
                horizontalFlag = 1;
                verticalFlag = 1;
            }
        }
    }
}
