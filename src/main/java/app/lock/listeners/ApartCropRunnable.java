/*
 * Finishes an image step for LockApartFragment by mode: mode 0 applies the newly cropped image,
 * and any other mode reports failure. Every path dismisses the loading dialog passed in, so the
 * caller only has to show it before this runs.
 */
package app.lock.listeners;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.fragment.lock.LockApartFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import messages.AppMessages;


public final class ApartCropRunnable implements Runnable {
    public final int mode;
    public final LockApartFragment fragment;
    public final EffectDialog2 dialog;

    public ApartCropRunnable(LockApartFragment lockApartFragment, EffectDialog2 effectDialog2, int i) {
        this.mode = i;
        this.fragment = lockApartFragment;
        this.dialog = effectDialog2;
    }

    @Override
    public final void run() {
        EffectDialog2 effectDialog2 = this.dialog;
        LockApartFragment lockApartFragment = this.fragment;
        switch (this.mode) {
            case 0:
                try {
                    // The preview is loaded from cropPath with Glide's disk cache turned off, so a
                    // file rewritten at the same path is read again rather than taken from an
                    // older cached copy.
                    Glide.with(App.appContext)
                            .load(lockApartFragment.bean.cropPath).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(lockApartFragment.binding.imageView);
                    // The live lock effect is updated only when both the wallpaper renderer and
                    // its engine exist; the image load is queued on the renderer's surface as an
                    // ApartRefreshRunnable in mode 0.
                    if (lockApartFragment.getHostActivity().wallpaperRenderer != null && lockApartFragment.getHostActivity().wallpaperRenderer.engine != null) {
                        TWPBaseRender tWPBaseRender = lockApartFragment.getHostActivity().wallpaperRenderer.engine.renderer;
                        lockApartFragment.getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new ApartRefreshRunnable(lockApartFragment, 0));
                    }
                    lockApartFragment.refreshWallpaper();
                    effectDialog2.dismiss();
                    return;
                } catch (Exception e) {
                    effectDialog2.dismiss();
                    AppMessages.showToast(lockApartFragment.getHostActivity(), "处理图片失败");
                    return;
                }
            default:
                effectDialog2.dismiss();
                AppMessages.showToast(lockApartFragment.getHostActivity(), "处理图片失败");
                return;
        }
    }
}
