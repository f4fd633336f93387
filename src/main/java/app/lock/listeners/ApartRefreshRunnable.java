/*
 * Pushes LockApartFragment's cropped image into the lock effect, either at once or by scheduling
 * itself. Modes 0, 1 and any mode above 2 call setImage with cropPath immediately and check
 * nothing for null, so they must run where the renderer and engine exist, as when queued on the
 * renderer's surface. Mode 2 is the guarded entry: it queues a mode-3 copy onto the surface and
 * requests a redraw, or does nothing if the renderer or engine is gone.
 */
package app.lock.listeners;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.fragment.lock.LockApartFragment;

public final class ApartRefreshRunnable implements Runnable {
    public final int mode;
    public final LockApartFragment fragment;

    public ApartRefreshRunnable(LockApartFragment lockApartFragment, int i) {
        this.mode = i;
        this.fragment = lockApartFragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LockApartFragment lockApartFragment = this.fragment;
                // Mode 0 is the one ApartCropRunnable queues after a successful crop.
                lockApartFragment.getHostActivity().wallpaperRenderer.engine.lockEffect.setImage(lockApartFragment.bean.cropPath);
                return;
            case 1:
                LockApartFragment lockApartFragment2 = this.fragment;
                lockApartFragment2.getHostActivity().wallpaperRenderer.engine.lockEffect.setImage(lockApartFragment2.bean.cropPath);
                return;
            case 2:
                LockApartFragment lockApartFragment3 = this.fragment;
                if (lockApartFragment3.getHostActivity().wallpaperRenderer != null && lockApartFragment3.getHostActivity().wallpaperRenderer.engine != null) {
                    TWPBaseRender tWPBaseRender = lockApartFragment3.getHostActivity().wallpaperRenderer.engine.renderer;
                    // Reload the image on the GL thread, then redraw
                    lockApartFragment3.getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new ApartRefreshRunnable(lockApartFragment3, 3));
                    lockApartFragment3.getHostActivity().wallpaperRenderer.requestRender();
                    return;
                }
                return;
            default:
                LockApartFragment lockApartFragment4 = this.fragment;
                lockApartFragment4.getHostActivity().wallpaperRenderer.engine.lockEffect.setImage(lockApartFragment4.bean.cropPath);
                return;
        }
    }
}
