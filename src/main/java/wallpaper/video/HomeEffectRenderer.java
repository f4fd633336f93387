/*
 * Abstract render pass for home-screen effect cells, holding the TWPBaseRender it was built with.
 * Subclasses bind, update and remove cells, apply cell styles, and follow the scroll offset, view
 * size and play state.
 */
package wallpaper.video;

import app.render.effect.BasePass;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;

public abstract class HomeEffectRenderer extends BasePass {
    public final TWPBaseRender renderer;

    public abstract void applyStyle(HomeEffectCellBean.CellStyleItem cellStyleItem);

    public abstract void bindCell(HomeEffectCellBean homeEffectCellBean);

    /**
     * Empty by default, so subclasses override it only when they react to page state.
     */
    public void onPageState(int state, boolean isWrap) {
    }

    public abstract void removeCell(HomeEffectCellBean homeEffectCellBean);

    public abstract void setOffset(float scrollOffset, boolean immediate);

    public abstract void setPlaying(boolean isPlaying);

    public abstract void setSize(int width, int height);

    public abstract void updateCell(HomeEffectCellBean homeEffectCellBean);

    public HomeEffectRenderer(TWPBaseRender renderer) {
        this.renderer = renderer;
    }
}
