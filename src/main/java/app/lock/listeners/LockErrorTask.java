/*
 * Small UI task for the 3D lock-screen fragment: mode 0 shows an error toast after a failed image
 * copy, and any other mode reloads the lock effect's image from Lock3DWindowBean.cropPath.
 */
package app.lock.listeners;

import com.selvivex.belteza.bean.lock.Lock3DWindowBean;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;

import messages.AppMessages;

public final class LockErrorTask implements Runnable {
    public final int mode;
    public final LockGen3DWindowFragment fragment;

    public LockErrorTask(LockGen3DWindowFragment fragmentRestartPro, int i) {
        this.mode = i;
        this.fragment = fragmentRestartPro;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LockGen3DWindowFragment fragmentRestartPro = fragment;
        switch(this.mode) {
            case 0:
                AppMessages.showToast(fragmentRestartPro.getHostActivity(), "处理图片失败");
                return;
            default:
                // There are no null checks here, so the renderer, its engine and lockEffect must
                // all exist when this runs.
                fragmentRestartPro.getHostActivity().wallpaperRenderer.engine.lockEffect.loadImage(Lock3DWindowBean.cropPath);
                return;
        }
    }
}
