/*
 * Renders a source image through DotShaderProgram and copies settings beans onto that program.
 * resize gets the program from GlResourceCache, keyed to this renderer, and binds it to buffers.
 * bindSource, prepare and update all dereference dotProgram, so resize must run before any of
 * them. update only writes program fields, which applyUniforms sends later.
 */
package app.effect;

import effect.EffectRenderer;

import app.effects.EffectFactory;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.util.color.ColorUtils;

import com.selvivex.belteza.bean.picture.SolviNorDotBean;

public final class PictureDotEffect extends EffectRenderer {
    public DotShaderProgram dotProgram;

    public PictureDotEffect() {
        super();
    }

    @Override
    public final void resize(int width, int height) {
        GlResourceCache cache = GlResourceCache.INSTANCE;
        dotProgram = (DotShaderProgram) cache.acquireProgram(this, new EffectFactory(width, height, 3));
        dotProgram.bindTo(buffers);
        buffers.program = dotProgram;
    }

    @Override
    public final void bindSource(Framebuffer target) {
        dotProgram.setTexture("uMainTex", outputTarget);
        // Set again on every draw so that buffers uses the dot program even if buffers.program was
        // replaced after resize.
        buffers.program = dotProgram;
        drawTo(target);
    }

    @Override
    public void delete() {
        GlResourceCache cache = GlResourceCache.INSTANCE;
        cache.releaseAll(this);
        pipeline.delete();
    }

    @Override
    public final void prepare() {
        // Throws NullPointerException when resize has not yet set dotProgram.
        dotProgram.getClass();
    }

    @Override
    public void update(Object... params) {
        // Only a single SolviNorDotBean argument is applied. Any other argument count is
        // ignored.
        if (params.length == 1) {
            Object obj = params[0];
            SolviNorDotBean dotBean = (SolviNorDotBean) obj;
            DotShaderProgram program = this.dotProgram;

            float size = dotBean.size;
            program.dotSize = size;
            float space = dotBean.space;
            // The shader gets the sum of dot size and gap: a size of 4 and a space of 2 give 6.
            program.dotSpace = space + size;
            program.shadowStrength = dotBean.shadow;
            program.saturation = dotBean.saturation;
            int bgColor = dotBean.bgColor;
            float red = ColorUtils.redChannel(bgColor);
            float green = ColorUtils.greenChannel(bgColor);
            float blue = ColorUtils.blueChannel(bgColor);
            program.bgColor[0] = red;
            program.bgColor[1] = green;
            program.bgColor[2] = blue;
        }
    }
}
