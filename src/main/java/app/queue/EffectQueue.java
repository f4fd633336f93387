package app.queue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.opengl.GLES20;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.activity.helper.RefreshTask;
import com.selvivex.belteza.dialog.DialogCallback;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.dialog.UnlockDialogCn;
import com.selvivex.belteza.fragment.dock.BottomDockFragment;
import com.selvivex.belteza.fragment.dock.DockSettingFragment;
import com.selvivex.belteza.manager.AdLoadListener;
import com.selvivex.belteza.manager.RewardAdManager;
import com.selvivex.belteza.render.textureview.GLESTextureView;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import app.belteza.listeners.DockTaskRunnable;
import app.belteza.listeners.TaggedCallback;
import app.config4.AppStorage;
import app.effect.mondrian.MondrianEffect;
import app.flow.FlowRenderer;
import app.gradient.GradientEffect;
import app.image.render.RenderListener;
import app.imagecache.Framebuffer;
import app.imagecache.GlResourceCache;
import app.texture.TextureRenderer;
import app.touch.TouchEffect;

/**
 * One callback holder for many small jobs, chosen by kind; target is the object the kind acts
 * for (an activity, fragment, controller, dialog or animation callback).
 * <ul>
 * <li>1: render listener of the dock icon bake in BottomDockFragment (target the fragment);</li>
 * <li>2: render listener of the dock preview in DockSettingFragment (target the fragment);</li>
 * <li>5: the "Gen" pipeline of GenEffectRenderer: it holds the current TextureRenderer
 * (mondrian, pure, gradient, flow), feeds it the effect bean and draws it into a target;</li>
 * <li>9: confirmation of the accelerometer switch in EffectActivity (target the activity);</li>
 * <li>11: confirmation of the picture-type reset of activity.helper.EffectController;</li>
 * <li>15: reward-ad load listener of UnlockDialogCn (one-argument constructor);</li>
 * <li>29: cross-fade transition source for Glide (obtain);</li>
 * <li>other kinds only carry target (e.g. the MainActivity of the privacy dialog, or the
 * AnimationCallback of animation.TimedAnimation), plus finish() for save results.</li>
 * </ul>
 */
public final class EffectQueue implements RenderListener, AdLoadListener, DialogCallback {
    public static final int KIND_AD_LOAD = 15;

    public final int kind;
    public Object target;
    /** Kind 5: the current generated-effect renderer. */
    public Object textureRenderer;
    /** Kind 5: the view the renderer draws for. */
    public GLESTextureView view;
    /** Kind 29: the Glide cross-fade factory, made on first use. */
    private DrawableCrossFadeFactory crossFadeFactory;

    public EffectQueue(int kind) {
        this.kind = kind;
    }

    public EffectQueue(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /** The reward-ad load listener of an UnlockDialogCn. */
    public EffectQueue(UnlockDialogCn dialog) {
        this.kind = KIND_AD_LOAD;
        this.target = dialog;
    }

    // ---- kind 29: Glide transition ----

    /** The cross-fade transition for an image that came from dataSource. */
    public Transition<Drawable> obtain(DataSource dataSource, boolean isFirstResource) {
        if (crossFadeFactory == null) {
            crossFadeFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        }
        return crossFadeFactory.build(dataSource, isFirstResource);
    }

    // ---- kinds 1 and 2: render listener ----

    @Override
    public void onRendered() {
        switch (kind) {
            case 1: {
                // The icon bake is written: load the merged image and reload the dock effect.
                BottomDockFragment fragment = (BottomDockFragment) target;
                Activity activity = fragment.getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(new DockTaskRunnable(this, 0));
                }
                return;
            }
            case 2: {
                // The dock preview is drawn: push the dock slot to the wallpaper and stop the
                // preview thread, as the other dock-preview listener (TaggedCallback 1) does.
                DockSettingFragment fragment = (DockSettingFragment) target;
                TWPWallpaperServicesR.applySetting(fragment.position);
                if (fragment.disposable != null) {
                    fragment.disposable.finish();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onError() {
        switch (kind) {
            case 1: {
                BottomDockFragment fragment = (BottomDockFragment) target;
                Activity activity = fragment.getActivity();
                if (activity != null && !activity.isFinishing()) {
                    activity.runOnUiThread(() -> Toast.makeText(activity, "Failed to process images", Toast.LENGTH_SHORT).show());
                }
                return;
            }
            case 2: {
                DockSettingFragment fragment = (DockSettingFragment) target;
                if (fragment.disposable != null) {
                    fragment.disposable.finish();
                }
                return;
            }
            default:
                return;
        }
    }

    // ---- kinds 9 and 11: message-dialog answers ----

    @Override
    public void onConfirm() {
        switch (kind) {
            case 9: {
                // The accelerometer is switched on only after the user agrees.
                EffectActivity activity = (EffectActivity) target;
                AppStorage.getIdCache().putBoolean("pic_accelerometer", true);
                if (activity.wallpaperRenderer != null && activity.wallpaperRenderer.engine != null) {
                    activity.wallpaperRenderer.engine.homeEffect.updateAccelerometer();
                }
                TWPWallpaperServicesR.notifySettingsChanged(activity);
                return;
            }
            case 11: {
                // Resets the picture types and reloads the list on a worker thread.
                EffectController controller = (EffectController) target;
                EffectDialog2 dialog = controller.activity.showLoading("Processing Images");
                new Thread(new RefreshTask(this, dialog, 0)).start();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onCancel() {
        if (kind == 9) {
            // Declined: the switch goes back to off and off is stored.
            EffectActivity activity = (EffectActivity) target;
            activity.binding.settingsSheet.contentLayout.toggleGroupOne.check(R.id.btnCaptureFpsAboveLimitOff);
            AppStorage.getIdCache().putBoolean("pic_accelerometer", false);
        }
    }

    // ---- kind 15: reward-ad load ----

    @Override
    public void onAdLoaded() {
        UnlockDialogCn dialog = (UnlockDialogCn) target;
        UnlockDialogCn.dismissLoading(dialog);
        Activity activity = dialog.activity;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        RewardAdManager.getInstance(activity).showAd(activity, dialog.title, new TaggedCallback(dialog));
    }

    @Override
    public void onAdLoadFailed(String error) {
        UnlockDialogCn dialog = (UnlockDialogCn) target;
        UnlockDialogCn.dismissLoading(dialog);
        new TaggedCallback(dialog).showError(error);
    }

    // ---- save results ----

    /**
     * Reports a finished save on the UI thread of the target activity (or the fragment's
     * activity): message is shown when not empty.
     */
    public void finish(String message, boolean success) {
        Activity activity = null;
        if (target instanceof Activity) {
            activity = (Activity) target;
        } else if (target instanceof Fragment) {
            activity = ((Fragment) target).getActivity();
        }
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final Activity host = activity;
        if (target instanceof EffectActivity) {
            host.runOnUiThread(((EffectActivity) target).pictureState.progressDialog::dismiss);
        }
        final String text = message == null || message.isEmpty()
                ? (success ? null : "Failed to process images") : message;
        if (text != null) {
            host.runOnUiThread(() -> Toast.makeText(host, text, Toast.LENGTH_SHORT).show());
        }
    }

    // ---- kind 5: the Gen pipeline (GL thread) ----

    /**
     * Replaces the current renderer with the one for effectType ("mondrian", "pure",
     * "gradient", "flow") sized width x height.
     */
    public void generateEffect(GLESTextureView view, int width, int height, String effectType) {
        releaseRenderer();
        this.view = view;
        TextureRenderer renderer;
        switch (effectType) {
            case "mondrian":
                renderer = new MondrianEffect(view);
                break;
            case "pure":
                renderer = new TouchEffect(view);
                break;
            case "gradient":
                renderer = new GradientEffect(view);
                break;
            case "flow":
                renderer = new FlowRenderer(view);
                break;
            default:
                renderer = null;
                break;
        }
        if (renderer != null) {
            renderer.resize(width, height);
        }
        this.textureRenderer = renderer;
    }

    /** Hands the effect's bean to the current renderer. */
    public void addEffect(Object bean) {
        TextureRenderer renderer = (TextureRenderer) textureRenderer;
        if (renderer != null) {
            renderer.update(bean);
        }
    }

    /**
     * Draws the current renderer into target; with present set, the result is also copied to
     * the view's default framebuffer.
     */
    public void bindTarget(Framebuffer target, boolean present) {
        TextureRenderer renderer = (TextureRenderer) textureRenderer;
        if (renderer == null || target == null) {
            return;
        }
        renderer.draw(target);
        if (present) {
            Framebuffer screen = new Framebuffer();
            screen.width = view != null && view.getWidth() > 0 ? view.getWidth() : target.width;
            screen.height = view != null && view.getHeight() > 0 ? view.getHeight() : target.height;
            GLES20.glViewport(0, 0, screen.width, screen.height);
            screen.blitFrom(target);
        }
    }

    private void releaseRenderer() {
        TextureRenderer old = (TextureRenderer) textureRenderer;
        if (old != null) {
            if (old.compositor != null) {
                old.compositor.delete();
            }
            old.delete();
            GlResourceCache.INSTANCE.releaseAll(old);
            textureRenderer = null;
        }
    }
}
