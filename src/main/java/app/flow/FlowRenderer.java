/*
 * Renders the flow wallpaper through a FlowEffect program. resize acquires the program from the
 * resource cache and binds it to the scene. draw points the compositor at the given framebuffer
 * and draws. update copies the two colours of a GenEffectFlowBean into the program. program stays
 * null until the first resize, so update and draw need resize to run first.
 */
package app.flow;

import android.view.MotionEvent;

import app.effects.EffectFactory;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.queue.EffectQueue;
import app.texture.TextureRenderer;
import app.util.color.ColorUtils;

import com.selvivex.belteza.bean.gen.GenEffectFlowBean;
import com.selvivex.belteza.render.textureview.GLESTextureView;

/** The "flow" generated wallpaper: draws FlowEffect in the two colours of GenEffectFlowBean. */
public final class FlowRenderer extends TextureRenderer {
    public FlowEffect program;

    public FlowRenderer(GLESTextureView view) {
        super(view);
    }

    @Override
    public void resize(int width, int height) {
        // The program is acquired under this renderer as owner, which lets delete free it with
        // releaseAll.
        program = (FlowEffect) GlResourceCache.INSTANCE.acquireProgram(this, new EffectFactory(width, height, 9));
        program.bindTo(scene);
        scene.program = program;
    }

    @Override
    public void draw(Framebuffer framebuffer) {
        // Set again on every frame, so the scene draws this program whatever was assigned to it
        // after resize.
        scene.program = program;
        compositor.target = framebuffer;
        compositor.draw();
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public void update(Object... args) {
        // Only single-argument calls are handled. The argument must be a GenEffectFlowBean, or the
        // cast throws.
        if (args.length == 1) {
            GenEffectFlowBean bean = (GenEffectFlowBean) args[0];
            program.colorA = new float[]{ColorUtils.redChannel(bean.color1), ColorUtils.greenChannel(bean.color1), ColorUtils.blueChannel(bean.color1)};
            program.colorB = new float[]{ColorUtils.redChannel(bean.color2), ColorUtils.greenChannel(bean.color2), ColorUtils.blueChannel(bean.color2)};
        }
    }

    /**
     * Touches have no effect on this wallpaper.
     */
    @Override
    public void onTouch(EffectQueue effectQueue, MotionEvent motionEvent, int width, int height) {
    }
}
