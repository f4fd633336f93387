package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.request.transition.Transition;
import com.hjq.http.listener.OnDownloadListener;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.helper.EffectState;
import com.selvivex.belteza.activity.helper.EffectRunnable;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;

import app.belteza.listeners.BackgroundTask2;
import app.image.render.RenderListener;
import app.image.render.RenderThread;
import app.lock.listeners.LockDownloadTask;
import app.ui.ActionClickListener;

import java.io.File;

/**
 * One class plays several roles, chosen by kind and by the constructor used. primary and
 * secondary hold objects for that role, and each method casts them to the types its role expects,
 * so calling a method meant for another role fails with ClassCastException.
 * <ul>
 * <li>kind 3: render listener of "render effect to image" (primary the ActionClickListener,
 * secondary the loading dialog);</li>
 * <li>download listener of the 3D-window models.zip (primary the LockGen3DWindowFragment,
 * secondary the models directory);</li>
 * <li>kind 11: Glide transition that shows a bitmap through a drawable transition (primary the
 * TaggedCallback factory, secondary the drawable transition).</li>
 * </ul>
 * The other roles of the merged original (Play Asset Delivery, Alipay RPC and logs, Gson, Glide
 * fetcher and decoder callbacks) were other libraries' internals and are cut.
 */
public final class TaskHolder implements OnDownloadListener, RenderListener, Transition {
    // selects which of the roles below this instance plays
    public final int kind;
    public Object primary;
    public Object secondary;

    public TaskHolder(int kind) {
        this.kind = kind;
    }

    public TaskHolder(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The argument order is reversed: the second argument goes to secondary and the last to
     * primary. The boolean is not stored.
     */
    public TaskHolder(int kind, Object secondaryValue, boolean flag, Object primaryValue) {
        this.kind = kind;
        this.secondary = secondaryValue;
        this.primary = primaryValue;
    }

    @Override
    public boolean transition(Object current, Transition.ViewAdapter adapter) {
        Resources resources = adapter.getView().getResources();
        // Throws NullPointerException if no factory was set, before any drawable is built.
        this.primary.getClass();
        Bitmap bitmap = (Bitmap) current;
        // The bitmap is wrapped with the view's resources so the drawable-based transition in
        // secondary can take it.
        return ((Transition) this.secondary).transition(new BitmapDrawable(resources, bitmap), adapter);
    }

    @Override
    public void onRendered() {
        ActionClickListener listener = (ActionClickListener)this.primary;
        EffectActivity activity = ((EffectState) listener.host).activity;
        if(activity != null){
            // The UI runnable is posted only while the activity is alive. The render thread is
            // stopped and the dialog dismissed either way.
            if (!activity.isFinishing() && !activity.isDestroyed()){
                activity.runOnUiThread(new EffectRunnable(activity,3));
            }
        }
        RenderThread owner = (RenderThread) listener.owner;
        if (owner != null) {
            owner.stopAndJoin();
        }
        ((android.app.Dialog) this.secondary).dismiss();
    }

    @Override
    public void onError() {
        ActionClickListener listener = (ActionClickListener)this.primary;
        EffectActivity activity = ((EffectState) listener.host).activity;
        if(activity != null){
            // Same as onRendered, but posts runnable 2 instead of 3.
            if (!activity.isFinishing() && !activity.isDestroyed()){
                activity.runOnUiThread(new EffectRunnable(activity,2));
            }
        }
        RenderThread owner = (RenderThread) listener.owner;
        if (owner != null) {
            owner.stopAndJoin();
        }
        ((android.app.Dialog) this.secondary).dismiss();
    }

    @Override
    public void onDownloadSuccess(File file) {
        // The downloaded file is processed on a new thread, with secondary passed as the second
        // file.
        new Thread(new BackgroundTask2(this,file,(File)secondary,4)).start();
    }

    @Override
    public void onDownloadProgressChange(File file, int i) {
        ((LockGen3DWindowFragment)this.primary).binding.progressBar.setProgress(i);
    }

    @Override
    public void onDownloadFail(File file, Exception exception) {
        ((LockGen3DWindowFragment)this.primary).requireActivity().runOnUiThread(new LockDownloadTask(this,2));
        // After the UI task is posted, any partial file is deleted.
        if (file != null && file.exists()) {
            file.delete();
        }
    }
}
