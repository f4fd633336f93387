package app.belteza.listeners;

import app.ui5.OnPositionListener;
import app.wallpaper.effects.WallpaperRenderer;
import com.selvivex.belteza.adapter.ColorAdapter;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.bean.dock.DockBlurBean;
import com.selvivex.belteza.fragment.dock.DockBlurFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import java.util.List;

/**
 * Position listener of the dock-blur colour list: the untyped fields hold the fragment, the color
 * list and the adapter. (The cancel-listener role of the merged original, androidx.transition
 * FragmentTransitionSupport internals, is cut.)
 */
public final class BlurColorSelectListener implements OnPositionListener
{
	public final Object fragment;

	public final Object colors;

	public final Object adapter;

	public BlurColorSelectListener(Object fragment, Object colors, Object adapter)
	{
		this.fragment = fragment;
		this.colors = colors;
		this.adapter = adapter;
	}

	@Override
	public void onPositionChanged(int position)
	{
		DockBlurFragment _this = (DockBlurFragment)fragment;
		List<ColorBean> bean = (List<ColorBean>)colors;
		ColorAdapter adapter1 = (ColorAdapter)adapter;
		// Reselecting the current index only refreshes and scrolls; the renderer and the saved
		// settings are left alone.
		if (position == _this.blurColorIndex)
		{
			bean.get(position).hasChoose = true;
			adapter1.notifyItemChanged(position);
			_this.binding.colorList.smoothScrollToPosition(position);
		}
		else
		{
			// This stays apart from the equal case, where the second write would clear the item
			// just chosen.
			bean.get(position).hasChoose = true;
			bean.get(_this.blurColorIndex).hasChoose = false;
			adapter1.notifyItemChanged(_this.blurColorIndex);
			adapter1.notifyItemChanged(position);
			_this.blurColorIndex = position;
			_this.binding.colorList.smoothScrollToPosition(position);
			_this.blurBean.setBlurColorIndex(_this.blurColorIndex);
			WallpaperRenderer renderer = _this.getHostActivity().wallpaperRenderer;
			if (renderer != null)
			{
				// The new color is saved and broadcast either way; only a live preview engine
				// is redrawn with it.
				if (renderer.engine != null)
				{
					renderer.engine.applyDockBlur(_this.blurBean);
				}
			}
			DockBlurBean.set(_this.blurBean, _this.position);
			TWPWallpaperServicesR.notifySettingsChanged(_this.getActivity());
		}
	}
}
