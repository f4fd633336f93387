/*
 * Maps three brushed-dock seek bars onto fields of fragment.brushedBean: mode 0 is intensity, 1 is
 * scale and any other value is brightness. Every progress change updates the bean and, if the
 * renderer and its engine exist, re-applies the effect live. Releasing the bar refreshes the
 * wallpaper and saves the bean through DockBrushedBean.set.
 */
package app.belteza.listeners;

import android.widget.SeekBar;

import app.wallpaper.effects.WallpaperRenderer;
import com.selvivex.belteza.bean.dock.DockBrushedBean;
import com.selvivex.belteza.fragment.dock.DockBrushedFragment;

public final class DockBrushedSeekListener implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * Chooses the bean field this bar controls: 0, 1 or anything else.
	 */
	public final int mode;

	public final DockBrushedFragment fragment;


	public DockBrushedSeekListener(DockBrushedFragment f, int mode)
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
				setIntensity(seekBar);
				break;
			case 1:
				setScale(seekBar);
				break;
			default:
				setBrightness(seekBar);
				break;
		}
	}

	/* 强度 */
	private void setIntensity(SeekBar seekBar)
	{
		// Offset by one, so progress 0 gives intensity 1 and the value never falls below 1.
		fragment.brushedBean.intensity = 1 + seekBar.getProgress();
		WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
		if (renderer != null)
		{
			if (renderer.engine != null) renderer.engine.applyDockBrushed(fragment.brushedBean);
		}
	}

	/* 缩放 */
	private void setScale(SeekBar seekBar)
	{
		// Starts at 0.1 so the scale is never zero. Progress 0 gives 0.1, and progress 38 gives
		// 0.1 + 1.9 = 2.0.
		fragment.brushedBean.scale = 0.1f + seekBar.getProgress() / 20f;
		WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
		if (renderer != null)
		{
			if (renderer.engine != null) renderer.engine.applyDockBrushed(fragment.brushedBean);
		}
	}

	/* 明亮 */
	private void setBrightness(SeekBar seekBar)
	{
		// 1.0 at progress 0 and rising by 1/300 per step. Progress 150 gives 1.5.
		fragment.brushedBean.brightness = 1 + seekBar.getProgress() / 300f;
		WallpaperRenderer renderer = fragment.getHostActivity().wallpaperRenderer;
		if (renderer != null)
		{
			if (renderer.engine != null) renderer.engine.applyDockBrushed(fragment.brushedBean);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		// Starting a drag does nothing.
		switch (mode)
		{
			case 0:
			case 1:
			case 2:
				break;
		}
	}


	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// All modes do the same: refresh, then persist the whole bean.
		switch (mode)
		{
			case 0:
				fragment.refreshWallpaper();
				DockBrushedBean.set(fragment.brushedBean);
				break;
			case 1:
				fragment.refreshWallpaper();
				DockBrushedBean.set(fragment.brushedBean);
				break;
			default:
				fragment.refreshWallpaper();
				DockBrushedBean.set(fragment.brushedBean);
				break;
		}
	}
}
