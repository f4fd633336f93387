/*
 * Abstract base for renderers attached to a GLESTextureView; subclasses supply drawing, resizing,
 * touch handling, updates and deletion. The constructor builds a PassParams scene, gets a program
 * from the shared GlResourceCache through ShaderPassFactory(9), binds it to the scene and adds the
 * scene to a new DrawState compositor.
 */
package app.texture;

import android.view.MotionEvent;

import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.render.effect.ShaderPassFactory;
import com.selvivex.belteza.render.textureview.GLESTextureView;

import pass.PassParams;
import draw.DrawState;
import app.queue.EffectQueue;

public abstract class TextureRenderer {
    public final GLESTextureView glView;
    public DrawState compositor;
    public final EmptyNode renderer;
    public final PassParams scene;

    public abstract void delete();

    public abstract void draw(Framebuffer framebuffer);

    public abstract void onTouch(EffectQueue eff, MotionEvent me, int arg2, int arg3);

    public abstract void resize(int width, int height);

    public abstract void update(Object... params);

    public TextureRenderer(GLESTextureView glView) {
        this.glView = glView;
        DrawState tex = this.compositor;
        if(tex != null) {
            tex.delete();
        }
        this.scene = new PassParams(1);
        // The cast requires the cache to return an EmptyNode for this factory; any other type
        // throws ClassCastException.
        EmptyNode prog = (EmptyNode)GlResourceCache.INSTANCE.acquireProgram(this, new ShaderPassFactory(9));
        this.renderer = prog;
        prog.bindTo(this.scene);
        DrawState dt = new DrawState(false);
        this.compositor = dt;
        dt.add(this.scene);
    }
}
