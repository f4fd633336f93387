/*
 * Builds the dock image screen, where a picked image is shown and applied. onCreate registers a
 * visual-media picker launcher and onCreateView registers an activity-result launcher, and both
 * send results to ActivityResultHandler with different indexes. onCreateView also loads the
 * DockImageBean for the "position" argument, shows its cropped image through Glide, and queues a
 * render task when the wallpaper engine is live. createMediaItem validates picked media, extracts
 * a palette and copies the image to the crop path.
 */
package com.selvivex.belteza.fragment.dock;

import app.belteza.listeners.DockImageClickListener;
import app.belteza.listeners.DockImageTarget;
import app.belteza.listeners.DockImageTask2;
import app.belteza.listeners.ActivityResultHandler;
import app.image.ImageUtils;
import app.model.WallpaperItem2;

import messages.AppMessages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.dock.DockImageBean;
import com.selvivex.belteza.bean.dock.DockPosBean;
import com.selvivex.belteza.databinding.FragmentDockImageBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.utils.bean.MediaBean;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class DockImageFragment extends EffectBaseFragment {
    public int position;
    public DockImageBean bean;
    /**
     * Registered in onCreateView and unregistered in onDestroyView.
     */
    public ActivityResultLauncher startActivityLauncher;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it stays registered across view
     * recreation.
     */
    public ActivityResultLauncher pickMediaLauncher;
    public FragmentDockImageBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558505, container, false);
        // Look up the layout's required views; a missing one fails with its resource name
        int id;
        // id is updated before each lookup, so a break leaves it naming the missing view.
        missingId:
        {
            id = 2131362154;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }
            id = 2131362358;
            RectButton rectButton = ViewBindings.findChildViewById(view, id);
            if (rectButton == null) {
                break missingId;
            }
            binding = new FragmentDockImageBinding(imageView, (LinearLayoutCompat) view, rectButton);
            // Results come back to ActivityResultHandler with index 0; the picker launcher from
            // onCreate uses index 1.
            startActivityLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultHandler(this, 0)
            );
            binding.previewImage.setOnClickListener(new DockImageClickListener(this, 0));

            Bundle bundle = getArguments();//获取值
            if (bundle != null) {
                position = bundle.getInt("position", 0);
            }

            // The bean must be loaded before loadCropPreview, which reads bean.cropPath.
            bean = DockImageBean.get(position);
            // View.post runs the task later on the UI thread rather than during this method.
            binding.previewImage.post(new DockImageTask2(this, 2));
            loadCropPreview();

            // 应用效果到壁纸
            if (getHostActivity().wallpaperRenderer != null && getHostActivity().wallpaperRenderer.engine != null) {
                TWPBaseRender render = getHostActivity().wallpaperRenderer.engine.renderer;
                getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new DockImageTask2(this, 3));
                getHostActivity().wallpaperRenderer.requestRender();
            }
            // The select button uses the same click listener class as the preview, with index 1
            // instead of 0.
            binding.selectButton.setOnClickListener(new DockImageClickListener(this, 1));
            return binding.rootView;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    public final void loadCropPreview() {
        // Disk caching is off, so a new file written to the same cropPath is not served from
        // Glide's disk cache; the image goes to DockImageTarget with index 1 rather than straight
        // into an ImageView.
        Glide.with(App.context).load(bean.cropPath)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into(new DockImageTarget(this, 1));
    }

    /**
     * The activity launcher is unregistered when the view goes away and the media picker launcher
     * when the fragment is destroyed; the null checks cover a launcher that was never registered.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // 注销ActivityResultLauncher
        if (startActivityLauncher != null) {
            startActivityLauncher.unregister();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (pickMediaLauncher != null) {
            pickMediaLauncher.unregister();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickMediaLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new ActivityResultHandler(this, 1)
        );


    }

    /**
     * Returns null after showing a message when the media is not a still image or mediaSize is
     * above 50, so callers must check for null.
     */
    public final WallpaperItem2 createMediaItem(MediaBean mediaBean, String cropPath, String previewPath) {
        String mimeType = mediaBean.getMimeType();
        // A null MIME type, a non-image type and GIF are each rejected before the size check.
        if ((mimeType == null || !mimeType.startsWith("image/")) || mimeType.equals("image/gif")) {
            AppMessages.show(binding.rootView, getString(2131952072), -1);
            return null;
        }
        float mediaSize = com.bumptech.glide.AppChecks.sizeInMb(mediaBean);
        // The limit is strict: a mediaSize of exactly 50 is accepted.
        if (mediaSize > 50.0f) {
            AppMessages.show(binding.rootView, getString(2131951892), -1);
            return null;
        }
        WallpaperItem2 item = new WallpaperItem2(cropPath, previewPath, "", "", mediaSize);

        DockPosBean posBean = DockPosBean.get(0);
        // The aspect ratio is width over the top-to-bottom span of dock position 0, for example
        // 600 / (250 - 50) = 3; without a position bean it falls back to 3.5.
        float mAspectRatio = posBean != null ? posBean.width / (posBean.topPosition - posBean.bottomPosition) : 3.5f;

        // Palette colours are taken from the source URI before the JPEG copy is written to
        // cropPath.
        item.paletteColors = ImageUtils.extractPaletteFromUri(App.context, mediaBean.getUri(),
                previewPath, mAspectRatio, app.constants.ImageUtils.getMinScreenDimension(App.context));
        ImageUtils.copyUriToJpeg(App.context, mediaBean.getUri(), cropPath);
        return item;
    }


}
