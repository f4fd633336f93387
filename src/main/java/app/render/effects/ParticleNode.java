/*
 * Renders a liquid particle effect. A native simulation, seeded from a saved dock screenshot when
 * one exists, produces vertex data each frame, which is streamed into a GL buffer and drawn as
 * blended textured quads into an offscreen "particle" target. A MergeShader that samples that
 * target's texture becomes the render target used by the base pass. drawPass steps the simulation,
 * uploads its data, draws the particle chain and then calls the base pass; delete frees the native
 * simulation, the cache entries owned by this node and the quad's GL objects.
 */
package app.render.effects;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.ntv.LiquidSimulationNative;

import app.constants.ImageUtils;
import draw.DrawState;
import app.gl.render.QuadProgram;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.model.WallpaperItem;
import app.particle.MergeShader;
import app.particle.ParticleParams;
import pass.PassParams;
import app.render.effect.BasePass;

import java.io.File;
import java.nio.Buffer;

public final class ParticleNode extends BasePass {
    public final LiquidSimulationNative liquid;
    public final QuadProgram particleBuffer;
    public final DrawState particleChain;
    public final ParticleParams particleShader;
    /**
     * dx, dy, dw and dh form the viewport rectangle applied in drawPass; they are assigned from
     * outside and are 0 until then.
     */
    public int dh;
    public int dw;
    public int dx;
    public int dy;
    /**
     * Holds the constructor's w argument as given; it is the same value used as the offscreen
     * target's width.
     */
    public final int particleCount;

    public ParticleNode(int w, int h) {
        super();
        this.particleCount = w;
        LiquidSimulationNative liquidSimulationNative = new LiquidSimulationNative();
        this.liquid = liquidSimulationNative;
        // If the file is missing or cannot be decoded, the result is null and the simulation is
        // not seeded from a bitmap. The bitmap is recycled right after seeding because nothing
        // here reads it again.
        Bitmap frameDecoded = BitmapFactory.decodeFile(WallpaperItem.screenshotDir + File.separator + "dock_screenshot_corner_" + 0 + ".png");
        if (frameDecoded != null) {
            float normalizedY = DockPosBean.get(0).getCenterY();
            liquidSimulationNative.initFromBitmap(frameDecoded, normalizedY);
            liquidSimulationNative.setCenterY(normalizedY, 0);
            frameDecoded.recycle();
        }
        GlResourceCache cache = GlResourceCache.INSTANCE;
        Framebuffer fb = cache.getRenderTarget("particle", w, h, this, false);
        ParticleParams particleParams = new ParticleParams("shader/dock/particle/particle_vert.glsl", "shader/dock/particle/particle_frag.glsl");
        particleParams.size = new float[]{0.0f, 0.0f};
        particleParams.color = new float[]{1.0f, 1.0f, 1.0f};
        particleParams.aspect = ImageUtils.getScale();
        particleParams.size[0] = 20.25f;
        // The height is the width divided by the screen aspect ratio; with a ratio of 0.5 it
        // becomes 40.5.
        particleParams.size[1] = 20.25f / ImageUtils.getAspectRatio(App.context);
        this.particleShader = particleParams;
        QuadProgram quad = new QuadProgram();
        int[] ids = new int[1];
        quad.vertexBuffer = -1;
        quad.instanceCount = 0;
        quad.uploadBuffers(QuadProgram.VERTICES, QuadProgram.COLORS, null, null);
        quad.blend = true;
        quad.blendSrc = 770;
        quad.blendDst = 771;
        // Filled each frame from the simulation
        GLES20.glGenBuffers(1, ids, 0);
        quad.vertexBuffer = ids[0];
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, quad.vertexBuffer);
        // Zero bytes are allocated here; the data arrives per frame through glBufferSubData in
        // drawPass.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, 0, null, GLES20.GL_STREAM_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        this.particleBuffer = quad;
        particleParams.time = 0.0f;
        particleParams.setTexture("uMainTex", cache.getTexture(this, "image/particle.png"));
        quad.setupVertexArray(particleParams, null);
        quad.program = particleParams;
        particleParams.bufferId = quad.vertexBuffer;
        // This chain holds only the particle quad and renders into the offscreen framebuffer fb
        // rather than the caller's target.
        DrawState chain = new DrawState(false);
        chain.target = fb;
        chain.add(quad);
        this.particleChain = chain;
        MergeShader mergeShader = new MergeShader();
        mergeShader.loadShaders("shader/dock/particle/merge_vert.glsl", "shader/dock/particle/merge_frag.glsl");
        particleParams.setTexture("uMainTex", cache.getTexture(this, "image/particle.png"));
        // The merge pass samples the texture the particle chain renders into, which joins the two
        // stages.
        mergeShader.setTexture("uMainTex", fb.getTexture());
        this.renderTarget = mergeShader;
    }

    @Override
    public final void drawPass(DrawState drawState, PassParams params, Framebuffer framebuffer, Framebuffer framebuffer2, Framebuffer framebuffer3, float v, float v2, double v3) {
        drawState.setViewport(this.dx, this.dy, this.dw, this.dh);
        // The simulation advances by v3, narrowed to float, before its vertex buffer is read, so
        // the upload carries this frame's state.
        this.liquid.update((float) v3);
        Buffer vertexBuffer = this.liquid.getBuffer();
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.particleBuffer.vertexBuffer);
        // The byte size counts 4 bytes per buffer element, so 600 elements upload 2400 bytes. The
        // buffer is unbound afterwards, as in the constructor.
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, vertexBuffer.capacity() * 4, vertexBuffer);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        // Drawn before the base pass, whose render target is the merge shader sampling this
        // offscreen target, so the merge sees this frame's particles.
        this.particleChain.draw();
        super.drawPass(drawState, params, framebuffer, framebuffer2, framebuffer3, v, v2, v3);
    }

    @Override
    public void delete() {
        LiquidSimulationNative liquidSimulationNative = this.liquid;
        if (liquidSimulationNative != null) {
            liquidSimulationNative.release();
        }
        GlResourceCache.INSTANCE.releaseAll(this);
        // The quad's own GL objects are deleted after the cache entries owned by this node are
        // released.
        this.particleBuffer.delete();
    }
}
