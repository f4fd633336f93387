package render.glass;

import app.shader2.BaseEffectShader;
import app.wallpaper.effects.EffectController;

import com.selvivex.base.wallpaper.TWPBaseRender;

/**
 * A picture layer of the home screen: a SlideshowRender over the current wallpaper group whose
 * shader may be an aspect-ratio shader (aspectShader then holds the same program as shader). The
 * no-argument form has no renderer or controller yet; the owner assigns them.
 */
public abstract class EffectLayer extends SlideshowRender {
    public BaseEffectShader aspectShader;

    public EffectLayer() {
        super(null, null);
    }

    public EffectLayer(TWPBaseRender render, EffectController controller) {
        super(render, controller);
    }
}
