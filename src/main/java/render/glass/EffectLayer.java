package render.glass;

import app.imagecache.GlResourceCache;
import app.model.WallpaperItem;
import app.render.effect.BasePass;
import app.shader2.AspectRatioShader;
import app.shader2.BaseEffectShader;
import app.wallpaper.effects.EffectController;

import com.selvivex.base.wallpaper.TWPBaseRender;

import java.util.ArrayList;
import java.util.List;

/**
 * A picture layer of the home screen: a pass that shows pictures of the current wallpaper group
 * (picList, loaded by loadItems) through its shader. render is the GL renderer that redraws it,
 * picSource the controller that supplies pictures and page changes.
 */
public abstract class EffectLayer extends BasePass {
    public TWPBaseRender render;
    public EffectController picSource;
    public List picList = new ArrayList();
    /** Index of the picture shown, -1 before one was chosen. */
    public int selectedIndex = -1;
    public BaseEffectShader shader;
    /** The same program as shader when it is an aspect-ratio shader. */
    public AspectRatioShader aspectShader;

    public EffectLayer() {
    }

    public EffectLayer(TWPBaseRender render, EffectController picSource) {
        this.render = render;
        this.picSource = picSource;
    }

    /** Reloads the pictures of the current wallpaper group. */
    public final void loadItems() {
        picList = WallpaperItem.loadCurrentGroup();
    }

    @Override
    public void delete() {
        GlResourceCache.INSTANCE.releaseAll(this);
    }

    @Override
    public void drawPass(draw.DrawState state, pass.PassParams params, app.imagecache.Framebuffer output, app.imagecache.Framebuffer input, app.imagecache.Framebuffer record, float time, float value, double frameTime) {
        if (renderTarget == null && shader != null) {
            renderTarget = shader;
        }
        super.drawPass(state, params, output, input, record, time, value, frameTime);
    }
}
