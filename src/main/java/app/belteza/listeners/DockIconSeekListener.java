/*
 * Maps five dock-icon seek bars onto fields of fragment.dockIcon: outline, shadow intensity,
 * shadow X, shadow Y and, for any other mode, shadow expand. A drag only stores numbers and
 * nothing is redrawn. BottomDockFragment.resetDockIcon applies them when the bar is released.
 */
package app.belteza.listeners;

import android.widget.SeekBar;

import com.selvivex.belteza.fragment.dock.BottomDockFragment;

public final class DockIconSeekListener implements SeekBar.OnSeekBarChangeListener
{
	/**
	 * 0 to 3 pick a specific field; any other value controls shadow expand.
	 */
	public final int mode;

	public final BottomDockFragment fragment;

	public DockIconSeekListener(BottomDockFragment f, int mode)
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
				setOutline(seekBar);
				break;
			case 1:
				setShadowIntensity(seekBar);
				break;
			case 2:
				setShadowX(seekBar);
				break;
			case 3:
				setShadowY(seekBar);
				break;
			default:
				setShadowExpand(seekBar);
				break;
		}
	}

	/* 轮廓 */
	private void setOutline(SeekBar seekBar)
	{
		// Progress 100 gives 2.5, and progress 200 gives 5.
		fragment.dockIcon.iconOutline = seekBar.getProgress() / 200f * 5f;
	}

	/* 阴影密度 */
	private void setShadowIntensity(SeekBar seekBar)
	{
		// Offset by 0.6: progress 0 gives 0.6 and progress 200 gives 1.1.
		fragment.dockIcon.iconShadowIntensity = seekBar.getProgress() / 200f * 0.5f + 0.6f;
	}

	/* 阴影X轴位移 */
	private void setShadowX(SeekBar seekBar)
	{
		// Centred on zero: progress 0 gives -25, 100 gives 0 and 200 gives 25.
		fragment.dockIcon.iconShadowX = (-25f + 50f * (seekBar.getProgress() / 200f));
	}

	/* 阴影Y轴位移 */
	private void setShadowY(SeekBar seekBar)
	{
		// Same mapping as X, so progress 100 means no vertical offset.
		fragment.dockIcon.iconShadowY = (-25f + 50f * (seekBar.getProgress() / 200f));
	}

	/* 阴影宽度 */
	private void setShadowExpand(SeekBar seekBar)
	{
		// Progress 100 gives 0.5.
		fragment.dockIcon.iconShadowExpand = seekBar.getProgress() / 200f;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
		switch (mode)
		{
			case 0:
		}
	}


	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
		// Every mode applies the stored values through resetDockIcon.
		switch (mode)
		{
			case 0:
				BottomDockFragment.resetDockIcon(fragment);
				break;
			case 1:
				BottomDockFragment.resetDockIcon(fragment);
				break;
			case 2:
				BottomDockFragment.resetDockIcon(fragment);
				break;
			case 3:
				BottomDockFragment.resetDockIcon(fragment);
				break;
			default:
				BottomDockFragment.resetDockIcon(fragment);
				break;
		}
	}
}
