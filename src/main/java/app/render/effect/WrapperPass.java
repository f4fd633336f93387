/*
 * Wraps a SimpleBlurProgram or BlurProgram as a pass: the program becomes the drawing program and
 * is kept in config, so drawing follows BasePass unchanged.
 */
package app.render.effect;

import app.imagecache.GlProgramBase;

import render.effect2.SimpleBlurProgram;
import render.effect2.BlurProgram;

public final class WrapperPass extends BasePass {

    public final GlProgramBase config;

    public WrapperPass(SimpleBlurProgram config) {
        this.renderTarget = config;
        this.config = config;
    }

    public WrapperPass(BlurProgram config) {
        this.renderTarget = config;
        this.config = config;
    }
}
