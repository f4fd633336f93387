/*
 * Base for render passes tuned from a HomeGlassBean: subclasses apply bean values, rectangles,
 * intensity and a main texture, while applyRect2 does nothing unless overridden.
 */
package render.glass;

import app.imagecache.Texture;
import app.render.effect.BasePass;

import com.selvivex.belteza.bean.home.HomeGlassBean;

public abstract class GlassSettingsBase extends BasePass {
    public abstract void applyGlassBean(HomeGlassBean homeGlassBean);

    public abstract void applyRect(HomeGlassBean homeGlassBean);

    public void applyRect2(HomeGlassBean homeGlassBean) {
    }

    public abstract void refresh(int i);

    public abstract void setIntensity(float f);

    public abstract void setMainTexture(Texture texture);
}
