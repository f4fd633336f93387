/*
 * Builds the lock-screen 3D window settings panel: onCreateView inflates the layout, checks every
 * required child view, wraps the kept ones in a binding, then copies the saved Lock3DWindowBean
 * values into the controls and attaches listener objects, each constructed with this fragment plus
 * an integer selector. updateButtonVisibility and prepareModels both treat the models as ready
 * only when m1.onnx and m2.onnx in the app's files/models folder exist and are non-empty. When
 * they are not ready, prepareModels starts a background thread to produce them. onDestroyView
 * cleans up only what is stored in analyticsTask and downloadListener.
 */
package com.selvivex.belteza.fragment.lock;

import app.analytics.AnalyticsTask;

import app.lock.listeners.Lock3DCallback;
import app.lock.listeners.LockActionClickListener;
import app.lock.listeners.LockDialogClickListener;
import app.lock.listeners.LockErrorTask;
import app.lock.listeners.LockSeekBarListener;
import app.lock.listeners.ModelDownloadListener;
import app.lock.listeners.ModelFileCheckTask;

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
import com.selvivex.belteza.bean.lock.Lock3DWindowBean;
import com.selvivex.belteza.databinding.FragmentLock3dWindowBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.constants.ImageUtils;
import app.helper.AppHelper;
import app.model.WallpaperItem;


import app.modelpack.ModelManager;
import app.modelpack.ModelManagerFactory;
import app.modelpack.ModelPaths;

import app.util.CollectionUtils;

import java.io.File;
import java.util.List;

public class LockGen3DWindowFragment extends EffectBaseFragment {

    /**
     * Created in onCreateView only after every required view is found, so it is null before then;
     * every other method here reads it.
     */
    public FragmentLock3dWindowBinding binding;
    public Lock3DWindowBean bean;
    /**
     * Cleared back to false by resetDownloadButton.
     */
    public boolean loading;
    /**
     * Runnable that onDestroyView removes from mainHandler, so a pending post of it cannot run
     * after the view is gone.
     */
    public AnalyticsTask analyticsTask;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public boolean ready = true;
    /**
     * Created lazily by prepareModels from ModelManagerFactory and reused on later calls.
     */
    public ModelManager modelManager;
    /**
     * Unregistered from modelManager in onDestroyView, and only when both fields are non-null.
     */
    public ModelDownloadListener downloadListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558530, container, false);
        int id;
        // Each required view is looked up in turn; the first missing one is reported below.
        bind:
        {
            id = 2131362018;
            SeekBar brightnessBar = ViewBindings.findChildViewById(view, id);
            if (brightnessBar == null) {
                break bind;
            }
            // The label TextViews, and the LabelToggle buttons further down, are only checked for
            // presence; they are not passed into the binding.
            id = 2131362019;
            if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362020;
            SeekBar depthBar = ViewBindings.findChildViewById(view, id);
            if (depthBar == null) {
                break bind;
            }
            id = 2131362021;
            if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362029;
            SeekBar posYBar = ViewBindings.findChildViewById(view, id);
            if (posYBar == null) {
                break bind;
            }
            id = 2131362030;
            if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362031;
            SeekBar radiusBar = ViewBindings.findChildViewById(view, id);
            if (radiusBar == null) {
                break bind;
            }
            id = 2131362032;
            if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362033;
            SeekBar saturationBar = ViewBindings.findChildViewById(view, id);
            if (saturationBar == null) {
                break bind;
            }
            id = 2131362034;
            if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362039;
            if (((LabelToggle) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362040;
            if (((LabelToggle) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362041;
            SingleSelectToggleGroup soundGroup = ViewBindings.findChildViewById(view, id);
            if (soundGroup == null) {
                break bind;
            }
            id = 2131362042;
            if (((LabelToggle) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362043;
            RectButton clockButton = ViewBindings.findChildViewById(view, id);
            if (clockButton == null) {
                break bind;
            }
            id = 2131362044;
            SeekBar waveFreqBar = ViewBindings.findChildViewById(view, id);
            if (waveFreqBar == null) {
                break bind;
            }
            id = 2131362045;
            if (((TextView) ViewBindings.findChildViewById(view, id)) == null) {
                break bind;
            }
            id = 2131362178;
            RectButton downloadButton = ViewBindings.findChildViewById(view, id);
            if (downloadButton == null) {
                break bind;
            }
            id = 2131362179;
            ProgressBar downloadProgress = ViewBindings.findChildViewById(view, id);
            if (downloadProgress == null) {
                break bind;
            }
            id = 2131362358;
            RectButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton == null) {
                break bind;
            }
            id = 2131362377;
            ImageView previewImage = ViewBindings.findChildViewById(view, id);
            if (previewImage == null) {
                break bind;
            }
            id = 2131362521;
            View downloadHint = ViewBindings.findChildViewById(view, id);
            if (downloadHint == null) {
                break bind;
            }
            id = 2131362565;
            RectButton colorButton = ViewBindings.findChildViewById(view, id);
            if (colorButton == null) {
                break bind;
            }

            // The root is cast to LinearLayout, so the inflated layout's top element must be one.
            binding = new FragmentLock3dWindowBinding((LinearLayout) view, brightnessBar, depthBar, posYBar,
                    radiusBar, saturationBar, soundGroup, clockButton, waveFreqBar, downloadButton,
                    downloadProgress, actionButton, previewImage, downloadHint, colorButton);
            bean = Lock3DWindowBean.get();

            // Reads binding, so it can only run after the constructor call above.
            updateButtonVisibility();

            // Preview height is the current width divided by the ratio from
            // ImageUtils.getAspectRatio, plus a fixed dimension; e.g. width 300 and ratio 0.5 give
            // 600 plus that dimension. The params object is changed in place.
            float ratio = ImageUtils.getAspectRatio(App.instance);
            ViewGroup.LayoutParams layoutParams = binding.previewImage.getLayoutParams();
            if (layoutParams != null) {
                int imageHeight = (int) (layoutParams.width / ratio);
                layoutParams.height = AppHelper.getDimenPixels(2131165335) + imageHeight;
            }

            binding.downloadButton.setOnClickListener(new LockActionClickListener(this, 1));
            // Each slider is set from the bean by a linear map truncated to int: posY p*100+100
            // (-0.5 gives 50), radius (r-0.1)*750 (0.1 gives 0), brightness (b-1)*500 (1.5 gives
            // 250), saturation s*100 (0.5 gives 50), wave frequency f/50*200 (25 gives 100); depth
            // is used as is.
            binding.depthBar.setProgress(bean.clockDepth);
            binding.posYBar.setProgress((int) (bean.clockPosY * 100F + 100F));
            binding.radiusBar.setProgress((int) ((bean.clockRadius - 0.1d) * 750.0d));
            binding.brightnessBar.setProgress((int) ((bean.clockBrightness - 1F) * 500F));
            binding.saturationBar.setProgress((int) (bean.clockSaturation * 100F));
            binding.waveFreqBar.setProgress((int) (bean.clockWaveFreq / 50F * 200));
            // Listeners are attached only after all progress values are set, so restoring the
            // saved values does not reach them.
            binding.waveFreqBar.setOnSeekBarChangeListener(new LockSeekBarListener(this, 1));
            binding.depthBar.setOnSeekBarChangeListener(new LockSeekBarListener(this, 2));
            binding.posYBar.setOnSeekBarChangeListener(new LockSeekBarListener(this, 3));
            binding.radiusBar.setOnSeekBarChangeListener(new LockSeekBarListener(this, 4));
            binding.brightnessBar.setOnSeekBarChangeListener(new LockSeekBarListener(this, 5));
            binding.saturationBar.setOnSeekBarChangeListener(new LockSeekBarListener(this, 0));
            // The color button likewise shows the saved color before its click listener is set.
            binding.colorButton.setColor(bean.clockColor);
            binding.colorButton.setOnClickListener(new LockDialogClickListener(this, 1));

            // The clock button's text and text color follow the saved open state, using one fixed
            // resource pair for each state.
            if (bean.isClockOpen) {
                binding.clockButton.setTextColor(App.instance.getColor(2131099788));
                binding.clockButton.setText(2131951751);
            } else {
                binding.clockButton.setTextColor(App.instance.getColor(2131099717));
                binding.clockButton.setText(2131952079);
            }

            binding.clockButton.setOnClickListener(new LockActionClickListener(this, 0));
            // The saved sound value is turned into a toggle ID before the listener is added, so
            // this initial check does not reach the new listener.
            binding.soundGroup.check(Lock3DWindowBean.getSoundCheckId(bean.clockSound));
            binding.soundGroup.setOnCheckedChangeListener(new Lock3DCallback(this, 0));

            loadWallpaperImage();

            binding.actionButton.setOnClickListener(new LockDialogClickListener(this, 0));

            // The returned view is what attachToCategory makes of the root, keyed by the "LOCK_"
            // prefix and "3dwindow".
            return attachToCategory(binding.rootView, EffectFactory.featureId("LOCK_", "3dwindow"));
        }
        // Reached only through a break; id still holds the ID of the first missing view, whose
        // resource name goes into the exception.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Hides the download button, progress bar and hint once both model files exist with non-zero
     * length, and shows them otherwise; a zero-byte file counts as missing. Needs binding to be
     * set.
     */
    public final void updateButtonVisibility() {
        java.io.File modelDir = new java.io.File(App.instance.getFilesDir(), "models");
        java.io.File modelM1 = new java.io.File(modelDir, "m1.onnx");
        java.io.File modelM2 = new java.io.File(modelDir, "m2.onnx");
        boolean filesExist = modelM1.exists() && modelM1.length() > 0
                && modelM2.exists() && modelM2.length() > 0;
        
        int visibility = filesExist ? View.GONE : View.VISIBLE;
        binding.downloadButton.setVisibility(visibility);
        binding.progressBar.setVisibility(visibility);
        if (binding.downloadHint != null) {
            binding.downloadHint.setVisibility(visibility);
        }
    }

    /**
     * Shows the saved cropped wallpaper in the preview. With no crop path saved (null or empty),
     * it falls back to the first item of group "g_0", stores its paths and, if the host's
     * wallpaper engine exists, queues a task on the render surface and requests a redraw. An empty
     * group leaves the preview and bean unchanged.
     */
    private void loadWallpaperImage() {
        if (TextUtils.isEmpty(Lock3DWindowBean.cropPath)) {
            List<WallpaperItem> items = WallpaperItem.loadGroup("g_0");
            if (!CollectionUtils.isEmpty(items)) {
                WallpaperItem item = items.get(0);
                // The disk cache strategy NONE keeps Glide from writing or reading a disk-cached
                // copy of this file.
                Glide.with(App.instance)
                        .load(item.cropPath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop()
                        .into(binding.previewImage);
                // originPath and cropPath are static fields of Lock3DWindowBean, so they are
                // shared beyond this fragment; the bean is then passed to Lock3DWindowBean.set.
                Lock3DWindowBean.originPath = items.get(0).originPath;
                Lock3DWindowBean.cropPath = items.get(0).cropPath;
                Lock3DWindowBean.set(bean);
                if (getHostActivity().wallpaperRenderer != null && getHostActivity().wallpaperRenderer.engine != null) {
                    TWPBaseRender render = getHostActivity().wallpaperRenderer.engine.renderer;
                    // The task goes through the surface's queueEvent, and a render is requested
                    // after it.
                    getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new LockErrorTask(this, 1));
                    getHostActivity().wallpaperRenderer.requestRender();
                }
            }
        } else {
            Glide.with(App.instance)
                    .load(Lock3DWindowBean.cropPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(binding.previewImage);
        }
    }

    /**
     * Makes sure the extracted model files exist. It returns at once when the manager has no
     * paths, or when both .onnx files are already non-empty. Otherwise it creates files/models if
     * needed and gives models.zip, m1.enc and m2.enc from the manager's folder, with the two
     * target files, to ModelFileCheckTask on a new thread.
     */
    public final void prepareModels() {
        if (modelManager == null) {
            modelManager = ModelManagerFactory.getInstance(App.instance);
        }
        // The factory result is cast to ModelManager; any other ModelManager would throw
        // ClassCastException here.
        ModelPaths paths = ((ModelManager) modelManager).getPaths();
        if (paths == null) {
            return;
        }
        java.io.File zipFile = new java.io.File(paths.dir, "m1.enc");
        java.io.File file_m2 = new java.io.File(paths.dir, "m2.enc");
        java.io.File models_zip = new java.io.File(paths.dir, "models.zip");

        java.io.File modelDir = new java.io.File(App.instance.getFilesDir(), "models");
        if (!modelDir.exists()) {
            modelDir.mkdirs();
        }
        java.io.File modelM1 = new java.io.File(modelDir, "m1.onnx");
        java.io.File modelM2 = new java.io.File(modelDir, "m2.onnx");

        boolean extracted = modelM1.exists() && modelM1.length() > 0 
                && modelM2.exists() && modelM2.length() > 0;

        // Same existence and length test as updateButtonVisibility.
        if (extracted) {
            modelDir.getAbsolutePath();
            return;
        }

        // Each call that gets this far starts its own thread, so the file work runs off the
        // calling thread.
        new Thread(new ModelFileCheckTask(this, models_zip, modelM1, modelM2, zipFile, file_m2, 1)).start();
    }

    /**
     * Clears loading and restores the button's idle text. It is skipped when the fragment is not
     * added, because Fragment.getString needs an attached context and throws without one.
     */
    public final void resetDownloadButton() {
        if (!isAdded()) {
            return;
        }

        loading = false;
        binding.downloadButton.setText(getString(2131951852));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (mainHandler != null && analyticsTask != null) {
            mainHandler.removeCallbacks(analyticsTask);
        }
        if (modelManager != null && downloadListener != null) {
            ((ModelManager) modelManager).unregisterListener(downloadListener);
        }
    }
}
