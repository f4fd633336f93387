/*
 * When run, applies one cell style to the owner's cell renderer; EffectCellRender queues it on the
 * GL thread, and the renderer is read only when the task runs.
 */
package app.render2;

import com.selvivex.belteza.bean.home.HomeEffectCellBean;

// 在 GL 线程上应用格子样式
public final class CellStyleTask implements Runnable {
    public final EffectCellRender owner;
    public final HomeEffectCellBean.CellStyleItem cellStyle;

    public CellStyleTask(EffectCellRender owner, HomeEffectCellBean.CellStyleItem cellStyle) {
        this.owner = owner;
        this.cellStyle = cellStyle;
    }

    @Override
    public final void run() {
        owner.cellRenderer.applyStyle(cellStyle);
    }
}
