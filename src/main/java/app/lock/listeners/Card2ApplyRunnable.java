/*
 * Hands one of LockCard2Fragment's six cropped card images to the lock effect. Modes 0 to 4 set
 * card slots 1 to 5 from p1CropPath to p5CropPath, and any other mode sets slot 6 from p6CropPath.
 * The call chain checks nothing for null, so the renderer, its engine and lockEffect must all
 * exist when this runs.
 */
package app.lock.listeners;

import com.selvivex.belteza.fragment.lock.LockCard2Fragment;

public final class Card2ApplyRunnable implements Runnable {
    public final int mode;
    public final LockCard2Fragment fragment;

    public Card2ApplyRunnable(LockCard2Fragment lockCard2Fragment, int i) {
        this.mode = i;
        this.fragment = lockCard2Fragment;
    }

    @Override
    public final void run() {
        int i = this.mode;
        LockCard2Fragment lockCard2Fragment = this.fragment;
        switch (i) {
            case 0:
                // Slots start at 1 while modes start at 0: mode 2, for example, sets slot 3 from
                // p3CropPath.
                lockCard2Fragment.getHostActivity().wallpaperRenderer.engine.lockEffect.setCardImage(1, lockCard2Fragment.bean.p1CropPath);
                return;
            case 1:
                lockCard2Fragment.getHostActivity().wallpaperRenderer.engine.lockEffect.setCardImage(2, lockCard2Fragment.bean.p2CropPath);
                return;
            case 2:
                lockCard2Fragment.getHostActivity().wallpaperRenderer.engine.lockEffect.setCardImage(3, lockCard2Fragment.bean.p3CropPath);
                return;
            case 3:
                lockCard2Fragment.getHostActivity().wallpaperRenderer.engine.lockEffect.setCardImage(4, lockCard2Fragment.bean.p4CropPath);
                return;
            case 4:
                lockCard2Fragment.getHostActivity().wallpaperRenderer.engine.lockEffect.setCardImage(5, lockCard2Fragment.bean.p5CropPath);
                return;
            default:
                lockCard2Fragment.getHostActivity().wallpaperRenderer.engine.lockEffect.setCardImage(6, lockCard2Fragment.bean.p6CropPath);
                return;
        }
    }
}
