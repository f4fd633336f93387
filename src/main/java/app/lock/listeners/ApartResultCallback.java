/*
 * Receives the results of both ways of changing LockApartFragment's image. onItemSelected takes a
 * picture chosen in the picker dialog and hands it to a background thread behind a loading dialog.
 * onActivityResult takes the crop screen's result and refreshes the preview, the live renderer and
 * the wallpaper.
 */
package app.lock.listeners;

import android.os.Handler;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selvivex.belteza.App;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.dialog.ItemSelectCallback;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.fragment.lock.LockApartFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.model.WallpaperItem;
import app.belteza.listeners.BackgroundTask2;

public final class ApartResultCallback implements ActivityResultCallback, ItemSelectCallback {
    public final LockApartFragment fragment;

    public ApartResultCallback(LockApartFragment lockApartFragment) {
        this.fragment = lockApartFragment;
    }

    @Override
    public void onItemSelected(WallpaperItem wallpaperItem, int i, int i2) {
        EffectBaseFragment effectBaseFragment = this.fragment;
        // The loading dialog is created on the calling thread and passed to BackgroundTask2 in
        // mode 1 with the fragment and the chosen item; the work runs on a new thread so the
        // caller is not blocked.
        EffectDialog2 loadingDialog = effectBaseFragment.getHostActivity().showLoading("处理图片中");
        new Thread(new BackgroundTask2(effectBaseFragment, wallpaperItem, loadingDialog, 1)).start();
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        LockApartFragment lockApartFragment = this.fragment;
        // -1 is Activity.RESULT_OK; a cancelled crop, or one that returns no data, leaves the
        // preview and wallpaper unchanged.
        if (activityResult.getResultCode() == -1 && activityResult.getData() != null) {
            // The cropped file is read again from cropPath without the disk cache, so the new crop
            // shows instead of a cached one.
            Glide.with(App.appContext).load(lockApartFragment.bean.cropPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(lockApartFragment.binding.imageView);
            if (!(lockApartFragment.getHostActivity().wallpaperRenderer == null || lockApartFragment.getHostActivity().wallpaperRenderer.engine == null)) {
                // The image reload is posted 500 ms later on this thread's looper, while
                // refreshWallpaper runs immediately. The renderer is checked again when the post runs.
                new Handler().postDelayed(new ApartRefreshRunnable(lockApartFragment, 2), 500L);
            }
            lockApartFragment.refreshWallpaper();
        }
    }
}
