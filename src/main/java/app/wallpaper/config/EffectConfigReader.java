package app.wallpaper.config;

import app.imagecache.GlResourceCache;
import app.lock.base.EffectConfigWriter;
import app.render.effect.BasePass;
import app.render.effect.RecyclablePass;
import app.render.effect.ShaderPassFactory;
import shaders.ColorTarget;

/**
 * The empty edge overlay ("none"): a writer with one hidden pass (the layer manager and the frame
 * loop expect every layer to hold a pass), so it draws nothing and ignores all settings.
 */
public class EffectConfigReader extends EffectConfigWriter {
    @Override
    public void initSize(int width, int height) {
        // As the "none" lock effect (StaticLensRender): a hidden pass holding only its target.
        BasePass pass = new RecyclablePass();
        pass.visible = false;
        pass.renderTarget = (ColorTarget) GlResourceCache.INSTANCE.acquireProgram(pass, new ShaderPassFactory(15));
        addEffect(pass);
    }
}
