/*
 * Runs after a 3D generator crop: kind 0 passes the static LockGen3DBean.cropPath to the current
 * lock effect's loadCropImage, and any other kind shows an error message through AppMessages.
 */
package app.lock.listeners;

import messages.AppMessages;
import com.selvivex.belteza.bean.lock.LockGen3DBean;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;

public final class LockGen3DCropTask implements Runnable {

    public final int kind;
    public final LockGen3DFragment fragment;

    public LockGen3DCropTask(LockGen3DFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // No null checks: this kind expects the renderer, engine and lock effect all to
                // exist, otherwise it throws.
                this.fragment.getHostActivity().wallpaperRenderer.engine.lockEffect.loadCropImage(LockGen3DBean.cropPath);
                return;
            default:
                AppMessages.show(this.fragment.getHostActivity(), "\u5904\u7406\u56fe\u7247\u5931\u8d25");
                return;
        }
    }
}
