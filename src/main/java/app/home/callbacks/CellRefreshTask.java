/*
 * Runnable that applies the cell settings to the effect for mode 0. For any other mode it asks the
 * engine to switch its source effect, but only when an engine exists. CellImageTask posts mode 0
 * through a Handler, and CellResultCallback queues mode 1 on the renderer surface.
 */
package app.home.callbacks;

import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.fragment.home.HomeCellFragment;

public final class CellRefreshTask implements Runnable {

    public final HomeCellFragment fragment;
    public final int mode;

    public CellRefreshTask(HomeCellFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override public void run() {
        switch (mode) {
            case 0: {
                fragment.applyCellToEffect();
                break;
            }
            default: {
                EffectBaseFragment frag = fragment;
                if (frag.getHostActivity().wallpaperRenderer.engine != null)
                    frag.getHostActivity().wallpaperRenderer.engine.switchSourceEffect();
                break;
            }
        }
    }
}
