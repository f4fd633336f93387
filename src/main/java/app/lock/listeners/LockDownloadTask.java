package app.lock.listeners;

import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;

import download.DownloadListener;
import messages.AppMessages;

/**
 * Mode 0 handles success, 1 a parse failure, others a download failure. task.secondary must be a
 * LockGen3DWindowFragment. Every mode ends with onDownloadFinished.
 */
public final class LockDownloadTask implements Runnable {

    public final int mode;

    public final DownloadListener task;

    public LockDownloadTask(DownloadListener downloadListener, int i) {
        this.mode = i;
        this.task = downloadListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch(this.mode) {
            case 0:
                LockGen3DWindowFragment successFragment = (LockGen3DWindowFragment) task.secondary;
                AppMessages.showSuccess(successFragment.binding.rootView, "Download success");
                // The model is handled before the download state ends.
                successFragment.onModelDownloaded();
                successFragment.onDownloadFinished();
                break;
            case 1:
                LockGen3DWindowFragment parseFragment = (LockGen3DWindowFragment) task.secondary;
                AppMessages.showToast(parseFragment.getHostActivity(), "Parse failed");
                parseFragment.onDownloadFinished();
                break;
            default:
                LockGen3DWindowFragment downloadFragment = (LockGen3DWindowFragment) task.secondary;
                AppMessages.showToast(downloadFragment.getHostActivity(), "Download failed");
                downloadFragment.onDownloadFinished();
                return;
        }
    }
}
