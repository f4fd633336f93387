/*
 * Abstract base for grid glass effect layers: subclasses receive cell beans and styles, grid size,
 * progress, alpha and visibility, and onStateChanged is an empty hook they may override.
 */
package render.glass;

import app.wallpaper.effects.EffectController;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;

public abstract class BaseGlassEffect extends EffectLayer {
    public static final int DEFAULT_MODE;
    /** Grid mode in use (set by the grid that is shown); DEFAULT_MODE until one is chosen. */
    public static int mode;

    static {
        // The static block sets the shared mode to 0 once, at class load; because mode is static,
        // a change made through any subclass is seen by all of them.
        DEFAULT_MODE = 0;
        mode = DEFAULT_MODE;
    }

    public abstract void applyStyle(HomeEffectCellBean.CellStyleItem cellStyleItem);

    public abstract void bindCell(HomeEffectCellBean homeEffectCellBean);

    public abstract void setAlpha(float f);

    public abstract void setCellStyle(HomeEffectCellBean homeEffectCellBean);

    public abstract void setGridSize(int i2, int i3);

    public abstract void setProgress(float f, boolean z);

    public abstract void setVisible(boolean z);

    public void onStateChanged(int mode, boolean enabled) {
    }

    public abstract void updateCell(HomeEffectCellBean homeEffectCellBean);

    public BaseGlassEffect(TWPBaseRender tWPBaseRender, EffectController effectController) {
        super(tWPBaseRender, effectController);
    }
}
