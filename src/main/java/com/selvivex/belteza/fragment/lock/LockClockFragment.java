/*
 * Builds the lock-screen clock effect panel. It inflates the layout, gathers its child views into
 * a binding and loads the saved clock settings bean. It then seeds each slider, the color button
 * and the three toggle groups from that bean before attaching listeners; each listener receives
 * this fragment plus an integer selector. When no crop path is stored yet, the first item of a
 * wallpaper group becomes the preview and the clock's stored source image, and a crop task is
 * queued on the renderer's surface. onDestroyView detaches listeners and drops the binding and
 * bean.
 */
package com.selvivex.belteza.fragment.lock;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.constants.ImageUtils;
import app.dock2.EffectFactory;
import app.helper.AppHelper;
import app.lock.listeners.LockClockCallback;
import app.lock.listeners.LockClockClickListener;
import app.lock.listeners.LockClockCropTask;
import app.lock.listeners.LockClockSeekListener;
import app.model.WallpaperItem;
import app.util.CollectionUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.lock.LockClockBean;
import com.selvivex.belteza.databinding.FragmentLockClockBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.bumptech.glide.Glide;

import java.util.List;

public class LockClockFragment extends EffectBaseFragment {
    public FragmentLockClockBinding binding;
    public LockClockBean bean;
    /**
     * These public flags start true and nothing in this class changes them; the toggle-group
     * callbacks created below receive this fragment and so can reach them.
     */
    public boolean skipSound = true;
    public boolean skipIndices = true;
    public boolean skipSecond = true;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here; what gets placed is the view returned at the
        // end of this method.
        View view = inflater.inflate(2131558536, container, false);
        // Every lookup runs even where the result is discarded, so a layout lacking any of these
        // ids fails here with that id's resource name rather than later.
        SeekBar blurSeekBar = requireView(view, 2131362016);
        requireView(view, 2131362017);
        SeekBar brightnessSeekBar = requireView(view, 2131362018);
        requireView(view, 2131362019);
        SeekBar distortSeekBar = requireView(view, 2131362022);
        requireView(view, 2131362023);
        SeekBar highlightWidthSeekBar = requireView(view, 2131362024);
        requireView(view, 2131362025);
        requireView(view, 2131362026);
        requireView(view, 2131362027);
        SingleSelectToggleGroup indicesGroup = requireView(view, 2131362028);
        SeekBar posYSeekBar = requireView(view, 2131362029);
        requireView(view, 2131362030);
        SeekBar radiusSeekBar = requireView(view, 2131362031);
        requireView(view, 2131362032);
        SeekBar saturationSeekBar = requireView(view, 2131362033);
        requireView(view, 2131362034);
        requireView(view, 2131362035);
        requireView(view, 2131362036);
        requireView(view, 2131362037);
        SingleSelectToggleGroup secondGroup = requireView(view, 2131362038);
        requireView(view, 2131362039);
        requireView(view, 2131362040);
        SingleSelectToggleGroup soundGroup = requireView(view, 2131362041);
        requireView(view, 2131362042);
        SeekBar waveFreqSeekBar = requireView(view, 2131362044);
        requireView(view, 2131362045);
        RectButton analogClockButton = requireView(view, 2131362358);
        ImageView previewImage = requireView(view, 2131362377);
        RectButton colorButton = requireView(view, 2131362563);
        // The root must be a LinearLayout or this cast throws ClassCastException.
        binding = new FragmentLockClockBinding((LinearLayout) view, blurSeekBar, brightnessSeekBar, distortSeekBar,
                highlightWidthSeekBar, indicesGroup, posYSeekBar, radiusSeekBar, saturationSeekBar, secondGroup,
                soundGroup, waveFreqSeekBar, analogClockButton, previewImage, colorButton);
        bean = LockClockBean.get();
        
        // The binding and bean must both be set before these helpers run. Sliders and groups are
        // seeded before their listeners are attached, so the initial values do not trigger the
        // callbacks.
        updateLayoutParams();
        setupSeekBarInitialValues();
        setupSeekBarListeners();
        setupColorPicker();
        setupCheckboxes();
        loadWallpaperImage();
        setupAnalogClockButton();
        
        return attachToCategory(binding.getRoot(), EffectFactory.featureId("LOCK_", "dof"));
    }

    // Finds a required child view and fails with its resource name when it is missing.
    private static <T extends View> T requireView(View root, int id) {
        // findChildViewById searches all descendants of root, not only its direct children, and
        // returns null when none matches.
        T child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }
    
    private void updateLayoutParams() {
        // Height becomes the current layout width divided by this ratio, plus a fixed dimension;
        // for example, width 300 and ratio 0.5 give 600 plus that dimension. When there are no
        // layout params, nothing changes.
        float wallpaperScale = ImageUtils.getAspectRatio(App.instance);
        ViewGroup.LayoutParams params = binding.previewImage.getLayoutParams();
        if (params != null) {
            params.height = (int) (params.width / wallpaperScale) + AppHelper.getDimenPixels(2131165335);
        }
    }
    
    private void setupSeekBarInitialValues() {
        // clockPosY -1 maps to 0, 0 to 100 and 1 to 200; for example, 0.25 gives 125. All casts
        // here truncate toward zero.
        binding.posYSeekBar.setProgress((int) (100 + 100 * bean.clockPosY));
        
        // clockRadius 0.1 maps to 0 and 1.1 maps to 750.
        binding.radiusSeekBar.setProgress((int) (750 * (bean.clockRadius - 0.1D)));
        // Blur 0 to 5 spans 0 to 200, so 2.5 gives 100.
        binding.blurSeekBar.setProgress((int) (200 * (bean.clockBlur / 5.0)));
        // Distort 0 to 0.5 spans 0 to 2000, so 0.125 gives 500.
        binding.distortSeekBar.setProgress((int) (2000 * (bean.clockDistort / 0.5)));
        // Wave frequency 50 reaches 200, so 12.5 gives 50.
        binding.waveFreqSeekBar.setProgress((int) (200 * (bean.clockWaveFreq / 50.0f)));
        // Brightness 1.0 is slider 0 and each 0.1 above it adds 50, so 1.5 gives 250.
        binding.brightnessSeekBar.setProgress((int) (500 * (bean.clockBrightness - 1.0f)));
        // Saturation 1.0 gives 100.
        binding.saturationSeekBar.setProgress((int) (100 * bean.clockSaturation));
        // hlWidth 0.0035 corresponds to 200 and half of it to about 100.
        binding.highlightWidthSeekBar.setProgress((int) (200 * (bean.hlWidth / 0.0035)));
    }
    
    private void setupSeekBarListeners() {
        // Selectors 0 through 7 tell the shared listener class which slider it serves.
        binding.posYSeekBar.setOnSeekBarChangeListener(new LockClockSeekListener(this, 0));
        binding.radiusSeekBar.setOnSeekBarChangeListener(new LockClockSeekListener(this, 1));
        binding.blurSeekBar.setOnSeekBarChangeListener(new LockClockSeekListener(this, 2));
        binding.distortSeekBar.setOnSeekBarChangeListener(new LockClockSeekListener(this, 3));
        binding.waveFreqSeekBar.setOnSeekBarChangeListener(new LockClockSeekListener(this, 4));
        binding.brightnessSeekBar.setOnSeekBarChangeListener(new LockClockSeekListener(this, 5));
        binding.saturationSeekBar.setOnSeekBarChangeListener(new LockClockSeekListener(this, 6));
        binding.highlightWidthSeekBar.setOnSeekBarChangeListener(new LockClockSeekListener(this, 7));
    }
    
    private void setupColorPicker() {
        binding.colorButton.setColor(bean.clockColor);
        // The color button uses click selector 1; the analog clock button uses selector 0.
        binding.colorButton.setOnClickListener(new LockClockClickListener(this, 1));
    }
    
    private void setupCheckboxes() {
        // Each bean value is turned into a toggle button id before check(). The callback selectors
        // are 0 for sound, 2 for second and 1 for indices.
        binding.soundGroup.check(LockClockBean.getSoundCheckId(bean.clockSound));
        binding.soundGroup.setOnCheckedChangeListener(new LockClockCallback(this, 0));
        
        binding.secondGroup.check(LockClockBean.getSecondCheckId(bean.clockSecond));
        binding.secondGroup.setOnCheckedChangeListener(new LockClockCallback(this, 2));
        
        binding.indicesGroup.check(LockClockBean.getIndicesCheckId(bean.clockIndices));
        binding.indicesGroup.setOnCheckedChangeListener(new LockClockCallback(this, 1));
    }
    
    private void loadWallpaperImage() {
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to the
        // wallpaper group. If that group is empty, no preview is loaded and nothing is stored.
        if (TextUtils.isEmpty(LockClockBean.cropPath)) {
            List<WallpaperItem> wallpaperItems = WallpaperItem.loadGroup("g_0");
            if (!CollectionUtils.isEmpty(wallpaperItems)) {
                Glide.with(App.instance)
                        .load(wallpaperItems.get(0).cropPath)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop()
                        .into(binding.previewImage);
                
                // Storing these static paths and saving the bean means later calls take the else
                // branch.
                LockClockBean.originPath = wallpaperItems.get(0).originPath;
                LockClockBean.cropPath = wallpaperItems.get(0).cropPath;
                LockClockBean.set(bean);
                
                // The crop task is queued only when a renderer and its engine exist; requestRender
                // then asks for a frame so the result appears.
                if (getHostActivity().wallpaperRenderer != null && getHostActivity().wallpaperRenderer.engine != null) {
                    TWPBaseRender render = getHostActivity().wallpaperRenderer.engine.renderer;
                    getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new LockClockCropTask(this, 1));
                    getHostActivity().wallpaperRenderer.requestRender();
                }
            }
        } else {
            Glide.with(App.instance)
                    .load(LockClockBean.cropPath)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .into(binding.previewImage);
        }
    }
    
    private void setupAnalogClockButton() {
        binding.analogClockButton.setOnClickListener(new LockClockClickListener(this,0));
    }

    @Override
    public final void onDestroyView() {
        if (binding != null) {
            // Clearing the drawable releases the preview image along with the view.
            binding.previewImage.setImageDrawable(null);
            binding.analogClockButton.setOnClickListener(null);
            binding.colorButton.setOnClickListener(null);
            binding.soundGroup.setOnCheckedChangeListener(null);
            binding.secondGroup.setOnCheckedChangeListener(null);
            binding.posYSeekBar.setOnSeekBarChangeListener(null);
            binding.radiusSeekBar.setOnSeekBarChangeListener(null);
            binding.blurSeekBar.setOnSeekBarChangeListener(null);
            binding.distortSeekBar.setOnSeekBarChangeListener(null);
            binding.waveFreqSeekBar.setOnSeekBarChangeListener(null);
            binding.brightnessSeekBar.setOnSeekBarChangeListener(null);
            binding.saturationSeekBar.setOnSeekBarChangeListener(null);
            // Listeners are detached before the binding is nulled, so none of the detached ones
            // fire against a null binding.
            binding = null;
        }
        bean = null;
        super.onDestroyView();
    }
}
