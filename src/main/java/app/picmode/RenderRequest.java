/*
 * Runnable queued by PicModeSettingListener that reloads the host engine's effects when the render
 * surface exists, then asks the renderer to redraw. Both switch branches run identical steps, so
 * methodNumber does not change the outcome.
 */
package app.picmode;

import com.selvivex.belteza.fragment.picmode.PicModeAutoChangeFragment;

public final class RenderRequest implements Runnable {
	public final int methodNumber;
	public final PicModeAutoChangeFragment mView;
	
	public RenderRequest(PicModeAutoChangeFragment mView, int methodNumber) {
		this.methodNumber = methodNumber;
		this.mView = mView;
	}
	
	@Override public final void run() {
		switch (methodNumber) {
		
            case 0:
			// Effects are reloaded only when the surface is present, but requestRender is called
			// either way.
			if (mView.getHostActivity().wallpaperRenderer.mSurface != null) {
				mView.getHostActivity().wallpaperRenderer.engine.reloadEffects();
			}
			mView.getHostActivity().wallpaperRenderer.requestRender();
			break;
			
            default:
			if (mView.getHostActivity().wallpaperRenderer.mSurface != null) {
				mView.getHostActivity().wallpaperRenderer.engine.reloadEffects();
			}
			mView.getHostActivity().wallpaperRenderer.requestRender();
			break;
		}
	}
}
