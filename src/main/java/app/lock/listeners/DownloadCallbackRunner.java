/*
 * Shows the result of a model download on a LockGen3DFragment reached through the hub's
 * `secondary` field. Kind 0 reports success and refreshes the model views, kind 1 reports a parse
 * failure, and any other kind reports a download failure. Every branch ends with resetLoading, so
 * the loading state is cleared whatever the outcome.
 */
package app.lock.listeners;

import com.selvivex.belteza.fragment.lock.LockGen3DFragment;

import app.ui2.ServiceHub;
import messages.AppMessages;

public final class DownloadCallbackRunner implements Runnable {
    public final int kind;
    public final ServiceHub task;

    public DownloadCallbackRunner(ServiceHub hub, int kind) {
        this.kind = kind;
        this.task = hub;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LockGen3DFragment fragment = (LockGen3DFragment) this.task.secondary;
                // Success is shown against the binding's root view, while both errors go to the
                // host activity.
                AppMessages.showSuccess(fragment.binding.rootView, "Download success");
                fragment.updateModelViews();
                fragment.resetLoading();
                return;
            case 1:
                LockGen3DFragment fragment2 = (LockGen3DFragment) this.task.secondary;
                AppMessages.showError(fragment2.getHostActivity(), "Parse failed");
                fragment2.resetLoading();
                return;
            default:
                LockGen3DFragment fragment3 = (LockGen3DFragment) this.task.secondary;
                AppMessages.showError(fragment3.getHostActivity(), "Download failed");
                fragment3.resetLoading();
                return;
        }
    }
}
