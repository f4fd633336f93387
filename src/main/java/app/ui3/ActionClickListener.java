/*
 * Handles a click whose action code picks both the work done and the type of the target. Code 1
 * loads a stored picture path into a LauncherPicView, passes the image to its effect controller
 * and scrolls the view to its end position. Code 2 saves the unlock dialog's result code and then
 * closes the dialog. Every other code only closes the dialog.
 */
package app.ui3;

import app.config4.AppStorage;

import android.app.Dialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.selvivex.belteza.activity.helper.EffectController;
import com.selvivex.belteza.dialog.UnlockResultDialog;
import com.selvivex.belteza.utils.bean.MediaBean;
import com.selvivex.belteza.widget.LauncherPicView;

import app.image.ImageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Click listener for the launcher-picture demo (1) and the unlock-result dialog buttons (2, 3).
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Typed loosely and cast in onClick, so a target of the wrong type fails with a
     * ClassCastException when clicked.
     */
    public final KeyEvent.Callback target;

    public ActionClickListener(final KeyEvent.Callback target, final int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // The action selects both the behaviour and the target's type: 1 expects a
        // LauncherPicView, and 2 and above an UnlockResultDialog.
        switch (this.action) {
            // Action 0 was the Alipay H5 pay page's back/refresh buttons (WebViewHolder,
            // WebContainer), which no code of the project selects; cut.
            case 1: {
                // Reads the saved path, defaulting to the empty string when none is stored.
                String currentImagePath = AppStorage.getIdCache().getString("one_pic_path", "");
                final LauncherPicView scrollPic = (LauncherPicView) this.target;
                scrollPic.picPath = currentImagePath;
                // The image is handed on only when a path exists. The scroll below runs either
                // way.
                if (!TextUtils.isEmpty(scrollPic.picPath)) {
                    // The MD5 hex of the path is the file name, so the same path always gives the
                    // same name.
                    String fileNameOne = ImageUtils.md5Hex(scrollPic.picPath);
                    Uri uriOne = Uri.fromFile(new File(scrollPic.picPath));
                    ArrayList<MediaBean> listOne = new ArrayList<>();
                    MediaBean mediaBean = new MediaBean(uriOne);
                    mediaBean.setMimeType("image" + "/");
                    mediaBean.setFileName(fileNameOne);
                    listOne.add(mediaBean);
                    EffectController effectControllerOne = scrollPic.host.effectController;
                    // With no controller the image is skipped, but the stored pick index is still
                    // reset to 0.
                    if (effectControllerOne != null)
                        effectControllerOne.processImages(listOne);
                    AppStorage.getIdCache().putInt("pic_choose_index", 0);
                }
                final int scrollY = scrollPic.getScrollY();
                // Scrolls by the remaining distance, e.g. a scrollY of 120 and an endScrollY of 0
                // give a dy of -120 over scrollDuration.
                scrollPic.scroller.startScroll(0, scrollY, 0, scrollPic.endScrollY - scrollY, scrollPic.scrollDuration);
                scrollPic.scrollState = 2;
                scrollPic.invalidate();
                return;
            }
            case 2: {
                final UnlockResultDialog success = (UnlockResultDialog) this.target;
                // getClass() dereferences the target, so a null target fails here before anything
                // is stored.
                success.getClass();
                // The result code is written before cancel(), so it is saved even if cancelling
                // triggers other listeners.
                AppStorage.getIdCache().putInt("notify_version_key", success.resultCode);
                success.cancel();
                return;
            }
            // Code 0, code 3 and any other unmatched code all land here, which cancels the dialog
            // without storing anything.
            default: {
                final Dialog dialog = (UnlockResultDialog) this.target;
                dialog.getClass();
                dialog.cancel();
                return;
            }
        }
    }
}
