/*
 * Builds the dock liquid-glass settings screen: onCreateView inflates the layout, looks up each
 * required child view, loads the stored DockLiquidGlassBean, seeds the blur, saturation,
 * distortion and color controls from it, and wires listeners that receive this fragment. pushBean
 * is the static hand-off that sends the fragment's bean to the wallpaper renderer's engine when
 * both exist. The bean field is shared state filled in onCreateView, so pushBean relies on
 * onCreateView having run.
 */
package com.selvivex.belteza.fragment.dock;

import app.belteza.listeners.DockClickListener2;
import app.belteza.listeners.DockLiquidGlassListener;
import app.belteza.listeners.DockLiquidGlassSeekListener;

import app.dock2.EffectFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.ui.widget.togglebuttongroup.button.LabelToggle;
import com.selvivex.belteza.bean.dock.DockLiquidGlassBean;
import com.selvivex.belteza.databinding.FragmentDockLiquidGlassBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

public class DockLiquidGlassFragment extends EffectBaseFragment {
	
	public FragmentDockLiquidGlassBinding binding;
	public DockLiquidGlassBean bean;
	public boolean initialized = false;
	public boolean enabled = true;
	
	/**
	 * Does nothing unless the host activity has a wallpaper renderer and that renderer has an
	 * engine; otherwise the current bean is applied to the engine. Both checks go through
	 * getHostActivity() each time.
	 */
	public static void pushBean(DockLiquidGlassFragment fragment) {
		if (fragment.getHostActivity().wallpaperRenderer != null) {
			if (fragment.getHostActivity().wallpaperRenderer.engine != null) {
				fragment.getHostActivity().wallpaperRenderer.engine.applyDockLiquidGlass(fragment.bean);
			}
		}
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View rootView = inflater.inflate(2131558506, parent, false);
		int id = 2131361939;
		// Before each lookup id is set to the view being searched for, so a break leaves id naming
		// the missing view, and the code after the block reports its resource name in a
		// NullPointerException. Every listed view must exist, including the text views and toggles
		// that are not passed to the binding.
		findViews:
		{
			SeekBar discolorIntensity =
			    ViewBindings.findChildViewById(rootView, id);
			if (discolorIntensity == null) {
				break findViews;
			}
			id = 2131361940;
			TextView discolorIntensityText =
			    ViewBindings.findChildViewById(rootView, id);
			if (discolorIntensityText == null) {
				break findViews;
			}
			id = 2131362136;
			SingleSelectToggleGroup liquidGlassColorMode =
			    ViewBindings.findChildViewById(rootView, id);
			if (liquidGlassColorMode == null) {
				break findViews;
			}
			id = 2131362137;
			LabelToggle liquidGlassColorDisable =
			    ViewBindings.findChildViewById(rootView, id);
			if (liquidGlassColorDisable == null) {
				break findViews;
			}
			id = 2131362138;
			LabelToggle liquidGlassColorEnable =
			    ViewBindings.findChildViewById(rootView, id);
			if (liquidGlassColorEnable == null) {
				break findViews;
			}
			id = 2131362253;
			SingleSelectToggleGroup liquidGlassBlurMode =
			    ViewBindings.findChildViewById(rootView, id);
			if (liquidGlassBlurMode == null) {
				break findViews;
			}
			id = 2131362254;
			LabelToggle liquidGlassBlurHigh =
			    ViewBindings.findChildViewById(rootView, id);
			if (liquidGlassBlurHigh == null) {
				break findViews;
			}
			id = 2131362255;
			LabelToggle liquidGlassBlurLow =
			    ViewBindings.findChildViewById(rootView, id);
			if (liquidGlassBlurLow == null) {
				break findViews;
			}
			id = 2131362261;
			SeekBar liquidGlassSaturation =
			    ViewBindings.findChildViewById(rootView, id);
			if (liquidGlassSaturation == null) {
				break findViews;
			}
			id = 2131362262;
			TextView liquidGlassSaturationText =
			    ViewBindings.findChildViewById(rootView, id);
			if (liquidGlassSaturationText == null) {
				break findViews;
			}
			id = 2131362270;
			View dockPreview =
			    ViewBindings.findChildViewById(rootView, id);
			if (dockPreview == null) {
				break findViews;
			}
			id = 2131362368;
			SeekBar liquidGlassDistortIntensity =
			    ViewBindings.findChildViewById(rootView, id);
			if (liquidGlassDistortIntensity == null) {
				break findViews;
			}
			id = 2131362369;
			TextView liquidGlassDistortIntensityText =
			    ViewBindings.findChildViewById(rootView, id);
			if (liquidGlassDistortIntensityText == null) {
				break findViews;
			}
			id = 2131362562;
			RectButton liquidGlassColorPick =
			    ViewBindings.findChildViewById(rootView, id);
			if (liquidGlassColorPick == null) {
				break findViews;
			}
			
			binding = new FragmentDockLiquidGlassBinding((LinearLayoutCompat) rootView, discolorIntensity, liquidGlassColorMode, liquidGlassBlurMode, liquidGlassSaturation, dockPreview, liquidGlassDistortIntensity, liquidGlassColorPick);
			
			// Loaded before any control is seeded; every setProgress, check and setColor below
			// reads from it.
			bean = DockLiquidGlassBean.get();
			
			initialized = true;
			
			// blurMode 0 checks the liquidGlassBlurLow toggle and any other value checks
			// liquidGlassBlurHigh; the ids are the ones looked up for those toggles above.
			id = (bean.blurMode == 0) ? 2131362255 : 2131362254;
			binding.liquidGlassBlurMode.check(id);
			binding.liquidGlassBlurMode.setOnCheckedChangeListener(new DockLiquidGlassListener(this, 0));
			
			// The single blur slider shows the intensity of the active mode: blurLIntensity for
			// mode 0, blurHIntensity otherwise. The int cast drops the fraction, so 37.8 shows as
			// 37.
			if (bean.blurMode == 0) {
				binding.blurSeekBar.setProgress((int) bean.blurLIntensity);
			} else {
				binding.blurSeekBar.setProgress((int) bean.blurHIntensity);
			}
			// Each slider gets its listener only after setProgress, so seeding does not reach
			// DockLiquidGlassSeekListener; the selector (0, 1, 2) is the only thing that differs
			// between the three slider listeners.
			binding.blurSeekBar.setOnSeekBarChangeListener(new DockLiquidGlassSeekListener(this, 0));
			
			binding.liquidGlassSaturation.setProgress((int) (bean.glassSaturation));
			binding.liquidGlassSaturation.setOnSeekBarChangeListener(new DockLiquidGlassSeekListener(this, 1));
			
			binding.liquidGlassDistortIntensity.setProgress((int) (bean.glassDistortIntensity));
			binding.liquidGlassDistortIntensity.setOnSeekBarChangeListener(new DockLiquidGlassSeekListener(this, 2));
			
			binding.glassColorView.setColor(bean.glassColor);
			binding.glassColorView.setOnClickListener(new DockClickListener2(this, 2));
			
			// Only the disabled case touches the mask; when colorEnable is true the mask keeps the
			// visibility it was inflated with.
			if (!bean.colorEnable) {
				binding.colorDisabledMask.setVisibility(View.VISIBLE);
			}
			// Unlike the blur group, the listener is registered before check(), so if check()
			// reports the change, the initial color-mode selection reaches DockLiquidGlassListener
			// with selector 1.
			binding.liquidGlassColorMode.setOnCheckedChangeListener(new DockLiquidGlassListener(this, 1));
			id = (bean.colorEnable) ? 2131362138 : 2131362137;
			binding.liquidGlassColorMode.check(id);
			
			// The root is returned through attachToCategory with the id that
			// EffectFactory.featureId builds from the dock prefix and the liquid_glass name.
			return attachToCategory(binding.rootView, EffectFactory.featureId("DOCK_", "liquid_glass"));
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
