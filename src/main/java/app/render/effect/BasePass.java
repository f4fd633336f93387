/*
 * Abstract base for shader passes. drawPass stores the input framebuffer and binds its texture as
 * uPassTex on the pass's program. It then hands that program to the pass parameters, picks the
 * draw target from the dirty flag and issues the draw.
 */
package app.render.effect;

import app.imagecache.Framebuffer;
import app.imagecache.GlProgramBase;

import app.effect3.BaseEffect;

import draw.DrawState;

import pass.PassParams;

/**
 * Shader Pass 처리를 위한 베이스 클래스입니다. 기본적인 텍스처 바인딩과 드로잉(drawPass) 로직을 제공합니다.
 */
public abstract class BasePass extends BaseEffect {

    public Framebuffer inputTex;

    public BasePass() {
        this.visible = true;
        this.enabled = true;
        this.dirty = false;
    }

    @Override
    public void delete() {
    }

    @Override
    public Framebuffer getOutput() {
        return null;
    }

    @Override
    public int getPassId() {
        return 0;
    }

    public void drawPass(DrawState state, PassParams params, Framebuffer source, Framebuffer inputTex, Framebuffer target, float renderedTime, float time, double widthRatio
    ) {
        this.inputTex = inputTex;

        // A null input makes the whole pass a no-op: nothing is bound and nothing is drawn.
        if (this.inputTex == null) {
            return;
        }
        GlProgramBase program = this.renderTarget;
        if (program == null) {
            params.getClass();
        } else {
            program.setTexture("uPassTex", this.inputTex.getTexture());
            params.program = program;
        }
        // A dirty pass draws with a null target; the constructor starts it clean, so by default it
        // draws into source.
        if (this.dirty) {
            state.target = null;
        } else {
            state.target = source;
        }
        state.draw();
    }
}
