/*
 * Builds the dock particle settings screen: onCreateView requires the preview view, the color list
 * and two sliders, loads the DockParticleBean for the position argument, and seeds the count and
 * size sliders. It also fills a horizontal color grid from the shared ColorBean.color3List with
 * the bean's chosen color marked. DockParticleSeekListener and DockParticleColorListener receive
 * this fragment, and colorIndex records the starting color index. onResume then shows a tappable
 * preview view only while the dock screenshot file is absent.
 */
package com.selvivex.belteza.fragment.dock;

import app.belteza.listeners.DockClickListener;
import app.belteza.listeners.DockParticleColorListener;
import app.belteza.listeners.DockParticleSeekListener;

import app.logging.FileOps;

import app.helper.AppHelper;

import app.dock2.EffectFactory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.App;
import com.selvivex.belteza.adapter.ColorAdapter;
import com.selvivex.belteza.adapter.GridSpacingItemDecoration;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.dock.DockParticleBean;
import com.selvivex.belteza.databinding.FragmentDockParticleBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.model.WallpaperItem;

public class DockParticleFragment extends EffectBaseFragment {
	
	public FragmentDockParticleBinding binding;
	public DockParticleBean bean;
	public int position;
	public int colorIndex;
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View rootView = inflater.inflate(2131558510, parent, false);
		int id = 2131362270;
		// Each lookup first sets id, so a break leaves id naming the missing view for the
		// exception after the block.
		findViews:
		{
			View dockPreview =
			    ViewBindings.findChildViewById(rootView, id);
			if (dockPreview == null) {
				break findViews;
			}
			id = 2131362535;
			RecyclerView particleColor =
			    ViewBindings.findChildViewById(rootView, id);
			if (particleColor == null) {
				break findViews;
			}
			id = 2131362536;
			SeekBar particleCount =
			    ViewBindings.findChildViewById(rootView, id);
			if (particleCount == null) {
				break findViews;
			}
			id = 2131362537;
			SeekBar particleSize =
			    ViewBindings.findChildViewById(rootView, id);
			if (particleSize == null) {
				break findViews;
			}
			
			binding = new FragmentDockParticleBinding((FrameLayout) rootView, dockPreview, particleColor, particleCount, particleSize);
			
			Bundle args = getArguments();
			if (args != null) {
				position = args.getInt("position", 0);
			}
			
			bean = DockParticleBean.get(position);
			
			// The count slider holds half the particle count, using integer division: a count of
			// 61 shows 30.
			binding.particleCount.setProgress(bean.count / 2);
			// Size is stored in pixels; the slider shows (dp - 1) * 100, so a size that converts
			// to 3 dp gives 200 and 1 dp gives 0.
			binding.particleSize.setProgress((AppHelper.pxToDp(App.instance, (int) bean.size) - 1) * 100);
			
			binding.particleCount.setOnSeekBarChangeListener(new DockParticleSeekListener(this, 0));
			binding.particleSize.setOnSeekBarChangeListener(new DockParticleSeekListener(this, 1));
			
			particleColor = binding.particleColor;
			// color3List is a static array shared across screens, so every entry's hasChoose is
			// reset before the bean's color is marked; otherwise an earlier selection could stay
			// highlighted.
			for (ColorBean color : ColorBean.color3List) {
				color.hasChoose = false;
			}
			// Arrays.asList wraps the same array, so setting hasChoose through the list changes
			// the shared ColorBean objects.
			final List<ColorBean> colorList = Arrays.asList(ColorBean.color3List);
			
			int i = bean.getBlurColorIndex();
			colorList.get(i).hasChoose = true;
			// With a horizontal GridLayoutManager the span count of 3 gives three rows that scroll
			// sideways.
			GridLayoutManager layoutManager = new GridLayoutManager(App.instance, 3);
			layoutManager.setOrientation(RecyclerView.HORIZONTAL);
			particleColor.setLayoutManager(layoutManager);
			getHostActivity();
			ColorAdapter adapter = new ColorAdapter(colorList);
			particleColor.setAdapter(adapter);
			// colorIndex starts at the bean's stored color, and the list scrolls to bring that
			// entry into view.
			colorIndex = i;
			particleColor.smoothScrollToPosition(i);
			
			particleColor.addItemDecoration(new GridSpacingItemDecoration(AppHelper.dpToPx(App.instance, 3)));
			// The selection listener is set after the adapter is attached and receives the list,
			// adapter and RecyclerView along with this fragment.
			adapter.listener = new DockParticleColorListener(this, colorList, adapter, particleColor);
			
			return attachToCategory(binding.rootView, EffectFactory.featureId("DOCK_", "particle"));
		}
		String resourceName = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		String path = WallpaperItem.screenshotDir + File.separator + "dock_screenshot_corner_0.png";
		boolean exists = FileOps.exists(path);
		if (!exists) {
			binding.dockPreview.setVisibility(View.VISIBLE);
			binding.dockPreview.setOnClickListener(new DockClickListener(0));
		} else {
			binding.dockPreview.setVisibility(View.GONE);
		}
	}
}
