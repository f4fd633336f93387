/*
 * Handles clicks for the privacy dialog's buttons and for starting image processing, choosing the
 * action by kind. The first constructor takes the dialog as owner and a payload as host. The
 * second sets kind 2 with an EffectState host and leaves owner null until a click stores the
 * render thread there. host's type must match kind: MainActivity for 0, EffectQueue for 1,
 * EffectState otherwise, or the cast throws ClassCastException.
 */
package app.ui;

import android.view.View;

import com.selvivex.belteza.App;
import com.selvivex.belteza.activity.MainActivity;
import com.selvivex.belteza.activity.helper.EffectState;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.manager.RewardAdManager;
import com.tencent.mmkv.MMKV;

import app.config4.AppStorage;
import app.constants.ImageUtils;
import app.core.TaskHolder;
import app.image.render.RenderThread;
import app.queue.EffectQueue;
import app.wallpaper.effects.EffectController;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public Object owner;
    public final Object host;

    public ActionClickListener(PrivacyDialog dialog, Object payload, int kind) {
        this.kind = kind;
        this.owner = dialog;
        this.host = payload;
    }

    public ActionClickListener(EffectState controller) {
        this.kind = 2;
        this.host = controller;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:{
                PrivacyDialog dialog = (PrivacyDialog) owner;
                dialog.dismiss();
                MainActivity activity = (MainActivity) host;
                activity.finish();
                break;
            }
            case 1: {
                PrivacyDialog dialog = (PrivacyDialog) owner;
                dialog.dismiss();
                AppStorage.getIdCache().putBoolean("privacy_checked", true);
                EffectQueue effectQueue = (EffectQueue) host;
                com.bumptech.glide.c.f();
                boolean hasPurchasedPremium = ((MMKV) LockManager.getInstance().mmkv).decodeBool("premium_purchased");
                MainActivity activity = (MainActivity) effectQueue.target;
                // The reward ad manager is initialised only when the premium_purchased flag in
                // LockManager's MMKV store is false or absent.
                if (!hasPurchasedPremium) {
                    RewardAdManager.getInstance(activity).init();
                }
                // Privacy acceptance is reported to the activity before its setup is finished.
                MainActivity.onPrivacyChecked(activity);
                MainActivity.finishPrivacySetup(activity);
                break;
            }
            default:{
                EffectState controller = (EffectState) host;
                EffectDialog2 loadingDialog = controller.activity.showLoading("Processing Images");
                int maxImageSize = ImageUtils.getMinScreenDimension(App.instance);
                int maxTextureSize = ImageUtils.getMaxScreenDimension(App.instance);
                EffectController effect = new EffectController();
                // The callback holds this listener and the loading dialog shown above.
                TaskHolder callback = new TaskHolder(3, this, loadingDialog);
                RenderThread renderThread = new RenderThread(maxImageSize, maxTextureSize, effect, callback);
                // Each click builds and starts a new RenderThread and replaces any earlier one
                // held in owner.
                owner = renderThread;
                renderThread.start();
                ((RenderThread)owner).requestRedraw();
                break;
            }
        }
    }
}
