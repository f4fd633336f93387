/*
 * Runnable for the Mondrian effect's regenerate step and its failure path. Mode 0 flags the bean
 * to recreate its frame, resets it, updates TimestampStore, sends event 10 tagged "mondrian", and
 * then posts a RendererTask to the host activity's UI thread. If any of that throws, it posts a
 * new instance of this class with mode 1 instead. Any non-zero mode dismisses the dialog and shows
 * a failure message on the fragment's root view.
 */
package app.effect.ui;

import android.app.Activity;

import app.config4.TimestampStore;
import app.belteza.listeners.TaggedCallback;
import app.config4.TimestampStore;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.bean.gen.GenEffectMondrianBean;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.fragment.gen.GenEffectMondrianFragment;


import messages.AppMessages;

public final class MondrianProcessTask implements Runnable {

    public final int mode;

    public final EffectDialog2 dialog;
    public final TaggedCallback fragmentRef;

    public MondrianProcessTask(TaggedCallback fragmentRef, EffectDialog2 dialog, int mode) {
        this.mode = mode;
        this.fragmentRef = fragmentRef;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        EffectDialog2 dialog = this.dialog;
        TaggedCallback fragmentRef = this.fragmentRef;
        switch (mode) {
            case 0:
                // TaggedCallback.target must hold a GenEffectMondrianFragment; the cast fails
                // otherwise.
                EffectBaseFragment host = (GenEffectMondrianFragment) fragmentRef.target;

            try {

                    GenEffectMondrianBean effectBean = GenEffectMondrianBean.get();
                    effectBean.reCreateFrame = true;
                    effectBean.reset();
                    TimestampStore.update();
                    RxBus.getInstance().send(10, "mondrian");

                Activity activity = host.getHostActivity();

                activity.runOnUiThread(new com.hjq.http.RendererTask(dialog, 8));

            } catch (Exception e) {
                // The failure path re-enters this class with mode 1 through runOnUiThread, so the
                // dialog is dismissed and the message shown on the UI thread.
                host.getHostActivity().runOnUiThread(new MondrianProcessTask(fragmentRef, dialog, 1));
            }

                break;

            default:
                fragmentRef.getClass();

            dialog.dismiss();

            AppMessages.showMessage(((GenEffectMondrianFragment) fragmentRef.target).binding.rootView, "Failed to process images");

        }
    }
}
