/*
 * Handles an option pick on the automatic picture-mode screen: methodType 0 updates the change
 * mode and any other value updates the time gap. In both paths a set enabled flag on the fragment
 * is cleared and that pick is dropped; otherwise the bean field is updated and saved, a
 * RenderRequest is queued on the surface's event queue, and the wallpaper service is told the
 * settings changed.
 */
package app.picmode;

import options.DockOptionListener;

import com.selvivex.belteza.bean.picmode.AutoModeBean;
import com.selvivex.belteza.fragment.picmode.PicModeAutoChangeFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;

public final class PicModeSettingListener implements DockOptionListener {
	/**
	 *监听当前调用的方法类型，类型为0即ChangeMode相关，其他为timeGap相关
	 */
	public final int methodType;
	public final PicModeAutoChangeFragment mView;
	
	public PicModeSettingListener(PicModeAutoChangeFragment mView, int methodType) {
		this.methodType = methodType;
		this.mView = mView;
	}
	
	@Override public final void onOptionSelected(int item) {
		switch (methodType) {
		
            case 0:
			// The flag swallows one selection: with it true, picking any item only resets it to
			// false, and the next pick is applied and saved.
			if (mView.modeEnabled) {
				mView.modeEnabled = false;
				
			} else {
				mView.bean.changeMode = AutoModeBean.getChangeMode(item);
				AutoModeBean.set(mView.bean);
				// The request number differs between branches, but RenderRequest runs the same
				// steps for both.
				RenderRequest r = new RenderRequest(mView, 1);
				mView.getHostActivity().wallpaperRenderer.mSurface.queueEvent(r);
				TWPWallpaperServicesR.notifySettingsChanged(mView.getHostActivity());
			}
			break;
			
            default:
			if (mView.timeGapEnabled) {
				mView.timeGapEnabled = false;
				
			} else {
				// The item index is turned into a stored time gap by AutoModeBean before the bean
				// is saved, mirroring the change-mode branch.
				mView.bean.timeGap = AutoModeBean.getTimeGap(item);
				AutoModeBean.set(mView.bean);
				RenderRequest r = new RenderRequest(mView, 0);
				mView.getHostActivity().wallpaperRenderer.mSurface.queueEvent(r);
				TWPWallpaperServicesR.notifySettingsChanged(mView.getHostActivity());
			}
			break;
		}
	}
}
