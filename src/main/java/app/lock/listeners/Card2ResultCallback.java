/*
 * Takes the URI chosen for a LockCard2Fragment card and starts processing it off the main thread.
 * A null URI ends the call with no effect; otherwise the URI is wrapped in a MediaBean and passed,
 * with a new loading dialog, to BackgroundTask2 in mode 2 on a new thread.
 */
package app.lock.listeners;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.fragment.lock.LockCard2Fragment;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;
import com.selvivex.belteza.utils.bean.MediaBean;

import app.belteza.listeners.BackgroundTask2;


public final class Card2ResultCallback implements ActivityResultCallback {
    public final int mode;
    public final LockCard2Fragment fragment;

    public Card2ResultCallback(LockCard2Fragment lockCard2Fragment, int i) {
        this.mode = i;
        this.fragment = lockCard2Fragment;
    }

    @Override
    public void onActivityResult(Object obj) {
        EffectBaseFragment effectBaseFragment = this.fragment;
        Uri uri = (Uri) obj;
        if (uri != null) {
            MediaBean mediaBean = new MediaBean(uri);
            // Showing the dialog and starting the thread happen while holding the HomeBaseEffect
            // class lock, so they cannot interleave with other code that locks on that class.
            synchronized (HomeBaseEffect.class) {
                EffectDialog2 loadingDialog = effectBaseFragment.getHostActivity().showLoading("Processing Images");
                new Thread(new BackgroundTask2(effectBaseFragment, mediaBean, loadingDialog, 2)).start();
            }
            uri.toString();
            return;
        }
    }
}
