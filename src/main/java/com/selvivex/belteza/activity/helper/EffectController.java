/*
 * Coordinates the effect screen's wallpaper-item lists, renderer and settings sheet. Picked media
 * goes from processImages to MediaProcessTask on a background thread. importMedia turns image
 * entries into WallpaperItem2 records, writing a scaled JPEG, blurred previews and a palette for
 * each one. showPicGroup and showVideoGroup refill the shared currentItems list and mark one item
 * as chosen. They then queue an EffectActionRunnable on the renderer's surface and notify the
 * wallpaper service unless suppressRestart is set.
 */
package com.selvivex.belteza.activity.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.adapter.PicTypeAdapter;
import com.selvivex.belteza.adapter.local.LocalPicAdapter;
import com.selvivex.belteza.databinding.ActivityEffectBinding;
import com.selvivex.belteza.databinding.BottomSheetSettingsBaseBinding;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.selvivex.belteza.utils.bean.MediaBean;
import com.selvivex.belteza.utils.bean.PaletteColors;

import app.ad.util.AdUtils;
import app.util.CollectionUtils;
import app.util.color.ColorUtils;
import app.config4.AppStorage;
import app.logging.FileOps;
import app.image.ImageUtils;
import app.math.table.TrigTables;
import app.model.WallpaperItem2;
import app.model.PicType;
import app.model.WallpaperItem;
import messages.AppMessages;
import app.wallpaper.effects.WallpaperRenderer;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class EffectController {

    public EffectActivity         activity;
    public ActivityEffectBinding binding;
    public WallpaperRenderer      renderer;

    public LocalPicAdapter        localPicAdapter;
    /**
     * Shared list that showPicGroup and showVideoGroup clear and refill in place, after which
     * localPicAdapter is notified.
     */
    public List<WallpaperItem>    currentItems;
    public PicTypeAdapter         picTypeAdapter;
    public List<PicType>          typeList  ;
    public String                 currentTypeId;
    public ItemTouchHelper        touchHelper;

    /**
     * One-shot flag: when true, the next non-empty showPicGroup or showVideoGroup call skips
     * TWPWallpaperServicesR.notifySettingsChanged, then resets it to false.
     */
    public boolean suppressRestart = false;
    /**
     * Selects whether launchMediaPicker requests video-only or image-only media.
     */
    public boolean videoMode = false;
    public  boolean pendingFlag = false;
    public String  typeKey;
    /** Output file of the running uCrop request, read by EffectChoiceListener when it returns. */
    public String  cropPath;

    public ActivityResultLauncher<PickVisualMediaRequest> mediaLauncher;
    public ActivityResultLauncher<Intent>                 photoLauncher;

    /**
     * Returns the frame at time 0 of the video, or null if any step throws. The finally block
     * always attempts release, and failures there are swallowed so they cannot replace the
     * returned value.
     */
    public static Bitmap getVideoFrame(App context, Uri videoUri) {
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(context, videoUri);
            return retriever.getFrameAtTime(0);
        } catch (Exception e) {
            return null;
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e2) {
                    // release failures are ignored
                }
            }
        }
    }

    /**
     * Builds one WallpaperItem2 per accepted entry and skips the rest. Both target directories are
     * created first. Rejections are not reported per item; they are gathered into two flags and
     * shown once after the loop.
     */
    public final ArrayList<WallpaperItem2> importMedia(ArrayList<MediaBean> mediaBeanList,
            String dirImage, String dirCrop) {
        FileOps.mkdirs(dirImage);
        FileOps.mkdirs(dirCrop);
        boolean hasUnsupported = false;
        boolean hasTooLarge    = false;
        ArrayList<WallpaperItem2> wallpaperItemList = new ArrayList<>();

        for (MediaBean mediaBean : mediaBeanList) {
            String mimeType = mediaBean.getMimeType();
            // Only image MIME types pass, and GIF is excluded even though it is an image type. A
            // null MIME type counts as unsupported.
            if (mimeType == null || !mimeType.startsWith("image/")
                    || mimeType.equals("image/gif")) {
                hasUnsupported = true;
                continue;
            }
            float sizeMb = com.bumptech.glide.AppChecks.sizeInMb(mediaBean);
            // The threshold is strict, so a file of exactly 50.0 MB is still imported.
            if (sizeMb > 50.0f) {
                hasTooLarge = true;
                continue;
            }
            String fileName    = mediaBean.getFileName();
            // Both stored copies use the source file name, so two picks with the same name map to
            // the same paths in each directory.
            String dockWallCrop = dirCrop + File.separator + fileName;
            String dockWallPic  = dirImage + File.separator + fileName;
            String previewPath    = WallpaperItem.toBlurPath(dockWallCrop);
            String previewAltPath = WallpaperItem.toBlur2Path(dockWallCrop);
            WallpaperItem2 wallpaperItem = new WallpaperItem2(
                    dockWallPic, dockWallCrop,
                    previewPath,
                    previewAltPath, sizeMb);
            // Extract palette colours from the decoded bitmap.
            PaletteColors paletteColors = new PaletteColors();
            Context context = App.appContext;
            Uri uri = mediaBean.getUri();
            Bitmap decodedBitmap = null;
            Bitmap processedBitmap   = null;
            try {
                // Palette extraction, blurred previews and the crop JPEG all come from the bitmap
                // scaled by ImageUtils.scaleToScreen, not from the full-size decode.
                try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
                    // A missing stream or an undecodable file keeps the default palette.
                    if (inputStream != null) {
                        decodedBitmap = BitmapFactory.decodeStream(inputStream);
                        if (decodedBitmap != null) {
                            processedBitmap = ImageUtils.scaleToScreen(decodedBitmap);
                            paletteColors = ColorUtils.extractPalette(processedBitmap);
                            if (!TextUtils.isEmpty(previewPath)) {
                                ImageUtils.saveBlurredThumbnails(
                                        processedBitmap, previewPath,
                                        previewAltPath);
                            }
                            ImageUtils.saveJpeg(dockWallCrop, processedBitmap);
                        }
                    }
                }
            } catch (Exception queryFailedException) {
                // decoding failures keep the default palette
            } finally {
                // The scaled bitmap may be the same object as the decoded one. The identity check
                // keeps that shared object from being recycled twice.
                if (decodedBitmap != null) {
                    decodedBitmap.recycle();
                }
                if (processedBitmap != null && processedBitmap != decodedBitmap) {
                    processedBitmap.recycle();
                }
            }
            wallpaperItem.paletteColors = paletteColors;
            // The full-resolution copy is written even when decoding failed, so the item is still
            // added with the default palette.
            ImageUtils.copyUriToJpeg(App.appContext, mediaBean.getUri(), dockWallPic);
            wallpaperItemList.add(wallpaperItem);
        }

        if (hasUnsupported) {
            AppMessages.show(binding.rootView,
                    activity.getString(R.string.some_content_is_not_supported), -1);
        }
        if (hasTooLarge) {
            // Posted to the UI thread because importMedia runs on the processing thread; it passes
            // action code 3.
            activity.runOnUiThread(new EffectActionRunnable(this, 3));
        }
        return wallpaperItemList;
    }

    /**
     * Dismisses only a dialog that is showing while the activity is neither finishing nor
     * destroyed. Any exception from dismiss is swallowed.
     */
    public final void dismissDialog(EffectDialog2 effectDialog) {
        if (effectDialog != null && effectDialog.isShowing()
                && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                effectDialog.dismiss();
            } catch (IllegalArgumentException e) {
                // nothing to do
            } catch (Exception e2) {
                // ignored
            }
        }
    }

    /**
     * Holds the HomeBaseEffect class lock only while showing the dialog and starting the thread.
     * The import itself runs outside the lock. An empty or null list does nothing.
     */
    public final void processImages(ArrayList<MediaBean> pickedItems) {
        synchronized (HomeBaseEffect.class) {
            if (!CollectionUtils.isEmpty(pickedItems)) {
                if (activity == null) return;
                EffectDialog2 processingDialog =
                        activity.showLoading("Processing Images");
                // A one-element array starting at false, passed so MediaProcessTask holds a
                // mutable boolean alongside the dialog.
                boolean[] isActivityAlive = {false};
                new Thread(new MediaProcessTask(this, pickedItems, isActivityAlive,
                        processingDialog, 0)).start();
            }
        }
    }

    /**
     * Sets currentTypeId to the selected type as a side effect, then clears every chosen flag and
     * marks exactly one item when the list is non-empty.
     */
    public final List<WallpaperItem> loadPicGroup() {
        int pickIndex    = AppStorage.getIdCache().getInt("pic_choose_index", 0);
        List<WallpaperItem> items = WallpaperItem.loadGroup(currentTypeId = PicType.getSelectedType().typeId);
        if (CollectionUtils.isEmpty(items)) {
            items = new ArrayList<>();
        }
        for (WallpaperItem item : items) {
            item.chosen = false;
        }
        if (!items.isEmpty()) {
            // Wraps the stored index into range. For example, index 7 with 3 items gives 1. Index
            // -1 gives -1 % 3 = -1, which the correction turns into 2.
            int correctedIndex = pickIndex % items.size();
            if (correctedIndex < 0) correctedIndex += items.size();
            items.get(correctedIndex).chosen = true;
        }
        return items;
    }

    /**
     * Loads items for groupType but reads the selected index from the PicType matching
     * currentTypeId. The two should name the same group before this is called.
     */
    public final void showPicGroup(String groupType) {
        List<WallpaperItem> items = WallpaperItem.loadGroup(groupType);
        currentItems.clear();
        currentItems.addAll(items);
        localPicAdapter.notifyDataSetChanged();
        // The "g_online" group hides the settings row's linear layout; every other group shows it.
        boolean isOnlineGroup = "g_online".equals(groupType);
        binding.settingsSheet.contentLayout.linearLayout
                .setVisibility(isOnlineGroup ? View.GONE : View.VISIBLE);
        if (picTypeAdapter != null) {
            picTypeAdapter.notifyDataSetChanged();
        }
        // An empty group leaves suppressRestart unchanged and skips the renderer and notification
        // steps.
        if (!currentItems.isEmpty()) {
            for (WallpaperItem item : currentItems) {
                item.chosen = false;
            }
            int pickerIndex = 0;
            String targetTypeId = currentTypeId;
            Iterator<PicType> typeIterator = PicType.loadTypes().iterator();
            // Linear search over the stored types; if none matches, pickerIndex stays 0.
            while (true) {
                if (typeIterator.hasNext()) {
                    PicType picType = typeIterator.next();
                    if (picType.typeId.equals(targetTypeId)) {
                        pickerIndex = picType.selectedIndex;
                        break;
                    }
                } else {
                    break;
                }
            }
            // The index is passed to TrigTables.clampIndex together with the last valid position
            // before it is used to pick the chosen item.
            currentItems.get(TrigTables.clampIndex(pickerIndex, currentItems.size() - 1)).chosen = true;
            // Only queued when a renderer with an engine exists; action code 2 runs on the
            // surface's queue before the render request.
            if (renderer != null && renderer.engine != null) {
                renderer.mSurface.queueEvent(new EffectActionRunnable(this, 2));
                renderer.requestRender();
            }
            RxBus.getInstance().send(3);
            if (!suppressRestart) {
                TWPWallpaperServicesR.notifySettingsChanged(activity);
            }
            suppressRestart = false;
        }
    }

    /**
     * Replaces a null or empty currentItems with a new list before clearing it. This keeps the
     * following clear and addAll from failing on null.
     */
    public final void showVideoGroup() {
        if (CollectionUtils.isEmpty(currentItems)) {
            currentItems = new ArrayList<>();
        }
        currentItems.clear();
        List<WallpaperItem> items = WallpaperItem.loadGroup("v_g_0");
        if (CollectionUtils.isEmpty(items)) {
            items = new ArrayList<>();
        }
        currentItems.addAll(items);
        localPicAdapter.notifyDataSetChanged();
        if (!currentItems.isEmpty()) {
            for (WallpaperItem item : currentItems) {
                item.chosen = false;
            }
            // Uses its own stored key, separate from the picture index, and queues action code 0
            // instead of 2.
            int videoPickIndex = AppStorage.getIdCache().getInt("video_choose_index", 0);
            currentItems.get(TrigTables.clampIndex(videoPickIndex, currentItems.size() - 1)).chosen = true;
            if (renderer != null && renderer.engine != null) {
                renderer.mSurface.queueEvent(new EffectActionRunnable(this, 0));
                renderer.requestRender();
            }
            if (!suppressRestart) {
                TWPWallpaperServicesR.notifySettingsChanged(activity);
            }
            suppressRestart = false;
        }
    }

    /**
     * Shows a loading dialog, then queues action code 5 on the renderer's surface. It assumes
     * renderer is non-null once the activity is present.
     */
    public final void showSwitchingDialog() {
        if (activity == null) return;
        activity.showLoading("Switching...");
        renderer.mSurface.queueEvent(new EffectActionRunnable(this, 5));
        renderer.requestRender();
    }

    /**
     * Toggles two mutually exclusive sets of settings views by whether the current type is
     * "g_online". It also stores 1 or 0 under "auto_update_online" to match.
     */
    public final void updateOnlineSettings() {
        if (TextUtils.equals(currentTypeId, "g_online")) {
            BottomSheetSettingsBaseBinding settingsBinding = binding.settingsSheet.contentLayout;
            settingsBinding.contentLayout.setVisibility(View.GONE);
            binding.settingsSheet.contentLayout.rectButtonOne.setVisibility(View.GONE);
            binding.settingsSheet.contentLayout.textViewOne.setVisibility(View.GONE);
            binding.settingsSheet.contentLayout.titleText.setVisibility(View.VISIBLE);
            binding.settingsSheet.contentLayout.textViewEight.setVisibility(View.VISIBLE);
            binding.settingsSheet.contentLayout.textViewEight
                    .setText(App.appContext.getString(R.string.download_settings, 10, 1.0f));
            AppStorage.getIdCache().putInt("auto_update_online", 1);
        } else {
            BottomSheetSettingsBaseBinding settingsBinding2 = binding.settingsSheet.contentLayout;
            settingsBinding2.contentLayout.setVisibility(View.VISIBLE);
            binding.settingsSheet.contentLayout.rectButtonOne.setVisibility(View.VISIBLE);
            binding.settingsSheet.contentLayout.textViewOne.setVisibility(View.VISIBLE);
            binding.settingsSheet.contentLayout.titleText.setVisibility(View.GONE);
            binding.settingsSheet.contentLayout.textViewEight.setVisibility(View.GONE);
            AppStorage.getIdCache().putInt("auto_update_online", 0);
        }
    }

    /**
     * Builds a request for video or images from videoMode. The launch is skipped silently if
     * mediaLauncher has not been assigned.
     */
    public final void launchMediaPicker() {
        if (activity == null) return;
        PickVisualMediaRequest pickVisualMediaRequest = videoMode
                ? new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE)
                        .build()
                : new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build();
        if (mediaLauncher != null) {
            mediaLauncher.launch(pickVisualMediaRequest);
        }
    }
}
