/*
 * Runs dock-image jobs for the fragment, with the mode picking which one. Modes 0, 1 and 3 push
 * the fragment's bean into the dock effect with applyImage. Mode 2 sets the preview image's height
 * from the dock aspect ratio. Any other mode queues a mode-0 task on the renderer's surface event
 * queue and then requests a render of the wallpaper.
 */
package app.belteza.listeners;

import android.view.ViewGroup;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.fragment.dock.DockImageFragment;

public final class DockImageTask2 implements Runnable {
    public final int mode;
    public final DockImageFragment fragment;

    public DockImageTask2(DockImageFragment dockImageFragment, int i) {
        this.mode = i;
        this.fragment = dockImageFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DockImageFragment dockImageFragment = this.fragment;
                // No null checks on this path: renderer, engine and dock effect must all exist
                // when it runs; the default mode checks the first two before queueing it.
                dockImageFragment.getHostActivity().wallpaperRenderer.engine.dockEffect.applyImage(dockImageFragment.bean);
                return;
            case 1:
                DockImageFragment dockImageFragment2 = this.fragment;
                dockImageFragment2.getHostActivity().wallpaperRenderer.engine.dockEffect.applyImage(dockImageFragment2.bean);
                return;
            case 2:
                DockImageFragment dockImageFragment3 = this.fragment;
                dockImageFragment3.getClass();
                float aspectRatio = 3.5f;
                DockPosBean dockPosBean = DockPosBean.get(0);
                if (dockPosBean != null) {
                    // Same ratio as the crop screen: dock width over top minus bottom, or 3.5 when
                    // no dock position is stored.
                    aspectRatio = dockPosBean.width / (dockPosBean.topPosition - dockPosBean.bottomPosition);
                }
                ViewGroup.LayoutParams layoutParams = dockImageFragment3.binding.previewImage.getLayoutParams();
                if (layoutParams != null) {
                    int width = dockImageFragment3.binding.previewImage.getWidth();
                    // A width of 0, as before the view is measured, leaves the layout alone; width
                    // 1050 at ratio 3.5 sets height 300.
                    if (width > 0) {
                        layoutParams.height = (int) (width / aspectRatio);
                        dockImageFragment3.binding.previewImage.setLayoutParams(layoutParams);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                DockImageFragment dockImageFragment4 = this.fragment;
                dockImageFragment4.getHostActivity().wallpaperRenderer.engine.dockEffect.applyImage(dockImageFragment4.bean);
                return;
            default:
                DockImageFragment dockImageFragment5 = this.fragment;
                if (dockImageFragment5.getHostActivity().wallpaperRenderer != null && dockImageFragment5.getHostActivity().wallpaperRenderer.engine != null) {
                    TWPBaseRender tWPBaseRender = dockImageFragment5.getHostActivity().wallpaperRenderer.engine.renderer;
                    // The apply runs through the surface's queueEvent instead of directly here,
                    // and requestRender then asks for a frame showing it.
                    dockImageFragment5.getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new DockImageTask2(dockImageFragment5, 0));
                    dockImageFragment5.getHostActivity().wallpaperRenderer.requestRender();
                    return;
                }
                return;
        }
    }
}
