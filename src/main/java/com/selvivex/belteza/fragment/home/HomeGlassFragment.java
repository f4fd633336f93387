/*
 * Builds the home-screen glass settings panel. It inflates a layout, checks that each required
 * control is present, wraps the controls in a binding, and loads the shared HomeGlassBean so every
 * seek bar and toggle group starts at its stored value. Each control gets its own
 * HomeGlassSeekListener or HomeGlassOptionListener index, and the two buttons get a
 * HomeGlassClickListener; all of them receive this fragment and so can reach its public binding,
 * bean and ready flags. applyEffect sends the bean to the wallpaper renderer's video or home
 * effect and asks for a redraw, so it relies on onCreateView having assigned bean first.
 */
package com.selvivex.belteza.fragment.home;

import app.home.callbacks.HomeGlassClickListener;
import app.home.callbacks.HomeGlassOptionListener;
import app.home.callbacks.HomeGlassSeekListener;

import app.wallpaper.effects.EffectController2;

import app.dock2.EffectFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.home.HomeGlassBean;
import com.selvivex.belteza.databinding.FragmentHomeGlassBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

import app.config4.AppStorage;

public class HomeGlassFragment extends EffectBaseFragment {

    /**
     * Set in onCreateView only after every required view has been found, so the listeners created
     * there can reach the controls through this field.
     */
    public FragmentHomeGlassBinding binding;
    /**
     * Obtained from HomeGlassBean.get() in onCreateView; the seek bars and toggle groups are
     * initialised from it, and applyEffect passes it to the renderer.
     */
    public HomeGlassBean bean;
    /**
     * Each ready flag is set to true in onCreateView just before its toggle group's first check
     * call, and this class never clears it.
     */
    public boolean blurModeReady;
    public boolean lockGlassBlurReady = false;
    public boolean homeGlassBlurReady = false;
    public boolean lockBgTypeReady = false;
    public boolean layoutTypeReady = false;
    public boolean enabled = true;

    @Override
    public final @NonNull View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                            @Nullable Bundle savedInstanceState) {
        // The binding casts this root to LinearLayoutCompat, so the layout's root must be of that
        // type.
        View view = inflater.inflate(2131558525, container, false);

        // 依次查找必需的控件，缺失时报告第一个缺失的 ID
        int id;
        // A break from this block skips the binding setup and the return and falls through to the
        // throw, with id still holding the lookup that failed. Labels and option toggles are
        // checked here, but only the controls passed to the binding are kept.
        missing:
        {
            id = 2131361939;
            SeekBar blurSeekBar = ViewBindings.findChildViewById(view, id);
            if (blurSeekBar == null) break missing;
            id = 2131361940;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = 2131362136;
            SingleSelectToggleGroup colorToggleGroup = ViewBindings.findChildViewById(view, id);
            if (colorToggleGroup == null) break missing;
            id = R.id.dockLiquidGlassFragmentOption1;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = R.id.colorEnableOn;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = 2131362253;
            SingleSelectToggleGroup blurModeToggleGroup = ViewBindings.findChildViewById(view, id);
            if (blurModeToggleGroup == null) break missing;
            id = R.id.dockBlurFragmentOption3;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = R.id.dockBlurFragmentOption4;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = 2131362256;
            SeekBar brightnessSeekBar = ViewBindings.findChildViewById(view, id);
            if (brightnessSeekBar == null) break missing;
            id = 2131362257;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = 2131362258;
            SingleSelectToggleGroup layoutToggleGroup = ViewBindings.findChildViewById(view, id);
            if (layoutToggleGroup == null) break missing;
            id = R.id.homeGlassOptionListenerOption1;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = R.id.homeGlassOptionListenerOption2;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = 2131362261;
            SeekBar saturationSeekBar = ViewBindings.findChildViewById(view, id);
            if (saturationSeekBar == null) break missing;
            id = 2131362262;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = 2131362270;
            View colorPanel = ViewBindings.findChildViewById(view, id);
            if (colorPanel == null) break missing;
            id = 2131362284;
            SingleSelectToggleGroup homeBlurToggleGroup = ViewBindings.findChildViewById(view, id);
            if (homeBlurToggleGroup == null) break missing;
            id = R.id.homeGlassOptionListenerOption3;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = R.id.homeGlassOptionListenerOption4;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = R.id.homeGlassOptionListenerOption5;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = 2131362361;
            SingleSelectToggleGroup lockBgToggleGroup = ViewBindings.findChildViewById(view, id);
            if (lockBgToggleGroup == null) break missing;
            id = R.id.homeGlassOptionListenerOption6;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = 2131362365;
            SingleSelectToggleGroup lockBlurToggleGroup = ViewBindings.findChildViewById(view, id);
            if (lockBlurToggleGroup == null) break missing;
            id = R.id.homeGlassOptionListenerOption7;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = R.id.homeGlassOptionListenerOption8;
            if ((LabelToggle) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = 2131362368;
            SeekBar distortSeekBar = ViewBindings.findChildViewById(view, id);
            if (distortSeekBar == null) break missing;
            id = 2131362369;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = 2131362370;
            SeekBar lockPositionSeekBar = ViewBindings.findChildViewById(view, id);
            if (lockPositionSeekBar == null) break missing;
            id = 2131362371;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = 2131362372;
            SeekBar shapeSeekBar = ViewBindings.findChildViewById(view, id);
            if (shapeSeekBar == null) break missing;
            id = 2131362373;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = 2131362374;
            SeekBar lockSizeSeekBar = ViewBindings.findChildViewById(view, id);
            if (lockSizeSeekBar == null) break missing;
            id = 2131362375;
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break missing;
            id = 2131362562;
            RectButton colorButton = ViewBindings.findChildViewById(view, id);
            if (colorButton == null) break missing;
            id = 2131362675;
            RectButton applyButton = ViewBindings.findChildViewById(view, id);
            if (applyButton == null) break missing;

            // The argument order must match the binding constructor; the local variables above
            // exist only so they can be handed over here.
            binding = new FragmentHomeGlassBinding((LinearLayoutCompat) view, blurSeekBar, colorToggleGroup,
                    blurModeToggleGroup, brightnessSeekBar, layoutToggleGroup, saturationSeekBar, colorPanel,
                    homeBlurToggleGroup, lockBgToggleGroup, lockBlurToggleGroup, distortSeekBar,
                    lockPositionSeekBar, shapeSeekBar, lockSizeSeekBar, colorButton, applyButton);

            bean = HomeGlassBean.get();

            // Click listener index 0 goes to the apply button and index 1 to the colour button
            // further down.
            binding.applyButton.setOnClickListener(new HomeGlassClickListener(this, 0));

            // The blur bar shows one of two stored intensities: blurMode 0 uses blurLIntensity and
            // any other mode uses blurHIntensity. The int cast truncates, so 12.7 shows as 12.
            if (bean.blurMode == 0) {
                binding.blurSeekBar.setProgress((int) bean.blurLIntensity);
            } else {
                binding.blurSeekBar.setProgress((int) bean.blurHIntensity);
            }

            // Seek listener indices follow the bars in this order: 0 blur, 1 saturation, 2
            // brightness, 3 lock position, 4 lock size, 5 distortion, 6 shape.
            binding.blurSeekBar.setOnSeekBarChangeListener(new HomeGlassSeekListener(this, 0));

            // 饱和
            binding.saturationSeekBar.setProgress((int) bean.glassSaturation);
            binding.saturationSeekBar.setOnSeekBarChangeListener(new HomeGlassSeekListener(this, 1));

            // 亮度
            binding.brightnessSeekBar.setProgress((int) bean.brightness);
            binding.brightnessSeekBar.setOnSeekBarChangeListener(new HomeGlassSeekListener(this, 2));

            // 锁屏玻璃位置
            binding.lockPositionSeekBar.setProgress((int) bean.lockGlassPosition);
            binding.lockPositionSeekBar.setOnSeekBarChangeListener(new HomeGlassSeekListener(this, 3));

            // 锁屏玻璃大小
            binding.lockSizeSeekBar.setProgress((int) bean.lockGlassSize);
            binding.lockSizeSeekBar.setOnSeekBarChangeListener(new HomeGlassSeekListener(this, 4));

            // 扭曲
            binding.distortSeekBar.setProgress((int) (bean.glassDistortIntensity * 3));
            // The distortion bar holds three times the stored intensity, so an intensity of 10
            // shows as 30, and listener 5 sees progress on that scaled range.
            binding.distortSeekBar.setOnSeekBarChangeListener(new HomeGlassSeekListener(this, 5));

            // 形状
            binding.shapeSeekBar.setProgress((int) bean.glassShapeIntensity);
            binding.shapeSeekBar.setOnSeekBarChangeListener(new HomeGlassSeekListener(this, 6));

            // Option listener indices: 0 lock background, 1 blur mode, 2 home blur, 3 lock blur, 4
            // layout, 5 colour. For these first five groups the ready flag is raised and the
            // stored choice is checked before the listener is attached. A layoutType of 0 selects
            // Option1 and any other value selects Option2.
            layoutTypeReady = true;
            binding.layoutToggleGroup.check(bean.layoutType == 0 ? R.id.homeGlassOptionListenerOption1 : R.id.homeGlassOptionListenerOption2);
            binding.layoutToggleGroup.setOnCheckedChangeListener(new HomeGlassOptionListener(this, 4));

            // Enabled maps to the higher-numbered option here (Option8) and for the home blur
            // group below (Option4).
            lockGlassBlurReady = true;
            binding.lockBlurToggleGroup.check(bean.isLockGlassBlurEnabled ? R.id.homeGlassOptionListenerOption8 : R.id.homeGlassOptionListenerOption7);
            binding.lockBlurToggleGroup.setOnCheckedChangeListener(new HomeGlassOptionListener(this, 3));

            homeGlassBlurReady = true;
            binding.homeBlurToggleGroup.check(bean.isHomeGlassBlurEnabled ? R.id.homeGlassOptionListenerOption4 : R.id.homeGlassOptionListenerOption3);
            binding.homeBlurToggleGroup.setOnCheckedChangeListener(new HomeGlassOptionListener(this, 2));

            lockBgTypeReady = true;
            // Any lockBgType other than 0, including values out of range, falls through to
            // Option6.
            if (bean.lockBgType == 0) {
                binding.lockBgToggleGroup.check(R.id.homeGlassOptionListenerOption5);
            } else {
                binding.lockBgToggleGroup.check(R.id.homeGlassOptionListenerOption6);
            }
            binding.lockBgToggleGroup.setOnCheckedChangeListener(new HomeGlassOptionListener(this, 0));

            blurModeReady = true;
            // Mode 0 maps to Option4 and every other mode maps to Option3, so the option numbers
            // run opposite to the mode values.
            binding.blurModeToggleGroup.check(bean.blurMode == 0 ? R.id.dockBlurFragmentOption4 : R.id.dockBlurFragmentOption3);
            binding.blurModeToggleGroup.setOnCheckedChangeListener(new HomeGlassOptionListener(this, 1));

            // The button shows the stored glassColor even when the colour panel below is hidden.
            binding.colorButton.setColor(bean.glassColor);
            binding.colorButton.setOnClickListener(new HomeGlassClickListener(this, 1));

            // This code only hides the panel and never shows it, so it stays visible unless
            // colorEnable is false.
            if (!bean.colorEnable) {
                binding.colorPanel.setVisibility(View.GONE);
            }

            // Unlike the groups above, the listener is attached before check, so any change
            // callback raised by this first check reaches option listener 5.
            binding.colorToggleGroup.setOnCheckedChangeListener(new HomeGlassOptionListener(this, 5));
            binding.colorToggleGroup.check(bean.colorEnable ? R.id.colorEnableOn : R.id.dockLiquidGlassFragmentOption1);

            // Returns the result of attachToCategory, not binding.rootView itself.
            return attachToCategory(binding.rootView, EffectFactory.featureId("HOME_", "glass"));
        }
        // This line is reached only through a break from the block. getResourceName turns the
        // failing id into its resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Sends the current bean to the live wallpaper effect. It does nothing while the host activity
     * has no renderer or engine.
     */
    public final void applyEffect() {
        if (getHostActivity().wallpaperRenderer == null
                || getHostActivity().wallpaperRenderer.engine == null) {
            return;
        }
        // The source_is_video flag picks the video effect. A missing key reads as false and takes
        // the home-effect branch.
        if (AppStorage.getIdCache().getBoolean("source_is_video", false)) {
            EffectController2 controller = getHostActivity().wallpaperRenderer.engine;
            // If the chosen effect is null, nothing is updated and no render is requested; the
            // home branch below works the same way.
            if (controller.videoEffect != null) {
                controller.videoEffect.updateVideoEffect(bean);
                controller.renderer.requestRender();
            }
        } else {
            EffectController2 controller = getHostActivity().wallpaperRenderer.engine;
            if (controller.homeEffect != null) {
                controller.homeEffect.setGlass(bean);
                controller.renderer.requestRender();
            }
        }
    }
}
