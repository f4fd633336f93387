package app.lock.listeners;

import com.selvivex.belteza.databinding.FragmentLock3dWindowBinding;
import com.selvivex.belteza.databinding.FragmentLockGen3dBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.fragment.lock.LockGen3DFragment;
import com.selvivex.belteza.fragment.lock.LockGen3DWindowFragment;
import com.google.android.play.core.assetpacks.bs;
import com.google.android.play.core.assetpacks.model.AssetPackStatus;

import app.messages.AppMessages;

import app.modelpack.ModelManager;

/**
 * Mode 0 casts the fragment to LockGen3DFragment and other modes cast it to
 * LockGen3DWindowFragment. Passing the other type throws ClassCastException. Both branches treat
 * each state the same way.
 */
public final class ModelDownloadListener {

    private final int mode;
    private final EffectBaseFragment fragment;

    public ModelDownloadListener(EffectBaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    public void onDownloadUpdate(Object data) {

        switch (mode){
            case 0:
                bs state = (bs) data;
                LockGen3DFragment lockGen3DFragment = (LockGen3DFragment) fragment;
                // Updates for any pack other than "modelpack" are ignored.
                if (state.a.equals("modelpack")) {
                    switch (state.b) {
                        case AssetPackStatus.PENDING:
                        case AssetPackStatus.DOWNLOADING:
                            // The e > 0 guard avoids dividing by zero. Multiplying by 100 before
                            // dividing keeps integer precision: d=250, e=1000 gives 25 rather than
                            // 0.
                            if (state.e > 0) {
                                int progress = (int) (state.d * 100 / state.e);
                                lockGen3DFragment.binding.downloadProgress.setProgress(progress);
                            }
                            break;
                        case AssetPackStatus.COMPLETED:
                            // 下载完成，停止监听
                            AppMessages.showSuccess(lockGen3DFragment.binding.rootView, "Download success");
                            lockGen3DFragment.ensureModels();
                            if (lockGen3DFragment.modelCallback != null) {
                                ((ModelManager) lockGen3DFragment.modelManager).unregisterListener(lockGen3DFragment.modelCallback);
                                lockGen3DFragment.modelCallback = null;
                            }


                            break;
                        case AssetPackStatus.FAILED:
                            // The error shows only while the fragment is attached with a binding.
                            // resetLoading and unregistering always run, so the next click can
                            // start a new download.
                            if (lockGen3DFragment.isAdded()) {
                                FragmentLockGen3dBinding bn = lockGen3DFragment.binding;
                                if (bn != null)
                                    AppMessages.showError(bn.rootView, "Download failed: " + state.c);
                            }

                            lockGen3DFragment.resetLoading();
                            ModelDownloadListener failureCallback = lockGen3DFragment.modelCallback;
                            if (failureCallback != null) {
                                ((ModelManager) lockGen3DFragment.modelManager).unregisterListener(failureCallback);
                                lockGen3DFragment.modelCallback = null;
                            }
                            break;
                        // WAITING_FOR_WIFI keeps the callback registered, so later progress still
                        // arrives. Any state not listed is ignored.
                        case AssetPackStatus.WAITING_FOR_WIFI:
                            AppMessages.showMessage(lockGen3DFragment.binding.rootView, "Waiting for Wi-Fi...", 0);
                            break;
                    }
                }
                break;
            default:
                bs state1 = (bs) data;
                LockGen3DWindowFragment lockGen3DFragment1 = (LockGen3DWindowFragment) fragment;
                // This branch repeats the same handling for the window fragment and its own
                // binding type.
                if (state1.a.equals("modelpack")) {
                    switch (state1.b) {
                        case AssetPackStatus.PENDING:
                        case AssetPackStatus.DOWNLOADING:
                            if (state1.e > 0) {
                                int progress = (int) (state1.d * 100 / state1.e);
                                lockGen3DFragment1.binding.downloadProgress.setProgress(progress);
                            }
                            break;
                        case AssetPackStatus.COMPLETED:
                            // 下载完成，停止监听
                            AppMessages.showSuccess(lockGen3DFragment1.binding.rootView, "Download success");
                            lockGen3DFragment1.ensureModels();
                            if (lockGen3DFragment1.modelCallback != null) {
                                ((ModelManager) lockGen3DFragment1.modelManager).unregisterListener(lockGen3DFragment1.modelCallback);
                                lockGen3DFragment1.modelCallback = null;
                            }


                            break;
                        case AssetPackStatus.FAILED:
                            if (lockGen3DFragment1.isAdded()) {
                                FragmentLock3dWindowBinding bn = lockGen3DFragment1.binding;
                                if (bn != null)
                                    AppMessages.showError(bn.rootView, "Download failed: " + state1.c);
                            }

                            lockGen3DFragment1.resetLoading();
                            ModelDownloadListener failureCallback = lockGen3DFragment1.modelCallback;
                            if (failureCallback != null) {
                                ((ModelManager) lockGen3DFragment1.modelManager).unregisterListener(failureCallback);
                                lockGen3DFragment1.modelCallback = null;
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
