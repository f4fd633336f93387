package app.effects2;

import app.imagecache.Framebuffer;
import app.imagecache.GlProgramBase;
import app.render.effect.BasePass;

import draw.DrawState;
import pass.PassParams;

/**
 * One step of a down/up blur chain: samples the previous level (uPassTex) with the given blur
 * program into its own level target. getPassId is the length of the chain, which tells the layer
 * stack to run the passes in sequence (each reading the one before); the last pass writes into
 * the stack's current buffer.
 */
public final class BlurLevelPass extends BasePass {
    public final Framebuffer target;
    public final int chainLength;
    /** Texel size of the level this pass reads. */
    public final float[] inputTexel = new float[2];
    /** Blur offset in texels for this pass. */
    public float offset;
    /** Crop rectangle in target pixels; width 0 means the whole target. */
    public int cropX;
    public int cropY;
    public int cropWidth;
    public int cropHeight;

    public BlurLevelPass(int chainLength, Framebuffer target, GlProgramBase program) {
        this.chainLength = chainLength;
        this.target = target;
        this.renderTarget = program;
        this.visible = true;
    }

    @Override
    public Framebuffer getOutput() {
        return target;
    }

    @Override
    public int getPassId() {
        return chainLength;
    }

    @Override
    public void drawPass(DrawState state, PassParams params, Framebuffer output, Framebuffer input, Framebuffer record, float time, float value, double frameTime) {
        if (input == null) {
            return;
        }
        if (input.width > 0 && input.height > 0) {
            inputTexel[0] = 1.0f / input.width;
            inputTexel[1] = 1.0f / input.height;
        }
        if (renderTarget instanceof app.blur.DownBlurProgram) {
            app.blur.DownBlurProgram down = (app.blur.DownBlurProgram) renderTarget;
            down.texelSize[0] = inputTexel[0];
            down.texelSize[1] = inputTexel[1];
            down.offset = offset;
        } else if (renderTarget instanceof app.blur.UpBlurProgram) {
            app.blur.UpBlurProgram up = (app.blur.UpBlurProgram) renderTarget;
            up.texelSize[0] = inputTexel[0];
            up.texelSize[1] = inputTexel[1];
            up.offset = offset;
        }
        if (cropWidth > 0 && cropHeight > 0 && output != null && output.width > 0) {
            // The crop is given in full-size pixels; scale it to this target.
            float s = (float) output.width / (float) Math.max(1, cropReference);
            state.setViewport((int) (cropX * s), (int) (cropY * s), (int) (cropWidth * s), (int) (cropHeight * s));
        }
        super.drawPass(state, params, output, input, record, time, value, frameTime);
    }

    /** Width of the full-size surface the crop rectangle refers to. */
    public int cropReference = 1;
}
