/*
 * Runs dock work for the BottomDockFragment held in host.target. Mode 0 loads the merged dock
 * image, then queues a mode-2 instance on the GL surface thread and requests a frame. Mode 1 shows
 * a toast. Any other mode reloads the engine's effects. The reload is thus chained to run after
 * the image load whenever the surface exists.
 */
package app.belteza.listeners;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.selvivex.belteza.fragment.dock.BottomDockFragment;

import app.queue.EffectQueue;
import ui.toast.ToastUtils;

public final class DockTaskRunnable implements Runnable
{
	/**
	 * 0 loads the image, 1 shows the toast, and any other value reloads the effects.
	 */
	public final int mode;

	public final EffectQueue host;

	public DockTaskRunnable(EffectQueue host, int mode)
	{
		this.mode = mode;
		this.host = host;
	}

	@Override
	public void run()
	{
		switch (mode)
		{
			case 0:
				BottomDockFragment fragment = (BottomDockFragment)host.target;
				fragment.loadMergedImage();
				if (fragment.effectHolder != null)
				{
					GLSurfaceView view = fragment.effectHolder.mSurface;
					if (view != null)
					{
						// The reload goes through queueEvent so it runs on the GL thread. It is
						// queued only when effectHolder and its surface exist, and the frame
						// request follows so the new effects get drawn.
						view.queueEvent(new DockTaskRunnable(host, 2));
						fragment.effectHolder.requestRender();
					}
				}
				break;
			case 1:
				fragment = (BottomDockFragment)host.target;
				Context context = fragment.requireContext();
				// The message, icon and both colours are looked up by resource id in the
				// fragment's context, so the fragment must be attached.
				String msg = fragment.getString(2131952131);
				Drawable icon = AppCompatResources.getDrawable(context, 2131230884);
				int iconColor = ContextCompat.getColor(context, 2131099887);
				int textColor = ContextCompat.getColor(context, 2131099843);
				ToastUtils.makeToast(context, msg, icon, iconColor, textColor).show();
				break;
			default:
				fragment = (BottomDockFragment)host.target;
				// This path does no null checks; effectHolder and its engine must exist when it
				// runs.
				fragment.effectHolder.engine.reloadEffects();
				break;
		}

	}
}
