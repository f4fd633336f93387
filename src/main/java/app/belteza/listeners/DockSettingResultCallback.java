/*
 * RxJava Consumer that serves both the success and the error paths of DockSettingFragment's
 * preview render threads. Mode 1 keeps the delivered RenderThread in tempDisposable, and any mode
 * other than 0, 1 or 2 keeps it in disposable. Modes 0 and 2 receive a Throwable and call
 * stopAndJoin on the thread held in disposable or tempDisposable.
 */
package app.belteza.listeners;

import com.selvivex.belteza.fragment.dock.DockSettingFragment;


import io.reactivex.rxjava3.functions.Consumer;
import app.image.render.RenderThread;

public final class DockSettingResultCallback implements Consumer {
    public final int mode;

    public final DockSettingFragment fragment;

    public DockSettingResultCallback(DockSettingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        DockSettingFragment dockSettingFragment = fragment;
        switch (mode) {
            // obj must be a Throwable here or the cast throws ClassCastException; when no thread
            // is stored, nothing is stopped.
            case 0:
                ((Throwable) obj).getMessage();
                RenderThread thread = dockSettingFragment.disposable;
                if (thread != null) {
                    thread.stopAndJoin();
                }
                return;
            case 1:
                dockSettingFragment.tempDisposable = (RenderThread) obj;
                return;
            case 2:
                ((Throwable) obj).getMessage();
                RenderThread renderThread = dockSettingFragment.tempDisposable;
                if (renderThread != null) {
                    renderThread.stopAndJoin();
                }
                return;
            default:
                dockSettingFragment.disposable = (RenderThread) obj;
        }
    }
}
