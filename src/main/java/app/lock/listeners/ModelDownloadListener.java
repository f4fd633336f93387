/*
 * Reports state updates for the Play asset pack named modelpack to one of two fragments chosen by
 * mode: 0 for LockGen3DFragment, and any other value for LockGen3DWindowFragment. onDownloadUpdate
 * ignores other pack names and maps each status to UI. It shows a percentage while the pack is
 * pending or downloading, a success message and model setup on completion, an error with the code
 * and a reset on failure, and a message while waiting for Wi-Fi. On completion or failure it
 * unregisters the fragment's stored listener from the ModelManager and clears that field. Both
 * branches follow the same steps and differ only in the fragment's fields and setup methods.
 */
package app.lock.listeners;

import com.selvivex.belteza.databinding.FragmentLock3dWindowBinding;
import com.selvivex.belteza.databinding.FragmentLockGen3dBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;
import com.google.android.play.core.assetpacks.AssetPackState;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import messages.AppMessages;

import app.modelpack.ModelManager;

public final class ModelDownloadListener {

    private final int mode;
    /**
     * This is kept as the common base type, and each branch casts it. The mode must therefore
     * match the fragment's real type, or a ClassCastException is thrown.
     */
    private final EffectBaseFragment fragment;

    public ModelDownloadListener(EffectBaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public void onDownloadUpdate(Object data) {

        switch (mode){
            case 0:
                AssetPackState state = (AssetPackState) data;
                LockGen3DFragment lockGen3DFragment = (LockGen3DFragment) fragment;
                if (state.name().equals("modelpack")) {
                    // Any status not listed here, for example TRANSFERRING or CANCELED, leaves the
                    // UI unchanged.
                    switch (state.status()) {
                        case AssetPackStatus.PENDING:
                        case AssetPackStatus.DOWNLOADING:
                            // A total of zero is skipped to avoid dividing by zero. The product is
                            // computed as a long before the cast: 30,000,000 bytes of 120,000,000
                            // gives 25.
                            if (state.totalBytesToDownload() > 0) {
                                int progress = (int) (state.bytesDownloaded() * 100 / state.totalBytesToDownload());
                                lockGen3DFragment.binding.progressBar.setProgress(progress);
                            }
                            break;
                        case AssetPackStatus.COMPLETED:
                            // 下载完成，停止监听
                            AppMessages.showSuccess(lockGen3DFragment.binding.rootView, "Download success");
                            // Model setup starts first; after that, the stored listener is
                            // unregistered and the field is set to null.
                            lockGen3DFragment.ensureModels();
                            if (lockGen3DFragment.modelCallback != null) {
                                ((ModelManager) lockGen3DFragment.modelManager).unregisterListener(lockGen3DFragment.modelCallback);
                                lockGen3DFragment.modelCallback = null;
                            }


                            break;
                        case AssetPackStatus.FAILED:
                            // The isAdded and binding checks guard only the message. The reset and
                            // the unregister below run even for a detached fragment.
                            if (lockGen3DFragment.isAdded()) {
                                FragmentLockGen3dBinding bn = lockGen3DFragment.binding;
                                if (bn != null)
                                    AppMessages.showError(bn.rootView, "Download failed: " + state.errorCode());
                            }

                            lockGen3DFragment.resetLoading();
                            ModelDownloadListener failureCallback = lockGen3DFragment.modelCallback;
                            if (failureCallback != null) {
                                ((ModelManager) lockGen3DFragment.modelManager).unregisterListener(failureCallback);
                                lockGen3DFragment.modelCallback = null;
                            }
                            break;
                        case AssetPackStatus.WAITING_FOR_WIFI:
                            AppMessages.showMessage(lockGen3DFragment.binding.rootView, "Waiting for Wi-Fi...", 0);
                            break;
                    }
                }
                break;
            default:
                AssetPackState state1 = (AssetPackState) data;
                LockGen3DWindowFragment lockGen3DFragment1 = (LockGen3DWindowFragment) fragment;
                if (state1.name().equals("modelpack")) {
                    switch (state1.status()) {
                        case AssetPackStatus.PENDING:
                        case AssetPackStatus.DOWNLOADING:
                            if (state1.totalBytesToDownload() > 0) {
                                // Uses the same percentage formula as mode 0, shown on the window
                                // fragment's progress bar.
                                int progress = (int) (state1.bytesDownloaded() * 100 / state1.totalBytesToDownload());
                                lockGen3DFragment1.binding.progressBar.setProgress(progress);
                            }
                            break;
                        case AssetPackStatus.COMPLETED:
                            // 下载完成，停止监听
                            AppMessages.showSuccess(lockGen3DFragment1.binding.rootView, "Download success");
                            // The window fragment uses prepareModels and its downloadListener
                            // field where mode 0 uses ensureModels and modelCallback.
                            lockGen3DFragment1.prepareModels();
                            if (lockGen3DFragment1.downloadListener != null) {
                                ((ModelManager) lockGen3DFragment1.modelManager).unregisterListener(lockGen3DFragment1.downloadListener);
                                lockGen3DFragment1.downloadListener = null;
                            }


                            break;
                        case AssetPackStatus.FAILED:
                            if (lockGen3DFragment1.isAdded()) {
                                FragmentLock3dWindowBinding bn = lockGen3DFragment1.binding;
                                if (bn != null)
                                    AppMessages.showError(bn.rootView, "Download failed: " + state1.errorCode());
                            }

                            // Calls resetDownloadButton where mode 0 calls resetLoading.
                            lockGen3DFragment1.resetDownloadButton();
                            ModelDownloadListener failureCallback = lockGen3DFragment1.downloadListener;
                            if (failureCallback != null) {
                                ((ModelManager) lockGen3DFragment1.modelManager).unregisterListener(failureCallback);
                                lockGen3DFragment1.downloadListener = null;
                            }
                            break;
                        case AssetPackStatus.WAITING_FOR_WIFI:
                            AppMessages.showMessage(lockGen3DFragment1.binding.rootView, "Waiting for Wi-Fi...", 0);
                            break;
                    }
                }
                break;

        }


    }
}
