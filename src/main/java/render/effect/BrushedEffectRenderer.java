/*
 * Draws each source frame through a BrightnessShader that is fed a normal map. A NormalGenShader
 * renders that map into an off-screen render target through a second pipeline. resize must run
 * before update or bindSource, because it creates both shaders, the second pipeline and the
 * target. update copies a bean's parameters into both shaders and marks the map dirty. bindSource
 * redraws the map only when it is dirty and then draws the source with the inherited buffers.
 */
package render.effect;

import effect.EffectRenderer;

import android.text.TextUtils;

import app.imagecache.GlResourceCache;
import app.imagecache.GlMeshRenderer;
import app.imagecache.Framebuffer;
import app.effects.EffectFactory;
import app.shader2.BrightnessShader;
import app.shader2.NormalGenShader;

import com.selvivex.belteza.bean.picture.SolviNorBrushedBean;

import pass.PassParams;
import draw.DrawState;

public final class BrushedEffectRenderer extends EffectRenderer {

    public Framebuffer texture;

    public DrawState pipeline2;

    public BrightnessShader brushEffect;

    public String typePath;

    public NormalGenShader brushNode;

    /**
     * Set by update and cleared after bindSource redraws the normal map; it starts false, so no
     * map is drawn or bound until the first update.
     */
    public boolean dirty;

    public BrushedEffectRenderer() {

    }

    /**
     * Frees both pipelines and everything acquired from the cache with this renderer as owner.
     */
    @Override
    public void delete() {
        DrawState pipeline2 = this.pipeline2;
        // pipeline2 is null until resize has run, while the inherited pipeline is deleted
        // unconditionally.
        if (pipeline2 != null) {
            pipeline2.delete();
        }
        GlResourceCache.INSTANCE.releaseAll(this);
        pipeline.delete();
    }

    @Override
    public void prepare() {
    }

    @Override
    public void resize(int width, int height) {
        // Every resize builds a new second pipeline, normal-map program and render target sized to
        // the new width and height, all acquired with this renderer as owner.
        pipeline2 = new DrawState();
        GlMeshRenderer buffers2 = new PassParams(1);
        GlResourceCache cache = GlResourceCache.INSTANCE;
        brushNode = (NormalGenShader) cache.acquireProgram(this, new EffectFactory(width, height, 2));
        buffers2.setupVertexArray(brushNode, null);
        if (brushNode != null) {
            buffers2.program = brushNode;
        }
        // Render target holding the generated normal map
        texture = cache.getRenderTarget("pp:BrushedNormalRT", width, height, this, true);
        pipeline2.target = texture;
        pipeline2.add(buffers2);

        brushEffect = (BrightnessShader) cache.acquireProgram(this, new com.bytedance.sdk.gromore.shader.ShaderPresetFactory(7));
        brushEffect.bindTo(buffers);

        GlMeshRenderer buffers = this.buffers;
        if (brushEffect != null) {
            buffers.program = brushEffect;
        }

        // rate is set only here; update changes brightness and scale but never rate.
        brushEffect.rate = 1.0f;
    }

    @Override
    public void bindSource(Framebuffer source) {

        // Regenerate the normal map after the parameters changed
        if (dirty) {
            // The map is redrawn before the main draw so that uNormalTex holds contents matching
            // the latest parameters.
            pipeline2.draw();
            brushEffect.setTexture("uNormalTex", texture.getTexture());
            dirty = false;
        }

        // The main shader samples the inherited outputTarget as uMainTex, while the source frame
        // itself goes to drawTo.
        brushEffect.setTexture("uMainTex", outputTarget);
        GlMeshRenderer buffers = this.buffers;
        BrightnessShader effect = this.brushEffect;
        if (effect != null) {
            buffers.program = effect;
        }

        drawTo(source);

    }

    @Override
    public void update(Object... args) {
        // Anything other than a single SolviNorBrushedBean argument is ignored.
        if (args.length == 1) {
            Object arg = args[0];
            if (arg instanceof SolviNorBrushedBean) {
                Object src = args[0];
                Object param1 = src;

                // Any accepted bean marks the map dirty, even when only brightness changed.
                this.dirty = true;

                this.brushNode.intensity = ((SolviNorBrushedBean) param1).intensity;
                this.brushNode.scale = ((SolviNorBrushedBean) param1).scale;
                this.brushNode.orientation = ((SolviNorBrushedBean) param1).orientation;
                this.brushEffect.brightness = ((SolviNorBrushedBean) param1).brightness;
                // Scale is capped only for the brightness pass: a bean scale of 2.0 gives the
                // normal pass 2.0 and the main pass 1.5.
                this.brushEffect.scale = Math.min(((SolviNorBrushedBean) param1).scale, 1.5F);
                // The texture is reloaded only when typePath changes; TextUtils.equals treats two
                // nulls as equal, so a null path on the first update loads nothing.
                if (!TextUtils.equals(this.typePath, ((SolviNorBrushedBean) param1).typePath)) {

                    this.typePath = ((SolviNorBrushedBean) param1).typePath;
                    GlResourceCache.INSTANCE.setTexture(this.brushNode, "uMainTex", this.typePath, this, false);
                }
            }
        }
        return;

    }
}
