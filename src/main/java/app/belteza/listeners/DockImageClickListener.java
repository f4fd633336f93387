/*
 * Handles the two buttons of the dock image screen. Mode 0 starts a UCrop session that crops the
 * already picked original into the bean's crop path, using an aspect ratio and size limit derived
 * from the stored dock position. Any other mode opens the photo picker limited to images. Both
 * hand off through activity result launchers kept on the fragment.
 */
package app.belteza.listeners;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.fragment.dock.DockImageFragment;
import com.yalantis.ucrop.UCrop;

import app.constants.ImageUtils;

import java.io.File;

public final class DockImageClickListener implements View.OnClickListener {
    public final int mode;
    public final DockImageFragment fragment;

    public DockImageClickListener(DockImageFragment dockImageFragment, int i) {
        this.mode = i;
        this.fragment = dockImageFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DockImageFragment dockImageFragment = this.fragment;
                // Cropping needs an original image; with an empty or null path the click does
                // nothing.
                if (!TextUtils.isEmpty(dockImageFragment.bean.originPath)) {
                    Uri sourceUri = Uri.fromFile(new File(dockImageFragment.bean.originPath));
                    Uri cropUri = Uri.fromFile(new File(dockImageFragment.bean.cropPath));
                    // Defaults for when no dock position is stored: width is the shorter screen
                    // side and height is a third of it.
                    int maxWidth = ImageUtils.getMinScreenDimension(App.appContext);
                    int maxHeight = ImageUtils.getMinScreenDimension(App.appContext) / 3;
                    DockPosBean dockPosBean = DockPosBean.get(0);
                    float aspectRatio = 3.5f;
                    if (dockPosBean != null) {
                        float width = dockPosBean.width;
                        // The ratio is dock width over its height (top minus bottom); width 0.9,
                        // top 0.3 and bottom 0.1 give 4.5.
                        aspectRatio = width / (dockPosBean.topPosition - dockPosBean.bottomPosition);
                        // Width is scaled first and height is derived from it, so with a 1080
                        // side: 1080*0.9 = 972 and 972/4.5 = 216.
                        maxWidth = (int) (maxWidth * width);
                        maxHeight = (int) (maxWidth / aspectRatio);
                    }
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionQuality(100);
                    options.setHideBottomControls(false);
                    // Free-style crop is off so the crop stays on the fixed dock ratio.
                    options.setFreeStyleCropEnabled(false);
                    Intent intent = UCrop.of(sourceUri, cropUri).withOptions(options).withAspectRatio(aspectRatio, 1.0f).withMaxResultSize(maxWidth, maxHeight).getIntent(dockImageFragment.getHostActivity());
                    dockImageFragment.startActivityLauncher.launch(intent);
                    return;
                }
                return;
            default:
                DockImageFragment dockImageFragment2 = this.fragment;
                dockImageFragment2.getClass();
                PickVisualMediaRequest build = new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
                ActivityResultLauncher activityResultLauncher = dockImageFragment2.pickMediaLauncher;
                // Without a registered launcher the click is ignored.
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(build);
                    return;
                }
                return;
        }
    }
}
