/*
 * Holds the state of the online-picture preview sheet and switches its loading, error and retry
 * views. The fields are public and filled in from outside, and ImportClickListener reads file,
 * url, items, adapter, picker and controller from them. resetProgress shows the loading view with
 * an empty progress bar before a download. loadPreview hides the loading view, shows the error and
 * retry views, then asks Glide to draw the given file into the preview image.
 */
package com.selvivex.belteza.activity.helper;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.adapter.local.LocalPicAdapter;
import com.selvivex.belteza.databinding.ActivityEffectBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;
import java.util.List;

import app.model.RemoteWallpaper;
import transition.FadeTransition;
import app.wallpaper.effects.WallpaperRenderer;

public final class EffectPreview {
    public EffectActivity activity;
    public BottomSheetBehavior sheetBehavior;
    public ActivityEffectBinding binding;
    public FadeTransition loader;
    public RemoteWallpaper picker;
    public LocalPicAdapter adapter;
    public List items;
    public WallpaperRenderer controller;
    public DownloadSheetCallback sheetCallback;
    public ColorDrawable placeholder;
    public File file;
    public String url;

    public final void loadPreview(File file) {
        // The placeholder colour serves as placeholder, error drawable and fallback image.
        ColorDrawable placeholder = this.placeholder;
        binding.onlinePicViewSheet.loadingView.setVisibility(View.GONE);
        binding.onlinePicViewSheet.errorView.setVisibility(View.VISIBLE);
        binding.onlinePicViewSheet.retryView.setVisibility(View.VISIBLE);

        try {
            EffectActivity ctx = this.activity;
            com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(ctx)
                    .as(Drawable.class).load(file).placeholder(placeholder).error(placeholder);
            // Sets a 30000 ms (30 s) timeout on the request.
            request = request.timeout(30000);
            // The FadeTransition is applied as a transformation only when one has been set.
            if (loader != null) {
                request = request.transform(loader);
            }
            request.transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(binding.onlinePicViewSheet.previewImage);
        } catch (Exception e) {
            // If building or starting the request throws, the preview shows the placeholder colour
            // rather than older content.
            binding.onlinePicViewSheet.previewImage.setImageDrawable(placeholder);
        }
    }

    /**
     * Called before a download starts: progress goes back to 0, the loading view is shown, and the
     * error and retry views are hidden, the reverse of loadPreview's visibility changes.
     */
    public final void resetProgress() {
        binding.onlinePicViewSheet.progressBar.setProgress(0);
        binding.onlinePicViewSheet.loadingView.setVisibility(View.VISIBLE);
        binding.onlinePicViewSheet.errorView.setVisibility(View.GONE);
        binding.onlinePicViewSheet.retryView.setVisibility(View.GONE);
    }
}
