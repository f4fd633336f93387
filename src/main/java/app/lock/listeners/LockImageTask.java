/*
 * Applies a picture picked for the 3D lock screen in two stages, chosen by mode. Mode 0 runs off
 * the UI thread: it copies the picked crop and original images as JPEG to the fixed paths in
 * Lock3DWindowBean, records the item in the bean and saves it. It then posts mode 1 to the UI
 * thread, or posts a LockErrorTask if anything fails. Mode 1 shows the crop in the preview, hands
 * the item to the engine and refreshes the wallpaper.
 */
package app.lock.listeners;

import com.bumptech.glide.Glide;
import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.lock.Lock3DWindowBean;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.image.ImageUtils;
import messages.AppMessages;
import app.model.WallpaperItem;


public final class LockImageTask implements Runnable {
    public final int mode;
    public final LockGen3DWindowFragment fragment;
    public final WallpaperItem picBean;

    public LockImageTask(LockGen3DWindowFragment fragmentRestartPro, WallpaperItem wallpaperItem, int i) {
        this.mode = i;
        this.fragment = fragmentRestartPro;
        this.picBean = wallpaperItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LockGen3DWindowFragment fragmentRestartPro = fragment;
        WallpaperItem wallpaperItem = picBean;
        switch(this.mode) {
            case 0:
                try {
                    // The bean is updated only after both copies succeed. If the second copy
                    // throws, the crop file has already been replaced, but the saved bean still
                    // holds the previous item.
                    ImageUtils.copyFileToJpeg(wallpaperItem.cropPath, Lock3DWindowBean.cropPath);
                    ImageUtils.copyFileToJpeg(wallpaperItem.originPath, Lock3DWindowBean.originPath);
                    Lock3DWindowBean lock3DWindowBean = fragmentRestartPro.bean;
                    lock3DWindowBean.localPicBean = wallpaperItem;
                    Lock3DWindowBean.set(lock3DWindowBean);
                    fragmentRestartPro.getHostActivity().runOnUiThread(new LockImageTask(fragmentRestartPro, wallpaperItem, 1));
                } catch (Exception e) {
                    fragmentRestartPro.getHostActivity().runOnUiThread(new LockErrorTask(fragmentRestartPro, 0));
                }
                return;
            default:
                try {
                    // Each pick overwrites the same cropPath file, so the disk cache is skipped to
                    // keep Glide from serving an earlier image stored under that path.
                    Glide.with(App.instance)
                            .load(Lock3DWindowBean.cropPath).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(fragmentRestartPro.binding.previewImage);
                    if (!(fragmentRestartPro.getHostActivity().wallpaperRenderer == null || fragmentRestartPro.getHostActivity().wallpaperRenderer.engine == null)) {
                        TWPBaseRender baseRender = fragmentRestartPro.getHostActivity().wallpaperRenderer.engine.renderer;
                        if (!(fragmentRestartPro.getHostActivity().wallpaperRenderer == null || fragmentRestartPro.getHostActivity().wallpaperRenderer.engine == null)) {
                            fragmentRestartPro.getHostActivity().wallpaperRenderer.engine.loadLockImage(wallpaperItem);
                            RxBus.getInstance().send(18, "3D reconstruction in progress");
                        }
                    }
                    fragmentRestartPro.refreshWallpaper();
                } catch (Exception e2) {
                    AppMessages.showToast(fragmentRestartPro.getHostActivity(), "处理图片失败");
                }
                return;
        }
    }
}
