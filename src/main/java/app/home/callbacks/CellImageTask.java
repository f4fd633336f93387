/*
 * Finishes an image that was cropped into the current style's folder. With mode 1 it runs on a
 * worker thread: it records the file path in the style's image list, saves the cell bean, then
 * posts itself with mode 0 to the UI thread. Mode 0 dismisses the progress dialog, reloads the
 * previews and refreshes the wallpaper, and half a second later applies the cell settings to the
 * effect. If the work fails, a task built from the dialog is posted to the UI thread and the error
 * message is shown.
 */
package app.home.callbacks;

import android.app.Activity;
import android.os.Handler;

import com.selvivex.belteza.bean.home.HomeEffectCellBean;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.fragment.home.HomeCellFragment;

import messages.AppMessages;

import java.io.File;
import java.util.Objects;

public final class CellImageTask implements Runnable {

    public final HomeCellFragment fragment;
    public final EffectDialog2 progressDialog;
    public final int mode;

    public CellImageTask(HomeCellFragment fragment, EffectDialog2 progressDialog, int mode) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
        this.mode = mode;
    }

    @Override public void run() {
        switch (mode) {
            case 0: {
                progressDialog.dismiss();
                fragment.loadImagePreviews();
                // This Handler is created while running on the UI thread, so the delayed
                // CellRefreshTask also runs there, 500 ms later.
                new Handler().postDelayed(new CellRefreshTask(fragment, 0), 500);
                fragment.refreshWallpaper();
                break;
            }
            default: {
                EffectDialog2 dialog = progressDialog;
                HomeCellFragment frag = fragment;
                try {
                    // This is the same path the crop step wrote to, so the list entry points at
                    // the new file.
                    String destinationPath = frag.selectedStylePath + File.separator + frag.imageSlot + ".png";
                    // An existing slot is replaced and a missing one is appended. With 2 paths,
                    // slot 1 overwrites index 1, while slot 3 is appended at index 2.
                    if (frag.selectedStyle.imagePaths.size() > frag.imageSlot) {
                        frag.selectedStyle.imagePaths.set(frag.imageSlot, destinationPath);
                    } else {
                        frag.selectedStyle.imagePaths.add(destinationPath);
                    }
                    HomeEffectCellBean.set(frag.bean);
                    frag.getHostActivity().runOnUiThread(new CellImageTask(frag, dialog, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                    Activity activity = frag.getActivity();
                    Objects.requireNonNull(dialog);
                    activity.runOnUiThread(new com.hjq.http.RendererTask(dialog, 8));
                    AppMessages.showError(frag.getHostActivity(), e.getMessage());
                }
                break;
            }
        }
    }
}
