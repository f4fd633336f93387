/*
 * Drives two dock-blur seek bars. Mode 0 sets the blur level and any other mode sets the
 * transparency. Each progress change writes into fragment.blurBean and, when a live engine exists,
 * redraws the preview at once. Releasing the bar refreshes the wallpaper and saves the bean at
 * fragment.position.
 */
package app.belteza.listeners;

import android.widget.SeekBar;

import app.wallpaper.effects.WallpaperRenderer;
import com.selvivex.belteza.bean.dock.DockBlurBean;
import com.selvivex.belteza.fragment.dock.DockBlurFragment;

public final class DockBlurSeekListener implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * 0 is the blur level bar; anything else is the transparency bar.
	 */
	public final int mode;

	public final DockBlurFragment fragment;


	public DockBlurSeekListener(DockBlurFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		switch (mode)
		{
			case 0:
				applyBlurLevel(seekBar);
				break;
			default:
				applyTransparency(seekBar);
				break;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		// Starting a drag does nothing in any mode.
		switch (mode)
		{
			case 0:
			case 1:
				break;
		}
	}


	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		switch (mode)
		{
			// Both branches do the same: refresh first, then save at fragment.position.
			case 0:
				fragment.refreshWallpaper();
				DockBlurBean.set(fragment.blurBean, fragment.position);
				break;
			default:
				fragment.refreshWallpaper();
				DockBlurBean.set(fragment.blurBean, fragment.position);
				break;
		}
	}

	private void applyBlurLevel(SeekBar seekBar)
	{
		DockBlurBean bean = fragment.blurBean;
		// Each blur mode keeps its own level, so moving the bar in high mode leaves the low level
		// untouched. DockBlurOptionListener puts the stored level back on the bar when the mode
		// switches.
		if (bean.blurMode == 0) bean.blurLIntensity = seekBar.getProgress();
		else bean.blurHIntensity = seekBar.getProgress();
		WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
		if (renderer != null)
		{
			if (renderer.engine != null) renderer.engine.applyDockBlur(bean);
		}
	}

	private void applyTransparency(SeekBar seekBar)
	{
		// Progress 100 gives 0.5, and progress 200 gives 1.0.
		float alpha = seekBar.getProgress() / 200.0f;
		// Stored in the bean either way, as the blur level above is.
		fragment.blurBean.transparency = alpha;
		WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
		if (renderer != null)
		{
			if (renderer.engine != null)
			{
				renderer.engine.applyDockBlur(fragment.blurBean);
			}
		}
	}
}
