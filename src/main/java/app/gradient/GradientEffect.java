/*
 * Draws a gradient by using a GradientProgram taken from GlResourceCache. resize acquires a
 * program sized to the surface and attaches it to the scene. update copies the position, angle and
 * two colors from a GenEffectGradientBean into that program's fields. draw attaches the program
 * again and has the compositor render into the given framebuffer, and delete hands everything
 * acquired by this renderer back to the cache. update dereferences program without a check, so
 * resize must run before the first update.
 */
package app.gradient;

import android.view.MotionEvent;

import draw.DrawState;
import app.effects.EffectFactory;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.queue.EffectQueue;
import app.texture.TextureRenderer;
import app.util.color.ColorUtils;

import com.selvivex.belteza.bean.gen.GenEffectGradientBean;
import com.selvivex.belteza.render.textureview.GLESTextureView;

public final class GradientEffect extends TextureRenderer {
    public GradientProgram program;

    public GradientEffect(GLESTextureView view) {
        super(view);
    }

    @Override // app.texture.TextureRenderer
    public final void resize(int width, int height) {
        GlResourceCache glResourceCache = GlResourceCache.INSTANCE;
        // Passing this as the owner ties the program to this renderer, and releaseAll(this) in
        // delete gives it back.
        GradientProgram gradientProgram = (GradientProgram) glResourceCache.acquireProgram(this, new EffectFactory(width, height, 10));
        this.program = gradientProgram;
        gradientProgram.bindTo(this.scene);
        if (gradientProgram != null) {
            this.scene.program = gradientProgram;
        }
    }

    @Override // app.texture.TextureRenderer
    public final void draw(Framebuffer framebuffer) {
        // The scene's program is replaced only when this renderer has one; otherwise the scene
        // keeps whatever program it already held.
        GradientProgram gradientProgram = this.program;
        if (gradientProgram != null) {
            this.scene.program = gradientProgram;
        }
        // The target framebuffer is set on the shared compositor just before drawing, so each draw
        // renders into the framebuffer passed to that call.
        DrawState drawState = this.compositor;
        drawState.target = framebuffer;
        drawState.draw();
    }

    @Override // app.texture.TextureRenderer
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override // app.texture.TextureRenderer
    public void update(Object... args) {
        // Calls with any other number of arguments are ignored; args[0] must be a
        // GenEffectGradientBean or the cast throws ClassCastException.
        if (args.length == 1) {
            GenEffectGradientBean bean = (GenEffectGradientBean) args[0];
            GradientProgram gradientProgram = this.program;
            float posY = bean.posY;
            // Clamps the position into [0, 1], so posY 1.3 becomes 1.0 and -0.2 becomes 0.0.
            gradientProgram.centerY = Math.max(0.0f, Math.min(1.0f, posY));
            GradientProgram gradientProgram2 = this.program;
            // Converts degrees to radians: 90 becomes about 1.5708 and 180 becomes pi.
            gradientProgram2.angle = (float) ((bean.angle * 3.141592653589793d) / 180.0d);
            // The color arrays must already exist with at least three entries; index 0, 1 and 2
            // hold red, green and blue.
            gradientProgram2.startColor[0] = ColorUtils.redChannel(bean.color1);
            this.program.startColor[1] = ColorUtils.greenChannel(bean.color1);
            this.program.startColor[2] = ColorUtils.blueChannel(bean.color1);
            this.program.endColor[0] = ColorUtils.redChannel(bean.color2);
            this.program.endColor[1] = ColorUtils.greenChannel(bean.color2);
            this.program.endColor[2] = ColorUtils.blueChannel(bean.color2);
        }
    }

    @Override // app.texture.TextureRenderer
    public final void onTouch(EffectQueue effectQueue, MotionEvent motionEvent, int i, int i2) {
    }
}
