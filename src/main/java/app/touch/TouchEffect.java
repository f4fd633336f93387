/*
 * Renders a touch effect through a shader program obtained from GlResourceCache. resize acquires
 * the program, binds it to the scene and makes it the scene's program. update copies touch begin
 * and end points and two RGB colors from a GenEffectPureBean into that program. draw selects the
 * program again and runs the compositor into the given framebuffer. Touch events are ignored, and
 * delete releases everything the cache holds for this renderer. update needs resize to have run
 * first, because effect is null until then.
 */
package app.touch;

import android.view.MotionEvent;

import draw.DrawState;
import app.imagecache.Framebuffer;
import app.imagecache.GlMeshRenderer;
import app.imagecache.GlResourceCache;
import app.queue.EffectQueue;
import app.render.effect.ShaderPassFactory;
import app.texture.TextureRenderer;

import com.selvivex.belteza.bean.gen.GenEffectPureBean;
import com.selvivex.belteza.render.textureview.GLESTextureView;

public final class TouchEffect extends TextureRenderer {
    public TouchEffectRender effect;

    public TouchEffect(GLESTextureView view) {
        super(view);
    }

    @Override
    public void update(Object... objects) {
        // Only a single-argument call is applied and other lengths are ignored; that argument must
        // be a GenEffectPureBean, or the cast throws ClassCastException.
        if (objects.length == 1) {
            GenEffectPureBean data = (GenEffectPureBean) objects[0];
            this.effect.touchBegin[0] = data.beginX;
            this.effect.touchBegin[1] = data.beginY;
            this.effect.touchEnd[0] = data.endX;
            this.effect.touchEnd[1] = data.endY;
            float rc1 = data.color1.r;
            float gc1 = data.color1.g;
            float bc1 = data.color1.b;
            this.effect.color1[0] = rc1;
            this.effect.color1[1] = gc1;
            this.effect.color1[2] = bc1;
            float rc2 = data.color2.r;
            float gc2 = data.color2.g;
            float bc2 = data.color2.b;
            this.effect.color2[0] = rc2;
            this.effect.color2[1] = gc2;
            this.effect.color2[2] = bc2;
        }
    }

    @Override
    public final void onTouch(EffectQueue effectQueue, MotionEvent motionEvent, int x, int y) {
    }

    @Override
    public final void resize(int width, int height) {
        GlResourceCache cache = GlResourceCache.INSTANCE;
        // Each resize acquires a program from the cache with this renderer as owner and binds it
        // to the scene.
        this.effect = (TouchEffectRender) cache.acquireProgram(this, new ShaderPassFactory(10));
        this.effect.bindTo(this.scene);
        GlMeshRenderer scene = this.scene;
        TouchEffectRender cTouchElecEffect = this.effect;
        if (cTouchElecEffect == null) {
            scene.getClass();
            return;
        }
        scene.program = cTouchElecEffect;
    }

    @Override
    public final void draw(Framebuffer output) {
        // Makes this effect the scene's program again before every draw, keeping the scene's
        // current program if effect is null.
        GlMeshRenderer scene = this.scene;
        TouchEffectRender cTouchElecEffect = this.effect;
        if (cTouchElecEffect == null) {
            scene.getClass();
        } else {
            scene.program = cTouchElecEffect;
        }
        DrawState compositor = this.compositor;
        // The compositor renders into the caller's framebuffer rather than a target owned by this
        // renderer.
        compositor.target = output;
        compositor.draw();
    }

    @Override
    public void delete() {
        // Releases the program acquired in resize, because it was requested with this renderer as
        // owner.
        GlResourceCache.INSTANCE.releaseAll(this);
    }
}
