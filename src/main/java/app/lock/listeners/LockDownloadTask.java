/*
 * Reports the outcome of the HTTP model download on the fragment taken from the TaskHolder's
 * primary, then resets the download button.
 */
package app.lock.listeners;

import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;

import app.core.TaskHolder;
import messages.AppMessages;

/**
 * Mode 0 handles success, 1 a parse failure, others a download failure. The download holder's
 * primary must be a LockGen3DWindowFragment. Every mode ends with resetDownloadButton.
 */
public final class LockDownloadTask implements Runnable {

    public final int mode;

    public final TaskHolder task;

    public LockDownloadTask(TaskHolder downloadListener, int i) {
        this.mode = i;
        this.task = downloadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch(this.mode) {
            case 0:
                // Success needs the fragment's view binding for its message. The models are
                // prepared before the button is reset.
                LockGen3DWindowFragment successFragment = (LockGen3DWindowFragment) task.primary;
                AppMessages.showSuccess(successFragment.binding.rootView, "Download success");
                successFragment.prepareModels();
                successFragment.resetDownloadButton();
                break;
            case 1:
                LockGen3DWindowFragment parseFragment = (LockGen3DWindowFragment) task.primary;
                // Both failure modes use a toast on the host activity, which does not depend on
                // the view binding.
                AppMessages.showToast(parseFragment.getHostActivity(), "Parse failed");
                parseFragment.resetDownloadButton();
                break;
            default:
                LockGen3DWindowFragment downloadFragment = (LockGen3DWindowFragment) task.primary;
                AppMessages.showToast(downloadFragment.getHostActivity(), "Download failed");
                downloadFragment.resetDownloadButton();
                return;
        }
    }
}
