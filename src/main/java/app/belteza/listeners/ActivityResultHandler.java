/*
 * Handles activity results for a DockImageFragment, and the mode given at construction decides how
 * the result is read. In mode 0 a RESULT_OK ActivityResult with data reloads the crop preview, may
 * schedule a delayed DockImageTask2, and refreshes the wallpaper. Any other mode treats the result
 * as a Uri, shows a progress dialog, and starts BackgroundTask2 mode 0 on a new thread with that
 * dialog.
 */
package app.belteza.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.fragment.dock.DockImageFragment;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;
import com.selvivex.belteza.utils.bean.MediaBean;

public final class ActivityResultHandler implements ActivityResultCallback {

    /**
     * Zero makes onActivityResult cast its argument to ActivityResult, and every other value casts
     * it to Uri.
     */
    public final int mode;
    public final DockImageFragment fragment;

    public ActivityResultHandler(final DockImageFragment fragment,
                                 final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(final Object o)
    {
        switch (this.mode) {
            case 0: {

                final DockImageFragment dockImageFragment = this.fragment;
                final ActivityResult activityResult = (ActivityResult) o;

                // A result other than RESULT_OK does nothing, and a RESULT_OK with null data does
                // nothing either.
                if (activityResult.getResultCode() != Activity.RESULT_OK) {
                    break;
                }

                final Intent data = activityResult.getData();
                if (data != null) {
                    dockImageFragment.loadCropPreview();
                    // new Handler() posts to the calling thread's looper, so DockImageTask2 mode 4
                    // runs 500 ms later, after refreshWallpaper below has already run, and only
                    // when the renderer and its engine exist.
                    if (dockImageFragment.getHostActivity().wallpaperRenderer != null && dockImageFragment.getHostActivity().wallpaperRenderer.engine != null) {
                        new Handler().postDelayed(new DockImageTask2(dockImageFragment, 4), 500L);
                    }
                    dockImageFragment.refreshWallpaper();
                }
                break;
            }
            default: {
                final EffectBaseFragment effectBaseFragment = this.fragment;

                final Uri uri = (Uri) o;

                if (uri != null) {
                    final MediaBean mediaBean = new MediaBean(uri);

                    synchronized (HomeBaseEffect.class) {
                        final EffectDialog2 dialog = new EffectDialog2((android.content.Context) effectBaseFragment.getHostActivity(), "Processing Images");
                        dialog.show();

                        // The payload order (fragment as target, MediaBean as extra, dialog as
                        // extra2) matches the casts in BackgroundTask2 mode 0.
                        new Thread(new BackgroundTask2(effectBaseFragment, mediaBean, dialog, 0)).start();
                    }
                    uri.toString();
                    break;
                }
                break;
            }
        }
    }
}
