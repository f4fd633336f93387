/*
 * Runnable that HomeGlassOptionListener queues on the renderer's surface after a blur mode or
 * layout change. It asks the host's preview engine to switch its source effect, and does nothing
 * when the engine is null.
 */
package app.home.callbacks;

import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.fragment.home.HomeGlassFragment;

public final class HomeGlassRefreshTask implements Runnable {
    public final int type;
    public final HomeGlassFragment fragment;

    public HomeGlassRefreshTask(HomeGlassFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0, queued for blur mode, and any other type, queued for layout, run the same code.
        switch (this.type) {
            case 0: {
                EffectBaseFragment fragment = this.fragment;
                if (fragment.getHostActivity().wallpaperRenderer.engine != null) {
                    fragment.getHostActivity().wallpaperRenderer.engine.switchSourceEffect();
                }
                break;
            }
            default: {
                EffectBaseFragment fragment2 = this.fragment;
                if (fragment2.getHostActivity().wallpaperRenderer.engine != null) {
                    fragment2.getHostActivity().wallpaperRenderer.engine.switchSourceEffect();
                }
                break;
            }
        }
    }
}
