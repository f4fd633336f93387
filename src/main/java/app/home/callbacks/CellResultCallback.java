/*
 * Handles two steps of replacing a cell image and the choice of switch animation. Mode 0 receives
 * a picked Uri, checks its MIME type, and starts a UCrop session that writes into the current
 * style's folder under the slot's file name. The other mode receives that activity result and
 * hands a successful crop to CellImageTask on a new thread, behind a loading dialog.
 * onOptionSelected records the chosen animation, saves the bean and queues a source switch on the
 * renderer's surface.
 */
package app.home.callbacks;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.fragment.home.HomeCellFragment;
import com.selvivex.belteza.utils.bean.MediaBean;
import com.yalantis.ucrop.UCrop;

import app.constants.ImageUtils;
import messages.AppMessages;
import options.DockOptionListener;

import java.io.File;

public final class CellResultCallback implements ActivityResultCallback, DockOptionListener {

    public final HomeCellFragment fragment;
    public final int mode;

    public CellResultCallback(HomeCellFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override public void onOptionSelected(int id) {
        // When the initialized flag is set, one selection is ignored and the flag is cleared, so
        // later selections are handled.
        if (fragment.initialized) {
            fragment.initialized = false;
            return;
        }
        if (id == R.id.cell_changeNone) {
            fragment.binding.switchAnimGroup.check(R.id.cell_changeNone);
            // switchAnim is written only when a renderer and engine exist; otherwise the bean is
            // saved with its previous value.
            if (fragment.getHostActivity().wallpaperRenderer != null && fragment.getHostActivity().wallpaperRenderer.engine != null)
                fragment.bean.switchAnim = 0;
            fragment.setPreviewVisible(true);
        } else if (id == R.id.cell_changeWipe) {
            fragment.binding.switchAnimGroup.check(R.id.cell_changeWipe);
            if (fragment.getHostActivity().wallpaperRenderer != null && fragment.getHostActivity().wallpaperRenderer.engine != null)
                fragment.bean.switchAnim = 1;
            fragment.setPreviewVisible(false);
        } else {
            // Any other id shows a snackbar and returns before the bean is saved or the source is
            // switched.
            AppMessages.showSnackbar(fragment.binding.rootView, fragment.getString(2131951773), -1);
            return;
        }
        HomeEffectCellBean.set(fragment.bean);
        fragment.getHostActivity().showLoading("Switching...");
        // The source switch is queued on the renderer surface instead of running on this thread,
        // and a render is requested afterwards.
        fragment.getHostActivity().wallpaperRenderer.mSurface.queueEvent(new CellRefreshTask(fragment, 1));
        fragment.getHostActivity().wallpaperRenderer.requestRender();
    }

    @Override public void onActivityResult(Object result) {
        switch (mode) {
            case 0: {
                Uri uri = (Uri) result;
                // A null Uri leaves the callback doing nothing.
                if (uri != null) {
                    String type = null;
                    try {
                        if (fragment.getActivity() == null) return;
                        ContentResolver cr = fragment.getActivity().getContentResolver();
                        if (cr == null) return;
                        // Rejects, in order, an unknown type, any type that is not an image, and
                        // GIF. An exception thrown during the check is reported as a validation
                        // failure instead of propagating.
                        type = cr.getType(uri);
                        if (type == null) {
                            fragment.showHint("Invalid image format");
                            return;
                        }
                        if (!type.startsWith("image/")) {
                            fragment.showHint("Not support images");
                            return;
                        }
                        if (type.equals("image/gif")) {
                            fragment.showHint("GIF images are not supported");
                            return;
                        }
                    } catch (Exception e) {
                        fragment.showHint("Failed to validate image");
                        return;
                    }
                    // The destination is the style folder plus the slot number and .png, the same
                    // path CellImageTask later stores; slot 2 writes 2.png there.
                    String fileName = fragment.selectedStylePath + File.separator + fragment.imageSlot + ".png";
                    File destFile = new File(fileName);
                    Uri destinationUri = Uri.fromFile(destFile);
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionQuality(90);
                    options.setToolbarColor(App.instance.getResources().getColor(2131099789, null));
                    options.setStatusBarLight(true);
                    // The crop uses an aspect ratio of imageScale to 1. Output is capped at the
                    // screen's smaller dimension in width and its larger dimension in height, and
                    // the result returns through settingsLauncher.
                    UCrop.of(uri, destinationUri)
                            .withAspectRatio(fragment.imageScale, 1f)
                            .withMaxResultSize(ImageUtils.getMinScreenDimension(App.instance), ImageUtils.getMaxScreenDimension(App.instance))
                            .withOptions(options)
                            .start(fragment.getHostActivity(), fragment.settingsLauncher);
                }
                break;
            }
            default: {
                ActivityResult ar = (ActivityResult) result;
                int resultcode = ar.getResultCode();
                Intent resultData = ar.getData();
                // Only RESULT_OK with data goes on to processing. UCrop errors are reported below,
                // and any other code, such as a cancelled crop, is ignored.
                if (resultcode == Activity.RESULT_OK && resultData != null) {
                    try {
                        Uri uri = UCrop.getOutput(resultData);
                        if (uri != null) {
                            new MediaBean(uri);
                            EffectDialog2 progressDialog = fragment.getHostActivity().showLoading("Processing Images");
                            // The file work runs off the UI thread, and CellImageTask dismisses
                            // this dialog when it posts back.
                            new Thread(new CellImageTask(fragment, progressDialog, 1)).start();
                        } else {
                            fragment.showError("Failed to get cropped image");
                        }
                    } catch (Exception e) {
                        fragment.showError("Crop failed: " + e.getMessage());
                    }
                } else if (resultcode == UCrop.RESULT_ERROR && resultData != null) {
                    Throwable cropError = UCrop.getError(resultData);
                    fragment.showError("Crop error: " + (cropError != null ? cropError.getMessage() : "Unknown error"));
                }
                break;
            }
        }
    }
}
