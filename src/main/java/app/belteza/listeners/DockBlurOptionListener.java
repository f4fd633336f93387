/*
 * Handles the dock-blur option toggles, which are selected by id. In mode 0 it switches between
 * low and high blur intensity, then queues a SwitchTask on the renderer's GL thread and refreshes
 * the wallpaper. In any other mode it chooses whether the blur colour follows the wallpaper
 * domain, saves that choice and pushes it to the live dock effect.
 */
package app.belteza.listeners;

import android.view.View;

import app.wallpaper.effects.EffectController2;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.dock.DockBlurBean;
import com.selvivex.belteza.fragment.dock.DockBlurFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

import options.DockOptionListener;

public final class DockBlurOptionListener implements DockOptionListener
{
	/**
	 * 0 means the intensity-mode toggle; every other value means the colour-source toggle.
	 */
	public final int mode;

	public final DockBlurFragment fragment;

	public DockBlurOptionListener(DockBlurFragment f, int mode)
	{
		this.mode = mode;
		this.fragment = f;
	}

	@Override
	public void onOptionSelected(int id)
	{
		switch (mode)
		{
			case 0:
				// blurReady works as a one-shot skip: while it is set, a call only clears it and
				// changes nothing else.
				if (fragment.blurReady)
				{
					fragment.blurReady = false;
				}
				else
				{
					// Option4 selects mode 0 and Option3 selects mode 1. The seek bar jumps to the
					// intensity stored for that mode. An id matching neither leaves blurMode
					// unchanged, but the save and refresh below still run.
					if (id == R.id.dockBlurFragmentOption4)
					{
						fragment.blurBean.blurMode = 0;
						fragment.binding.intensitySeekBar.setProgress((int)fragment.blurBean.blurLIntensity);
					}
					else if (id == R.id.dockBlurFragmentOption3)
					{
						fragment.blurBean.blurMode = 1;
						fragment.binding.intensitySeekBar.setProgress((int)fragment.blurBean.blurHIntensity);
					}
					// The bean is saved to slot 0 before the switch work is queued on the GL
					// thread with queueEvent, and before a frame is requested to show the result.
					DockBlurBean.set(fragment.blurBean, 0);
					fragment.getHostActivity().showLoading("Switching...");
					fragment.getHostActivity().wallpaperRenderer.mSurface.queueEvent(new SwitchTask(fragment, 1));
					fragment.getHostActivity().wallpaperRenderer.requestRender();
					fragment.refreshWallpaper();
				}
				break;
			default:
				// True only for Option2. Any other id, including Option1, sets it false.
				fragment.blurBean.blurColorWitchWpDomain = id == R.id.dockBlurFragmentOption2;
				DockBlurBean.set(fragment.blurBean, fragment.position);
				// blurEnabled is a one-shot skip like blurReady: while it is set, only the
				// preference is saved. It is cleared at the end in both cases.
				if (!fragment.blurEnabled)
				{
					if (fragment.blurBean.blurColorWitchWpDomain) fragment.binding.domainLayout.setVisibility(View.VISIBLE);
					else fragment.binding.domainLayout.setVisibility(View.GONE);
					if (fragment.getHostActivity().wallpaperRenderer != null)
					{
						if (fragment.getHostActivity().wallpaperRenderer.mSurface != null)
						{
							if (fragment.getHostActivity().wallpaperRenderer.engine != null)
							{
								EffectController2 controller = fragment.getHostActivity().wallpaperRenderer.engine;
								if (controller.dockEffect != null)
								{
									// The effect gets the bean read back from slot 0, not the
									// in-memory fragment.blurBean.
									DockBlurBean bean = DockBlurBean.get(0);
									controller.dockEffect.applyBlur(bean);
									controller.renderer.requestRender();
								}
							}
						}
					}
					TWPWallpaperServicesR.notifySettingsChanged(fragment.getActivity());
				}
				fragment.blurEnabled = false;
				break;
		}
	}
}
