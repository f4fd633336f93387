/*
 * A blur-stage pass that sets the GL viewport to the whole source framebuffer before the base
 * draw, so each stage renders at its source's resolution. Four constructors accept down, offset,
 * second-offset and up blur programs. Each one stores the program for drawing, a fixed output
 * framebuffer returned by getOutput, and a size used as the pass id.
 */
package app.render.effect;

import android.opengl.GLES20;

import app.blur.BlurOffsetProgram;
import app.blur.BlurOffsetSecondProgram;
import app.blur.DownBlurProgram;
import app.blur.UpBlurProgram;
import app.imagecache.Framebuffer;

import draw.DrawState;

import pass.PassParams;

public final class ViewportPass extends BasePass {
    public final Framebuffer target;
    public final int size;
    /**
     * DownBlurProgram always gives mode 0 and BlurOffsetSecondProgram mode 1; the other two
     * constructors take the mode from the caller. drawPass runs identical steps for every mode,
     * including values outside 0 to 3.
     */
    public final int mode;

    public ViewportPass(int size, Framebuffer target, DownBlurProgram renderTarget) {
        super();
        this.mode = 0;
        this.visible = true;
        this.target = target;
        this.size = size;
        this.renderTarget = renderTarget;
    }

    public ViewportPass(int size, Framebuffer target, BlurOffsetProgram renderTarget, int mode) {
        super();
        this.mode = mode;
        this.visible = true;
        this.target = target;
        this.size = size;
        this.renderTarget = renderTarget;
    }

    public ViewportPass(int size, Framebuffer target, BlurOffsetSecondProgram renderTarget) {
        super();
        this.mode = 1;
        this.visible = true;
        this.target = target;
        this.size = size;
        this.renderTarget = renderTarget;
    }

    public ViewportPass(int size, Framebuffer target, UpBlurProgram renderTarget, int mode) {
        super();
        this.mode = mode;
        this.visible = true;
        this.target = target;
        this.size = size;
        this.renderTarget = renderTarget;
    }

    @Override
    public final Framebuffer getOutput() {
        return this.target;
    }

    /**
     * The pass id equals the size given at construction, so passes built with the same size share
     * an id.
     */
    @Override
    public final int getPassId() {
        return this.size;
    }

    @Override
    public final void drawPass(DrawState state, PassParams params, Framebuffer source, Framebuffer inputTex, Framebuffer target, float renderedTime, float time, double widthRatio) {
        switch (this.mode) {
            case 0:
                // The viewport is set directly on GLES20 rather than through DrawState, and it
                // changes even when the base draw returns early on a null input. Example: a
                // 270x480 source gives glViewport(0, 0, 270, 480).
                GLES20.glViewport(0, 0, source.width, source.height);
                super.drawPass(state, params, source, inputTex, target, renderedTime, time, widthRatio);
                return;
            case 1:
                GLES20.glViewport(0, 0, source.width, source.height);
                super.drawPass(state, params, source, inputTex, target, renderedTime, time, widthRatio);
                return;
            case 2:
                GLES20.glViewport(0, 0, source.width, source.height);
                super.drawPass(state, params, source, inputTex, target, renderedTime, time, widthRatio);
                return;
            case 3:
                GLES20.glViewport(0, 0, source.width, source.height);
                super.drawPass(state, params, source, inputTex, target, renderedTime, time, widthRatio);
                return;
            default:
                GLES20.glViewport(0, 0, source.width, source.height);
                super.drawPass(state, params, source, inputTex, target, renderedTime, time, widthRatio);
                return;
        }
    }
}
