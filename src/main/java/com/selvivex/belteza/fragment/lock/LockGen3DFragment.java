/*
 * Builds the gen3d lock settings screen. onCreateView inflates the layout, checks each looked-up
 * child view and wraps them in a binding, copies the shared LockGen3DBean values onto seek bars,
 * toggles and buttons, and then attaches listener objects that call back into this fragment. The
 * status text, progress bar and overlay stay visible until two model files exist and are non-empty
 * under the app's files directory; updateModelViews checks this, and ensureModels starts a
 * background check task when they are missing. The preview shows the bean's static crop path, or
 * the first item of wallpaper group g_0 when that path is empty. onDestroyView removes pending
 * timer callbacks and the model listener.
 */
package com.selvivex.belteza.fragment.lock;

import app.analytics.AnalyticsTask;

import app.lock.listeners.LockGen3DCropTask;
import app.lock.listeners.Lock3DListener;
import app.lock.listeners.ClockOptionClickListener;
import app.lock.listeners.ModelDownloadListener;
import app.lock.listeners.ModelFileCheckTask;
import app.lock.listeners.ClockSeekBarListener;
import app.lock.listeners.ClockClickListener;

import app.dock2.EffectFactory;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.lock.LockGen3DBean;
import com.selvivex.belteza.databinding.FragmentLockGen3dBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

import app.helper.AppHelper;
import app.constants.ImageUtils;
import app.model.WallpaperItem;

import app.modelpack.ModelPaths;
import app.modelpack.ModelManager;
import app.modelpack.ModelManagerFactory;

import app.util.CollectionUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.List;

public class LockGen3DFragment extends EffectBaseFragment {

    public FragmentLockGen3dBinding binding;
    public LockGen3DBean bean;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread; onDestroyView
     * removes progressTimer from it.
     */
    public final Handler handler2 = new Handler(Looper.getMainLooper());
    public AnalyticsTask progressTimer;
    /**
     * Cleared by resetLoading together with restoring the status text.
     */
    public boolean loading;

    /**
     * Created lazily by ensureModels and used again in onDestroyView to unregister modelCallback.
     */
    public ModelManager modelManager;

    public ModelDownloadListener modelCallback;
    public boolean initialized = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_gen3d, container, false);
        // Id of the view being looked up; reported if it is missing
        int id;
        // Each lookup breaks out of this labeled block on a missing view, which skips all setup
        // and falls through to the exception at the end of the method.
        bind:
        {
            id = 2131362018;
            SeekBar seekBrightness = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (seekBrightness == null) break bind;
            id = 2131362019;
            // Some views are only checked for presence and are not passed to the binding.
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = 2131362020;
            SeekBar seekDepth = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (seekDepth == null) break bind;
            id = 2131362021;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = 2131362029;
            SeekBar seekPosY = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (seekPosY == null) break bind;
            id = 2131362030;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = 2131362031;
            SeekBar seekRadius = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (seekRadius == null) break bind;
            id = 2131362032;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = 2131362033;
            SeekBar seekSaturation = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (seekSaturation == null) break bind;
            id = 2131362034;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = 2131362039;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = 2131362040;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = 2131362041;
            SingleSelectToggleGroup soundGroup = (SingleSelectToggleGroup) ViewBindings.findChildViewById(view, id);
            if (soundGroup == null) break bind;
            id = 2131362042;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = 2131362043;
            RectButton clockToggle = (RectButton) ViewBindings.findChildViewById(view, id);
            if (clockToggle == null) break bind;
            id = 2131362044;
            SeekBar seekWaveFreq = (SeekBar) ViewBindings.findChildViewById(view, id);
            if (seekWaveFreq == null) break bind;
            id = 2131362045;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = 2131362178;
            RectButton statusText = (RectButton) ViewBindings.findChildViewById(view, id);
            if (statusText == null) break bind;
            id = 2131362179;
            ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
            if (loadingBar == null) break bind;
            id = 2131362358;
            RectButton applyButton = (RectButton) ViewBindings.findChildViewById(view, id);
            if (applyButton == null) break bind;
            id = 2131362377;
            ImageView previewImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (previewImage == null) break bind;
            id = 2131362521;
            View overlay = ViewBindings.findChildViewById(view, id);
            if (overlay == null) break bind;
            id = 2131362565;
            RectButton colorPicker = (RectButton) ViewBindings.findChildViewById(view, id);
            if (colorPicker == null) break bind;

            // Only the views kept in locals are handed to the binding; the root is cast to
            // LinearLayout.
            binding = new FragmentLockGen3dBinding((LinearLayout) view, seekBrightness, seekDepth, seekPosY,
                    seekRadius, seekSaturation, soundGroup, clockToggle, seekWaveFreq, statusText, loadingBar,
                    applyButton, previewImage, overlay, colorPicker);
            bean = LockGen3DBean.get();

            updateModelViews();
            float ratio = ImageUtils.getAspectRatio(App.instance);
            ViewGroup.LayoutParams params = binding.previewImage.getLayoutParams();

            if (params != null) {
                // The preview height follows the screen aspect ratio plus a fixed dimension, e.g.
                // width 1080 and ratio 0.5 give 2160 plus the x300 pixels.
                params.height = (int) (params.width / ratio) + AppHelper.getDimenPixels(R.dimen.x300);
            }


            binding.statusText.setOnClickListener(new ClockClickListener(this, 1));

            // Progress values are set before the change listeners are attached, so the initial
            // values do not reach ClockSeekBarListener.
            binding.seekDepth.setProgress(bean.clockDepth);
            // Maps clockPosY to a non-negative progress: -1 gives 0, 0 gives 100, 1 gives 200.
            binding.seekPosY.setProgress((int) (bean.clockPosY * 100.0F + 100.0F));
            // Offsets the radius by 0.1 and scales it, e.g. radius 0.3 gives (0.3 - 0.1) * 750 =
            // 150.
            binding.seekRadius.setProgress((int) ((bean.clockRadius - 0.1) * 750.0));
            // Brightness 1.0 maps to 0, and 1.2 maps to (1.2 - 1) * 500 = 100.
            binding.seekBrightness.setProgress((int) ((bean.clockBrightness - 1f) * 500));


            binding.seekSaturation.setProgress((int) (bean.clockSaturation * 100));

            // A frequency of 25 gives 25 / 50 * 200 = 100.
            binding.seekWaveFreq.setProgress((int) (bean.clockWaveFreq / 50.0F * 200.0F));

            // The same listener class serves all six bars; each instance gets this fragment and a
            // distinct integer code.
            binding.seekWaveFreq.setOnSeekBarChangeListener(new ClockSeekBarListener(this, 1));
            binding.seekDepth.setOnSeekBarChangeListener(new ClockSeekBarListener(this, 2));
            binding.seekPosY.setOnSeekBarChangeListener(new ClockSeekBarListener(this, 3));
            binding.seekRadius.setOnSeekBarChangeListener(new ClockSeekBarListener(this, 4));
            binding.seekBrightness.setOnSeekBarChangeListener(new ClockSeekBarListener(this, 5));
            binding.seekSaturation.setOnSeekBarChangeListener(new ClockSeekBarListener(this, 0));

            binding.colorPicker.setColor(bean.clockColor);
            binding.colorPicker.setOnClickListener(new ClockOptionClickListener(this, 1));

            // The toggle's text and color mirror the stored isClockOpen flag.
            if (bean.isClockOpen) {
                binding.clockToggle.setTextColor(App.instance.getColor(R.color.bt));
                binding.clockToggle.setText(R.string.on);
            } else {
                binding.clockToggle.setTextColor(App.instance.getColor(R.color.color_white));
                binding.clockToggle.setText(R.string.off);
            }
            binding.clockToggle.setOnClickListener(new ClockClickListener(this, 0));

            // The stored sound is checked before Lock3DListener is attached, so restoring it does
            // not count as a user change.
            binding.soundGroup.check(LockGen3DBean.getSoundCheckId(bean.clockSound));
            binding.soundGroup.setOnCheckedChangeListener(new Lock3DListener(this, 1));


            // With no stored crop, the first item of group g_0 becomes the default; an empty or
            // missing group leaves the preview unset.
            if (TextUtils.isEmpty(LockGen3DBean.cropPath)) {
                List<WallpaperItem> group = WallpaperItem.loadGroup("g_0");
                if (!CollectionUtils.isEmpty(group)) {
                    // Disk caching is disabled, so a file rewritten at the same path is read again
                    // rather than served from cache.
                    Glide.with(App.instance)
                            .load(group.get(0).cropPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(binding.previewImage);

                    // Both paths are static on LockGen3DBean, and set(bean) saves the instance
                    // after they are filled in.
                    LockGen3DBean.originPath = group.get(0).originPath;
                    LockGen3DBean.cropPath = group.get(0).cropPath;
                    LockGen3DBean.set(bean);
                    // The crop task runs only when a renderer engine exists; it is queued on the
                    // render surface's thread and followed by a render request.
                    if (getHostActivity().wallpaperRenderer != null && getHostActivity().wallpaperRenderer.engine != null) {
                     TWPBaseRender r = getHostActivity().wallpaperRenderer.engine.renderer;
                     getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new LockGen3DCropTask(this, 0));
                     getHostActivity().wallpaperRenderer.requestRender();
                    }
                }
            } else {
                Glide.with(App.instance)
                        .load(LockGen3DBean.cropPath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop()
                        .into(binding.previewImage);
                }

            binding.applyButton.setOnClickListener(new ClockOptionClickListener(this, 0));
            // Returns what attachToCategory builds from the root and the feature id, not the bare
            // root.
            return attachToCategory(binding.getRoot(), EffectFactory.featureId("LOCK_", "gen3d"));
        }
        // Reached only through a break; the resource name of the missing view goes into the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // ------------------ MODEL HANDLING ------------------
    public final void ensureModels() {
        // The manager is fetched once and reused on later calls.
        if (modelManager == null) modelManager = ModelManagerFactory.getInstance(App.instance);

        ModelPaths paths = ((ModelManager) modelManager).getPaths();

        // Without paths, nothing is checked or started.
        if (paths == null) return;

        File m1Zip = new File(paths.dir, "m1.enc");
        File m2Zip = new File(paths.dir, "m2.enc");

        File m1z = new File(paths.dir, "models.zip");
        File modelsDirLocal = new File(App.instance.getFilesDir(), "models");

        // The local models directory is created before the .onnx paths inside it are built.
        if (!modelsDirLocal.exists()) modelsDirLocal.mkdirs();

        File m1onnx = new File(modelsDirLocal, "m1.onnx");
        File m2onnx = new File(modelsDirLocal, "m2.onnx");

        // Both files must exist and be non-empty, the same test updateModelViews uses; if either
        // fails, the check task starts.
        if (m1onnx.exists() && m1onnx.length() > 0 && m2onnx.exists() && m2onnx.length() > 0) {
            return;
        }

        // The check task gets the archive and .enc files in the paths directory plus both target
        // files, and runs off the UI thread.
        new Thread(new ModelFileCheckTask(this, m1z, m1onnx, m2onnx, m1Zip, m2Zip, 0)).start();
    }

    public final void resetLoading() {
        // getString needs the fragment to be attached to a context, so a detached fragment is left
        // unchanged.
        if (!isAdded()) return;
        loading = false;
        binding.statusText.setText(getString(R.string.download));
    }

    public final void updateModelViews() {
        File filesDir = App.instance.getFilesDir();
        File modelsDir = new File(filesDir, "models");
        File m1 = new File(modelsDir, "m1.onnx");
        File m2 = new File(modelsDir, "m2.onnx");
        // A zero-length file counts as missing, so a partly written model keeps the controls
        // covered.
        boolean ready = m1.exists() && m1.length() > 0 && m2.exists() && m2.length() > 0;
        binding.statusText.setVisibility(ready ? View.GONE : View.VISIBLE);
        binding.progressBar.setVisibility(ready ? View.GONE : View.VISIBLE);
        View overlay = binding.overlay;
        // The overlay is null-checked, while the status text and progress bar are used directly.
        if (overlay != null) overlay.setVisibility(ready ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops a pending progressTimer from running after the view and binding are gone.
        if (handler2 != null && progressTimer != null)
            handler2.removeCallbacks(progressTimer);

        // Remove the listener
        if (modelManager != null) {
            ModelManager base = (ModelManager) modelManager;
            // Only a callback that was set is unregistered, and only when ensureModels has created
            // the manager.
            if (modelCallback != null)
                base.unregisterListener(modelCallback);
        }
    }
}
