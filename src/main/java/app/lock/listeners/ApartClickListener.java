/*
 * Handles clicks on LockApartFragment's image buttons by mode: mode 0 re-crops the current source
 * image with UCrop, and any other mode opens a picture picker. The crop intent is launched through
 * the fragment's launcher, and the picker is bound to an ApartResultCallback for the same
 * fragment. Both paths work from the image paths held in the fragment's bean.
 */
package app.lock.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.selvivex.belteza.App;
import com.selvivex.belteza.dialog.PicPickerDialog;
import com.selvivex.belteza.fragment.lock.LockApartFragment;
import com.yalantis.ucrop.UCrop;

import app.constants.ImageUtils;

import java.io.File;

public final class ApartClickListener implements View.OnClickListener {
    public final int mode;
    public final LockApartFragment fragment;

    public ApartClickListener(LockApartFragment lockApartFragment, int i) {
        this.mode = i;
        this.fragment = lockApartFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        LockApartFragment lockApartFragment = this.fragment;
        switch (i) {
            case 0:
                // Nothing happens when no source image has been picked yet, since there is no file
                // to crop.
                if (!TextUtils.isEmpty(lockApartFragment.bean.originPath)) {
                    Uri fromFile = Uri.fromFile(new File(lockApartFragment.bean.originPath));
                    Uri fromFile2 = Uri.fromFile(new File(lockApartFragment.bean.cropPath));
                    // The crop reads originPath and writes to cropPath at quality 90, with the
                    // frame fixed at the default aspect ratio to 1 and the output capped at the
                    // smaller and larger screen dimensions.
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionQuality(90);
                    options.setToolbarColor(lockApartFragment.getResources().getColor(2131099789, null));
                    options.setStatusBarLight(true);
                    Intent intent = UCrop.of(fromFile, fromFile2).withAspectRatio(ImageUtils.getDefaultAspectRatio(), 1.0F).withMaxResultSize(ImageUtils.getMinScreenDimension(App.appContext), ImageUtils.getMaxScreenDimension(App.appContext)).withOptions(options).getIntent(lockApartFragment.getHostActivity());
                    lockApartFragment.launcher.launch(intent);
                }
                return;
            default:
                // Any mode other than 0 lands here, so a new picker dialog is built on each click
                // and tied to the same fragment.
                PicPickerDialog picPickerDialog = new PicPickerDialog(lockApartFragment.getHostActivity());
                picPickerDialog.pickCallback = new ApartResultCallback(lockApartFragment);
                picPickerDialog.show();
                return;
        }
    }
}
