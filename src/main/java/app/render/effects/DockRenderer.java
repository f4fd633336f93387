/*
 * Holds one dock layer chosen by type. start builds it at the given size and adds it as a child
 * effect, with codes 0 to 6 picking the blur, edge, depth, outline, image, blank and particle
 * layers and any other value a Voronoi node. resizeBuffer works only on the particle layer,
 * resizing its instance buffer and passing the new size to its liquid. The enter, progress and
 * release hooks read type and change nothing.
 */
package app.render.effects;

import android.opengl.GLES20;
import app.effect3.MultiPassEffect;
import app.gl.render.QuadProgram;
import app.imagecache.ShaderProgram;
import app.particle.ParticleParams;
import app.render.effect.BasePass;

public final class DockRenderer extends MultiPassEffect {
    public final int type;
    /**
     * null until start runs; each start call replaces it.
     */
    public BasePass layer;

    public DockRenderer(int type) {
        this.type = type;
    }

    private final void enterBlur() {
    }

    private final void enterEdge() {
    }

    private final void enterDepth() {
    }

    private final void enterOutline() {
    }

    private final void enterImage() {
    }

    private final void progressBlur(float value, boolean flag){}

    private final void progressEdge(float value, boolean flag){}

    private final void progressDepth(float value, boolean flag){}

    private final void progressOutline(float value, boolean flag){}

    private final void progressImage(float value, boolean flag){}

    private final void progressBlank(float value, boolean flag){}

    private final void progressParticle(float value, boolean flag){}

    private final void progressVoronoi(float value, boolean flag){}

    private final void enterBlank() {
    }

    private final void enterParticle() {
    }

    private final void enterVoronoi() {
    }

    private final void releaseBlur() {
    }

    private final void releaseEdge() {
    }

    private final void releaseDepth() {
    }

    private final void releaseOutline() {
    }

    private final void releaseImage() {
    }

    private final void releaseBlank() {
    }

    private final void releaseParticle() {
    }

    private final void releaseVoronoi() {
    }

    /**
     * Must run on the thread with the GL context current, since it deletes and creates GL buffers.
     */
    public void resizeBuffer(float height, int width) {
        // The cast needs the layer built for type 6; any other layer throws, and calling this
        // before start fails on the null layer.
        ParticleNode node = (ParticleNode) layer;
        if (node.liquid != null) {
            ParticleParams params = node.particleShader;
            if (params != null) {
                // height is stored as the particle strength and, together with width, passed to
                // liquid.resize.
                params.strength = height;
                QuadProgram buffer = node.particleBuffer;
                // Recreate the instance buffer only when the instance count changes.
                if (width != buffer.instanceCount) {
                    buffer.instanceCount = width;
                    int oldBuffer = buffer.vertexBuffer;
                    if (oldBuffer != -1) {
                        // -1 marks that no buffer exists yet, so nothing is deleted on the first
                        // allocation.
                        GLES20.glDeleteBuffers(1, new int[]{oldBuffer}, 0);
                    }

                    int[] ids = new int[1];
                    GLES20.glGenBuffers(1, ids, 0);
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer.vertexBuffer = ids[0]);
                    // 8 bytes are reserved per instance with no initial data: 100 instances give
                    // 800 bytes. Binding 0 afterwards leaves no array buffer bound for later
                    // draws.
                    GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, width * 8, null, GLES20.GL_STREAM_DRAW);
                    GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
                    ShaderProgram program = buffer.program;
                    // The program keeps its own copy of the buffer id, so it must be updated here
                    // or it would still name the deleted buffer.
                    if (program != null) {
                        ((ParticleParams) program).vertexBuffer = buffer.vertexBuffer;
                    }
                }

                node.liquid.resize(height, width);
            }
        }
    }

    @Override
    public final void start(int width, int height, boolean attach) {
        // Each case builds its layer from the start size; the edge layer takes only width and the
        // blank node takes no size.
        switch (type) {
            case 0:
                layer = new DockBlurLayer(width, height);
                addEffect(layer);
                break;
            case 1:
                layer = new DockEdgeLayer(width);
                addEffect(layer);
                break;
            case 2:
                layer = new DockDepthLayer(width, height);
                addEffect(layer);
                break;
            case 3:
                layer = new DockOutlineLayer(width, height);
                addEffect(layer);
                break;
            case 4:
                layer = new ImageNode(width, height);
                addEffect(layer);
                break;
            case 5:
                layer = new BlankNode();
                addEffect(layer);
                break;
            case 6:
                layer = new ParticleNode(width, height);
                addEffect(layer);
                break;
            default:
                layer = new VoronoiNode(width, height);
                addEffect(layer);
                break;
        }
    }

    @Override
    public final void onEnter() {
        int type = this.type;
    }

    @Override
    public final void onRelease() {
        int type = this.type;
    }

    @Override
    public final void onProgress(float offset, boolean horizontal) {
        int type = this.type;
    }
}
