/*
 * Loads a picked local picture into the 3D lock editor in two steps. Mode 0 copies the picture's
 * crop and origin files to LockGen3DBean's fixed edit paths, stores the item in the bean and saves
 * it, then posts a mode 1 task to the UI thread; if any step throws, it posts LockGen3DCropTask
 * mode 1 instead. Mode 1 shows the copied crop in the preview, passes the item to the engine when
 * one exists, sends the in-progress event on RxBus and refreshes the wallpaper.
 */
package app.lock.listeners;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.lock.LockGen3DBean;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.image.ImageUtils;
import app.model.WallpaperItem;
import app.wallpaper.effects.EffectController2;

import messages.AppMessages;

public final class LocalPicTask implements Runnable {

    private final int mode;
    private final LockGen3DFragment fragment;
    private final WallpaperItem localPic;

    public LocalPicTask(LockGen3DFragment fragment, WallpaperItem localPic, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.localPic = localPic;
    }

    @Override
    public void run() {
        switch (mode){
            case 0:
                try {
                    // 先把原图和抠好图render图片复制到当前3D重建的编辑路径
                    ImageUtils.copyFileToJpeg(localPic.cropPath, LockGen3DBean.cropPath);
                    // Both copies run before the bean points at the new item, so a failed copy
                    // leaves the saved bean on the previous picture.
                    ImageUtils.copyFileToJpeg(localPic.originPath, LockGen3DBean.originPath);
                    fragment.bean.localPicBean = localPic;
                    LockGen3DBean.set(fragment.bean);

                    // A new instance is posted rather than this one, because mode 1 touches views
                    // and has to run on the UI thread.
                    fragment.getHostActivity().runOnUiThread(new LocalPicTask(fragment, localPic,1));
                } catch (Exception e) {
                    fragment.getHostActivity().runOnUiThread(new LockGen3DCropTask(fragment,1));
                }
                break;
            default:
                // The crop path is fixed and its content is replaced on each pick, which is why
                // the disk cache is turned off for this load.
                try {
                    // 加载目的地是当前3D重建render图
                    Glide.with(App.context)
                            .load(LockGen3DBean.cropPath)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .centerCrop()
                            .into(fragment.binding.previewImage);

                    // When there is no engine, the preview still updates and the wallpaper still
                    // refreshes, but loadLockWallpaper and the RxBus event are skipped.
                    if (fragment.getHostActivity().wallpaperRenderer != null && fragment.getHostActivity().wallpaperRenderer.engine != null) {
                        EffectController2 controller = fragment.getHostActivity().wallpaperRenderer.engine;

                        TWPBaseRender render = controller.renderer;

                        if (fragment.getHostActivity().wallpaperRenderer != null && fragment.getHostActivity().wallpaperRenderer.engine != null) {
                            // 原图 抠图设置
                            fragment.getHostActivity().wallpaperRenderer.engine.loadLockWallpaper(localPic);

                            // 3D重建图列表的重建中loading
                            RxBus.getInstance().send(18, "3D reconstruction in progress");


                        }
                    }

                    // 刷新壁纸
                    fragment.refreshWallpaper();
                } catch (Exception e) {
                    // Any exception in this UI step ends in a toast; mode 0 has already saved the
                    // bean by this point.
                    AppMessages.showToast(fragment.getHostActivity(), "处理图片失败");
                }

                break;

        }

    }
}
