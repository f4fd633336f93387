package app.ui2;

import com.hjq.http.listener.OnDownloadListener;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;

import app.belteza.listeners.BackgroundTask2;
import app.lock.listeners.DownloadCallbackRunner;
import app.ui4.CountDownListener;

import java.io.File;

/**
 * One class serving several roles, chosen by type; the meaning of primary and secondary depends on
 * it.
 * <ul>
 * <li>1: download listener of models.zip for LockGen3DFragment (secondary the fragment, primary
 * the models directory);</li>
 * <li>5: countdown-finish listener of ScreenshotActivity (secondary the activity, primary the
 * screen-capture ActivityResult), read by CountDownEndListener and BackgroundTask 24;</li>
 * <li>6: holder of an UnlockDialogCn (secondary) and its promotion reply (primary), read by
 * PromotionClickListener.</li>
 * </ul>
 * The other roles of the merged original (Gson constructor, Glide animated decoder, BitmapEncoder,
 * GroupedLinkedMap and DiskCacheWriteLocker, Umeng envelope upload, Play Asset Delivery session
 * bundle) were other libraries' internals and are cut.
 */
public final class ServiceHub implements OnDownloadListener, CountDownListener {
    public final int type;
    public Object primary;
    public Object secondary;

    /**
     * obj is stored in secondary and obj2 in primary, the reverse of the four-argument
     * constructor.
     */
    public ServiceHub(int i, Object obj, Object obj2) {
        this.type = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    public ServiceHub(int i, Object obj, boolean flag, Object obj2) {
        this.type = i;
        this.primary = obj;
        this.secondary = obj2;
    }

    @Override
    public void onDownloadFail(File file, Exception exc) {
        ((LockGen3DFragment) this.secondary).getHostActivity().runOnUiThread(new DownloadCallbackRunner(this, 2));
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onDownloadProgressChange(File file, int i) {
        ((LockGen3DFragment) this.secondary).binding.progressBar.setProgress(i);
    }

    @Override
    public void onDownloadSuccess(File file) {
        // The work runs on a new thread, off the caller's thread.
        new Thread(new BackgroundTask2(this, file, (File) this.primary, 3)).start();
    }
}
