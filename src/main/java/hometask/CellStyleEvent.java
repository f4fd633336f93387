package hometask;

import com.selvivex.belteza.bean.home.HomeEffectCellBean;
import com.selvivex.belteza.render.pipeline.effects.home.HomeCellEffect;

/**
 * Applies a cell style to the cell home effect's renderer on the GL thread. The renderer is read
 * when the task runs; if it is gone by then, nothing happens.
 */
public final class CellStyleEvent implements Runnable {
    public final HomeCellEffect effect;
    public final HomeEffectCellBean.CellStyleItem style;

    public CellStyleEvent(HomeCellEffect effect, HomeEffectCellBean.CellStyleItem style) {
        this.effect = effect;
        this.style = style;
    }

    @Override
    public void run() {
        if (effect.cellRenderer != null) {
            effect.cellRenderer.applyStyle(style);
        }
    }
}
