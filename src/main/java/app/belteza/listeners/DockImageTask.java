/*
 * Runnable that finishes an image-processing step for DockImageFragment while a progress dialog is
 * shown. Mode 0 loads the crop preview. When a renderer and engine exist, it queues a
 * DockImageTask2 on the engine renderer's surface and requests a redraw, then refreshes the
 * wallpaper. Any other mode reports failure. Every path dismisses the dialog.
 */
package app.belteza.listeners;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.fragment.dock.DockImageFragment;


import messages.AppMessages;

public final class DockImageTask implements Runnable {
    public final int mode;

    public final DockImageFragment fragment;

    public final EffectDialog2 dialog;

    public DockImageTask(DockImageFragment fragment, EffectDialog2 dialog, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        EffectDialog2 dialog = this.dialog;
        DockImageFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                try {
                    fragment.loadCropPreview();
                    // Without a live renderer and engine, the preview is still loaded and the
                    // wallpaper refreshed; only the render-side update is skipped.
                    if (fragment.getHostActivity().wallpaperRenderer != null && fragment.getHostActivity().wallpaperRenderer.engine != null) {
                        TWPBaseRender twpBaseRender = fragment.getHostActivity().wallpaperRenderer.engine.renderer;
                        // The task goes onto the render surface's event queue, and the render
                        // request that follows gets the queued work drawn.
                        fragment.getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new DockImageTask2(fragment, 1));
                        fragment.getHostActivity().wallpaperRenderer.requestRender();
                    }
                    fragment.refreshWallpaper();
                } catch (Exception e) {
                    AppMessages.showFailure(fragment.binding.rootView, "Failed to process images");
                } finally {
                    // This is in finally so the dialog closes whether processing succeeded or
                    // threw.
                    dialog.dismiss();
                }
                return;
            default:
                dialog.dismiss();
                AppMessages.showFailure(fragment.binding.rootView, "Failed to process images");
                return;
        }
    }
}
