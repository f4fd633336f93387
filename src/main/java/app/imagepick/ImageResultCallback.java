/*
 * Handles two kinds of activity result for an image-effect fragment, chosen by mode. With a
 * non-zero mode it receives a picked image Uri and checks its MIME type through the content
 * resolver. If the type is accepted, it starts a crop screen that writes into the fragment's
 * targetPath file. With mode 0 it receives the crop screen's ActivityResult and, on success, shows
 * a loading dialog and hands further work to a new background thread. Each rejection or failure
 * reaches the user as a fragment info or warning message.
 */
package app.imagepick;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.fragment.GenEffectBaseFragment;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;
import com.selvivex.belteza.utils.bean.MediaBean;
import com.yalantis.ucrop.UCrop;

import app.constants.ImageUtils;
import app.belteza.listeners.BackgroundTask2;

import java.io.File;
import java.util.Objects;

public final class ImageResultCallback implements ActivityResultCallback {
    public final int mode;
    public final GenEffectBaseFragment fragment;

    public ImageResultCallback(GenEffectBaseFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                GenEffectBaseFragment genEffectBaseFragment = this.fragment;
                final ActivityResult activityResult = (ActivityResult) obj;
                // Result codes other than success or the crop error, and results without data, are
                // ignored with no message.
                int resultCode = activityResult.getResultCode();
                Intent data = activityResult.getData();
                // -1: RESULT_OK, 96: UCrop.RESULT_ERROR
                if (resultCode == -1 && data != null) {
                    try {
                        Uri output = UCrop.getOutput(data);
                        // A success result with no output Uri is reported as a failure instead of
                        // being processed.
                        if (output != null) {
                            output.toString();
                            new MediaBean(output);
                            Object pickCallback = genEffectBaseFragment.pickCallback;
                            // The dialog is created and the thread started while holding the
                            // HomeBaseEffect class lock, so they cannot interleave with other code
                            // locking that class.
                            synchronized (HomeBaseEffect.class) {
                                // The loading dialog is created first and is passed to the worker
                                // thread along with the pick callback.
                                EffectDialog2 loading = genEffectBaseFragment.getHostActivity().showLoading("Processing Images");
                                // The worker gets the fragment, its pickCallback, the dialog and
                                // the task code 14.
                                new Thread(new BackgroundTask2(genEffectBaseFragment, pickCallback, loading, 14)).start();
                            }
                        } else {
                            genEffectBaseFragment.showInfoMessage("Failed to get cropped image");
                        }
                    } catch (Exception e) {
                        // Any exception from reading the output or starting the worker is shown as
                        // a crop failure with the exception's message.
                        genEffectBaseFragment.showInfoMessage("Crop failed: " + e.getMessage());
                    }
                } else if (resultCode == 96 && data != null) {
                    // When the result carries no throwable, the message ends in "Unknown error".
                    Throwable error = UCrop.getError(data);
                    genEffectBaseFragment.showInfoMessage("Crop error: " + (error != null ? error.getMessage() : "Unknown error"));
                }
                return;
            default:
                Uri uri = (Uri) obj;
                GenEffectBaseFragment genEffectBaseFragment2 = this.fragment;
                // A null Uri ends the callback with no message.
                if (uri != null) {
                    uri.toString();
                    try {
                        // Without an attached activity or a content resolver the pick is dropped
                        // silently, because the MIME type cannot be read.
                        if (genEffectBaseFragment2.getActivity() == null || genEffectBaseFragment2.getActivity().getContentResolver() == null) {
                            return;
                        }
                        String type = genEffectBaseFragment2.getActivity().getContentResolver().getType(uri);
                        Objects.toString(uri);
                        // The checks run in order: unknown type, then any non-image type, then
                        // GIF. For example, image/png passes all three, while image/gif fails only
                        // the last.
                        if (type == null) {
                            genEffectBaseFragment2.showWarningMessage("Invalid image format");
                            return;
                        } else if (!type.startsWith("image/")) {
                            genEffectBaseFragment2.showWarningMessage("Not support images");
                            return;
                        } else if (type.equals("image/gif")) {
                            genEffectBaseFragment2.showWarningMessage("GIF images are not supported");
                            return;
                        }
                    } catch (Exception e2) {
                        // Any exception from the type lookup rejects the image and stops before
                        // the crop.
                        genEffectBaseFragment2.showWarningMessage("Failed to validate image");
                        return;
                    }
                    // The cropped image is written to the fragment's targetPath file.
                    Uri fromFile = Uri.fromFile(new File(genEffectBaseFragment2.targetPath));
                    UCrop.Options options = new UCrop.Options();
                    // Quality 90 sets the compression of the written crop file, and the toolbar
                    // takes the app theme colour.
                    options.setCompressionQuality(90);
                    options.setToolbarColor(App.instance.getResources().getColor(R.color.app_theme, null));
                    options.setStatusBarLight(true);
                    // The crop uses aspect ratio cropAspectRatio:1. Output is capped at the screen's
                    // smaller dimension in width and its larger dimension in height, e.g.
                    // 1080x2400 in either orientation.
                    UCrop.of(uri, fromFile).withAspectRatio(genEffectBaseFragment2.cropAspectRatio, 1.0f).withMaxResultSize(ImageUtils.getMinScreenDimension(App.instance), ImageUtils.getMaxScreenDimension(App.instance)).withOptions(options).start(genEffectBaseFragment2.getHostActivity(), genEffectBaseFragment2.startActivityLauncher);
                    return;
                }
                return;
        }
    }
}
