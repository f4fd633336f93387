/*
 * Maps four dot-dock seek bars onto fragment.bean: mode 0 is dot size, 1 is spacing, 2 is
 * saturation and any other value is shadow. A progress change stores the value and re-applies the
 * dot effect only when the renderer and its engine exist. Releasing the bar refreshes the
 * wallpaper and saves the bean to slot 0.
 */
package app.belteza.listeners;

import android.widget.SeekBar;

import app.wallpaper.effects.WallpaperRenderer;
import com.selvivex.belteza.bean.dock.DockDotBean;
import com.selvivex.belteza.fragment.dock.DockDotFragment;

public final class DockDotSeekListener implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * Chooses the dot parameter this bar controls: 0 to 2, or anything else for shadow.
	 */
	public final int mode;

	public final DockDotFragment fragment;

	public DockDotSeekListener(DockDotFragment f, int mode)
	{
		this.mode = mode;
		this.fragment = f;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		switch (mode)
		{
			case 0:
				setDotSize(seekBar);
				break;
			case 1:
				setDotSpace(seekBar);
				break;
			case 2:
				setDotSaturation(seekBar);
				break;
			default:
				setDotShadow(seekBar);
				break;
		}
	}

	/* 点阵大小 */
	private void setDotSize(SeekBar seekBar)
	{
		// Progress 25 gives 2.5.
		float scale = seekBar.getProgress() / 10f;
		WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
		if (renderer != null)
		{
			// Here the bean field is written only when an engine exists. Without one the bean
			// keeps its old value, and that old value is what the save on release writes.
			if (renderer.engine != null)
			{
				fragment.bean.size = scale;
				renderer.engine.applyDockDot(fragment.bean);
			}
		}
	}

	/* 点阵距离 */
	private void setDotSpace(SeekBar seekBar)
	{
		// Same scale as size: progress 10 gives 1.0.
		float space = seekBar.getProgress() / 10f;
		WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
		if (renderer != null)
		{
			if (renderer.engine != null)
			{
				fragment.bean.space = space;
				renderer.engine.applyDockDot(fragment.bean);
			}
		}
	}

	/* 点阵饱和度 */
	private void setDotSaturation(SeekBar seekBar)
	{
		// Progress 50 gives 1.0, and progress 100 gives 2.0.
		float saturation = seekBar.getProgress() / 50f;
		WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
		if (renderer != null)
		{
			if (renderer.engine != null)
			{
				fragment.bean.saturation = saturation;
				renderer.engine.applyDockDot(fragment.bean);
			}
		}
	}

	/* 点阵阴影 */
	private void setDotShadow(SeekBar seekBar)
	{
		// Progress 100 gives 0.5.
		float shadow = seekBar.getProgress() / 200f;
		WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
		if (renderer != null)
		{
			if (renderer.engine != null)
			{
				fragment.bean.shadow = shadow;
				renderer.engine.applyDockDot(fragment.bean);
			}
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
			case 2:
			case 3:
				break;
		}
	}


	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// Every branch refreshes and then saves to slot 0.
		switch (mode)
		{
			case 0:
				fragment.refreshWallpaper();
				DockDotBean.set(fragment.bean, 0);
				break;
			case 1:
				fragment.refreshWallpaper();
				DockDotBean.set(fragment.bean, 0);
				break;
			case 2:
				fragment.refreshWallpaper();
				DockDotBean.set(fragment.bean, 0);
				break;
			default:
				fragment.refreshWallpaper();
				DockDotBean.set(fragment.bean, 0);
				break;
		}
	}
}
