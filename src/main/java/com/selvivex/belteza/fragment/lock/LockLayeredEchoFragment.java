/*
 * Settings screen for the layered echo lock effect. It loads the bean from
 * LockLayeredEchoBean.get(), copies its blur, saturation, media mode, effect size and image count
 * into the controls, and writes each control change straight back into that bean. A tap on a
 * thumbnail calls launchMediaPicker, which saves the slot, output paths and callback in fields and
 * then opens the system photo picker. onMediaPicked later reads those fields on a worker thread to
 * copy, crop and ASTC-encode the file, then calls back on the main thread. The picture callbacks
 * store the paths in the bean and use postRenderEvent to push the new texture to the host's
 * wallpaper renderer.
 */
package com.selvivex.belteza.fragment.lock;

import callback.MediaPickCallback;

import app.constants.ImageUtils;

import app.helper.AppHelper;



import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.lock.LockLayeredEchoBean;
import com.selvivex.belteza.databinding.FragmentLockLayeredEchoBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.ntv.ASTCEncoder;
import com.selvivex.belteza.utils.bean.MediaBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LockLayeredEchoFragment extends EffectBaseFragment {
    /**
     * Set by launchMediaPicker. When true, onMediaPicked only copies the file and passes the copy
     * back as both origin and crop path, with no crop or ASTC step.
     */
    public boolean videoOnly = false;

    /**
     * Slot of the pending pick: 0 to 4 for the five pictures, -1 for the video and before any
     * pick.
     */
    public int pickIndex = -1;
    public LockLayeredEchoBean bean;
    public FragmentLockLayeredEchoBinding binding;

    public ActivityResultLauncher<PickVisualMediaRequest> mediaPickerLauncher;
    /**
     * Path for the raw copy of the picked file, and the origin path given to the callback.
     */
    public String pickOutputPath;
    /**
     * Despite its name, this holds the crop path: prepareImageCrop writes its crop here and
     * writeAstcFile encodes from it.
     */
    public String pickTag;

    /**
     * Only one pick can be pending. A second launch before the result arrives overwrites these
     * fields, so the result is handled with the latest values.
     */
    public MediaPickCallback pickCallback;

    public boolean showBlurBar = true;
    public boolean showEffectToggles = true;
    public boolean showPreviewButtons = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment is started. A cancelled pick delivers a null Uri to onMediaPicked.
        mediaPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                this::onMediaPicked
        );
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLockLayeredEchoBinding.inflate(inflater, container, false);

        bean = LockLayeredEchoBean.get();

        // Blur maps to bar progress at 20 steps per unit, so blur 1.5 gives progress 30. The cast
        // truncates: 1.57 gives 31.4, stored as 31, which reads back as 1.55. The listener is
        // attached only after this call, so this setProgress does not write back.
        binding.blurBar.setProgress((int) (bean.blur * 20));

        // Saturation maps at 100 steps per unit: 0.75 gives progress 75.
        binding.saturateBar.setProgress((int) (bean.saturate * 100));

        binding.blurBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for every progress change, including changes made from code, because
                // fromUser is not checked.
                bean.blur = (float) (progress/20.0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        binding.saturateBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                bean.saturate = (float) (progress/100.0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });


        // Applies the same section split as the mediaTypeGroup listener below. Here btn_fill means
        // video and btn_crop means images. The check runs before that listener is attached, so it
        // does not fire it.
        if (bean.isVideo){
            binding.mediaTypeGroup.check(R.id.btn_fill);

            binding.imagesLayout.setVisibility(View.GONE);
            binding.imageCountLayout.setVisibility(View.GONE);

            binding.videoLayout.setVisibility(View.VISIBLE);
            binding.effectLayout.setVisibility(View.GONE);
        }else {
            binding.mediaTypeGroup.check(R.id.btn_crop);

            binding.imagesLayout.setVisibility(View.VISIBLE);
            binding.imageCountLayout.setVisibility(View.VISIBLE);

            binding.videoLayout.setVisibility(View.GONE);
            binding.effectLayout.setVisibility(View.VISIBLE);
        }

        loadImageInto(binding.pic1Image, bean.pic1CropPath);
        loadImageInto(binding.pic2Image, bean.pic2CropPath);
        loadImageInto(binding.pic3Image, bean.pic3CropPath);
        loadImageInto(binding.pic4Image, bean.pic4CropPath);
        loadImageInto(binding.pic5Image, bean.pic5CropPath);

        // Checks the image-count button before its listener is attached, so this first sync does
        // not write imageCount back.
        updatePicViews();

        // A null or empty video path falls back to the bundled asset video for the thumbnail.
        if (bean.videoPath != null && !bean.videoPath.isEmpty()){
            loadImageInto(binding.videoImage, bean.videoPath);
        }else {
            Glide.with(App.instance).load(Uri.parse("file:///android_asset/video/xi.mp4")).diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().into(binding.videoImage);
        }

        // Values 0, 1 and 2 select small, middle and big. Any other value leaves the group
        // unchecked.
        switch (bean.swEffect){
            case 0:
                binding.effectGroup.check(R.id.btn_small_size);
                break;
            case 1:
                binding.effectGroup.check(R.id.btn_middle_size);
                break;
            case 2:
                binding.effectGroup.check(R.id.btn_big_size);
                break;
        }


        // Switches which sections are visible and records the mode in bean.isVideo.
        binding.mediaTypeGroup.setOnCheckedChangeListener((group, id) -> {
            if (id == R.id.btn_crop){
                bean.isVideo = false;
                binding.imagesLayout.setVisibility(View.VISIBLE);
                binding.imageCountLayout.setVisibility(View.VISIBLE);

                binding.videoLayout.setVisibility(View.GONE);
                binding.effectLayout.setVisibility(View.VISIBLE);

            }else if (id == R.id.btn_fill){
                bean.isVideo = true;

                binding.imagesLayout.setVisibility(View.GONE);
                binding.imageCountLayout.setVisibility(View.GONE);

                binding.videoLayout.setVisibility(View.VISIBLE);
                binding.effectLayout.setVisibility(View.GONE);
            }
        });

        // The reverse of the switch above: it maps the checked button back to 0, 1 or 2.
        binding.effectGroup.setOnCheckedChangeListener((group, id) -> {
            if (id == R.id.btn_small_size){
                bean.swEffect = 0;
            }else if (id == R.id.btn_middle_size){
                bean.swEffect = 1;
            }else if (id == R.id.btn_big_size){
                bean.swEffect = 2;
            }
        });

        // Only 3 and 5 are stored. updatePicViews calls check on the button that is already
        // checked, and RadioGroup ignores that, so this does not loop back here.
        binding.imageCountGroup.setOnCheckedChangeListener((group, id) -> {
            if (id == R.id.btn_pic_3){
                bean.imageCount = 3;
                updatePicViews();
            }else if (id == R.id.btn_pic_5){
                bean.imageCount = 5;
                updatePicViews();
            }
        });

        binding.pic1Image.setOnClickListener(view -> {

            // Each slot writes to fixed file names under the app's files directory, so picking
            // again for a slot overwrites that slot's earlier origin and crop files.
            launchMediaPicker(0, layerFilePath("layered_echo_pic1_origin"), layerFilePath("layered_echo_pic1_crop"), false, (uri, originPath, cropPath) -> {
                // The thumbnail shows the picked Uri itself, not the cropped file.
                loadImageInto(binding.pic1Image, uri.toString());

                setPicPaths(0, originPath, cropPath);
                // The renderer texture index equals the slot number, 0 to 4.
                postRenderEvent(0, cropPath);
            });
        });

        binding.pic2Image.setOnClickListener(view -> {
            launchMediaPicker(1, layerFilePath("layered_echo_pic2_origin"), layerFilePath("layered_echo_pic2_crop"), false, (uri, originPath, cropPath) -> {
                loadImageInto(binding.pic2Image, uri.toString());

                setPicPaths(1, originPath, cropPath);
                postRenderEvent(1, cropPath);
            });
        });

        binding.pic3Image.setOnClickListener(view -> {

            launchMediaPicker(2, layerFilePath("layered_echo_pic3_origin"), layerFilePath("layered_echo_pic3_crop"), false, (uri, originPath, cropPath) -> {
                loadImageInto(binding.pic3Image, uri.toString());

                setPicPaths(2, originPath, cropPath);
                postRenderEvent(2, cropPath);
            });
        });

        binding.pic4Image.setOnClickListener(view -> {

            launchMediaPicker(3, layerFilePath("layered_echo_pic4_origin"), layerFilePath("layered_echo_pic4_crop"), false, (uri, originPath, cropPath) -> {
                loadImageInto(binding.pic4Image, uri.toString());

                setPicPaths(3, originPath, cropPath);
                postRenderEvent(3, cropPath);
            });
        });

        binding.pic5Image.setOnClickListener(view -> {

            launchMediaPicker(4, layerFilePath("layered_echo_pic5_origin"), layerFilePath("layered_echo_pic5_crop"), false, (uri, originPath, cropPath) -> {
                loadImageInto(binding.pic5Image, uri.toString());

                setPicPaths(4, originPath, cropPath);
                postRenderEvent(4, cropPath);
            });
        });

        binding.videoImage.setOnClickListener(view -> {

            // The video slot uses index -1 and video-only mode. Its callback receives the copied
            // file path twice.
            launchMediaPicker(-1, layerFilePath("layered_echo_video_origin"), layerFilePath("layered_echo_video_crop"), true, (uri, originPath, cropPath) -> {
                loadImageInto(binding.videoImage, uri.toString());

                // Stores the content Uri string, not the path of the copied file.
                bean.videoPath = uri.toString();
            });
        });

        // Thumbnail sizing example: a 1080 px screen with paddings of 24 px per side and 8 px per
        // gap gives totalWidth 1080 - 48 = 1032 and itemWidth (1032 - 32) / 5 = 200 px.
        float screenRatio = ImageUtils.getDefaultAspectRatio();
        int screenWidth = ImageUtils.getScreenWidth(App.instance);

        int paddingPx = AppHelper.getDimenPixels(2131165335) * 2;
        int decorationPx = AppHelper.getDimenPixels(2131165561) * 4;
        int totalWidth = screenWidth - paddingPx;
        int itemWidth = (totalWidth - decorationPx) / 5;

        resizeThumbnailParent(binding.pic1Image, itemWidth, screenRatio);
        resizeThumbnailParent(binding.pic2Image, itemWidth, screenRatio);
        resizeThumbnailParent(binding.pic3Image, itemWidth, screenRatio);
        resizeThumbnailParent(binding.pic4Image, itemWidth, screenRatio);
        resizeThumbnailParent(binding.pic5Image, itemWidth, screenRatio);

        View videoCard = (View) binding.videoImage.getParent().getParent();
        // The video card divides totalWidth by 5 without taking out the gaps, so in the example it
        // is 206 px wide against 200 for the pictures. With a ratio of 0.5 its height is the
        // padding dimension plus 412.
        int videoWidth = totalWidth / 5;
        ViewGroup.LayoutParams videoParams = videoCard.getLayoutParams();
        if (videoParams != null) {
            videoParams.width = videoWidth;
            videoParams.height = AppHelper.getDimenPixels(2131165335) + (int) (videoWidth / screenRatio);
            videoCard.setLayoutParams(videoParams);
        }

        // Returns the view from attachToCategory under the key "LOCK_layered_echo", not
        // binding.rootView directly.
        return attachToCategory(binding.rootView, "LOCK_" + "layered_echo");
    }

    /**
     * A count of 3 shows only the middle slots pic2 to pic4. Any other count, 5 included, shows
     * all five.
     */
    public final void updatePicViews(){
        if (bean.imageCount == 3){
            binding.imageCountGroup.check(R.id.btn_pic_3);

            binding.pic1Layout.setVisibility(View.GONE);

            binding.pic2Layout.setVisibility(View.VISIBLE);
            binding.pic3Layout.setVisibility(View.VISIBLE);
            binding.pic4Layout.setVisibility(View.VISIBLE);

            binding.pic5Layout.setVisibility(View.GONE);
        }else {
            binding.imageCountGroup.check(R.id.btn_pic_5);

            binding.pic1Layout.setVisibility(View.VISIBLE);

            binding.pic2Layout.setVisibility(View.VISIBLE);
            binding.pic3Layout.setVisibility(View.VISIBLE);
            binding.pic4Layout.setVisibility(View.VISIBLE);

            binding.pic5Layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slot 0 to 4 maps to pic1 to pic5. Any other index changes nothing.
     */
    public final void setPicPaths(int pic, String originPath, String cropPath) {
        switch (pic) {
            case 0 -> {
                bean.pic1OriginPath = originPath;
                bean.pic1CropPath = cropPath;
            }
            case 1 -> {
                bean.pic2OriginPath = originPath;
                bean.pic2CropPath = cropPath;
            }
            case 2 -> {
                bean.pic3OriginPath = originPath;
                bean.pic3CropPath = cropPath;
            }
            case 3 -> {
                bean.pic4OriginPath = originPath;
                bean.pic4CropPath = cropPath;
            }
            case 4 -> {
                bean.pic5OriginPath = originPath;
                bean.pic5CropPath = cropPath;
            }
        }
    }

    private static String layerFilePath(String name) {
        // Puts the named file in the app's internal files directory.
        return new File(App.instance.getFilesDir(), name).getPath();
    }

    // ── 选择图片 ────────────────────────────
    public final void launchMediaPicker(int index, String originPath, String cropPath, boolean isVideo, MediaPickCallback callback) {
        // These values are stored before launching because the result arrives later in
        // onMediaPicked, which reads them. If the launcher is null, the fields are still
        // overwritten but no picker opens.
        pickIndex      = index;
        pickOutputPath = originPath;
        pickTag        = cropPath;
        videoOnly      = isVideo;
        pickCallback   = callback;

        // Video mode allows only videos in the picker, otherwise only images.
        ActivityResultContracts.PickVisualMedia.VisualMediaType mediaType = isVideo
                ? ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE
                : ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE;

        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                .setMediaType(mediaType)
                .build();

        if (mediaPickerLauncher != null) {
            mediaPickerLauncher.launch(request);
        }
    }

    private void onMediaPicked(Uri uri) {
        // A null Uri means the user closed the picker without choosing, so no callback runs.
        if (uri == null) return;

        // The copy, crop and encode run off the UI thread; the callback and the toast go back to it.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
        try {
            copyUriToFile(uri, pickOutputPath);
            // Video branch: the raw copy is the only output, used as both the origin and the crop
            // path.
            if (videoOnly){
                main.post(() -> pickCallback.onPicked(uri, pickOutputPath, pickOutputPath));
            }else {
                // Image branch: the raw copy at pickOutputPath comes first. prepareImageCrop then
                // writes the crop to pickTag and also targets pickOutputPath for its JPEG origin.
                prepareImageCrop(MediaBean.buildImageMedia(uri), pickOutputPath, pickTag);

                // Must run after the crop exists, because it decodes the crop file from disk.
                writeAstcFile(pickTag);

                main.post(() -> pickCallback.onPicked(uri, pickOutputPath, pickTag));
            }
        } catch (Exception e) {
            // Any failure, including the type and size checks in prepareImageCrop, ends here as a
            // toast. The callback is skipped, so the bean and thumbnail stay as they were.
            main.post(() -> Toast.makeText(App.instance, e.getMessage(), Toast.LENGTH_SHORT).show());
        }
        }).start();
    }

    /**
     * Writes cropPath + ".astc". It returns without output if the native encoder is not loaded or
     * the crop file cannot be decoded.
     */
    public static void writeAstcFile(String cropPath) {
        if (!ASTCEncoder.loaded) {
            return;
        }

        Bitmap bmp = BitmapFactory.decodeFile(cropPath);
        if (bmp == null) {
            return;
        }

        // The same 4 goes to the encoder and into the header's block-size field.
        byte[] astcData = ASTCEncoder.encode(bmp, 4);

        if (astcData != null) {
            try {
                String astcPath = cropPath + ".astc";
                try (DataOutputStream out = new DataOutputStream(new FileOutputStream(astcPath))) {
                    // header: magic, width, height, block size, data length
                    out.writeInt(-2003195205);

                    // DataOutputStream writes big-endian ints. The header is five 4-byte ints, 20
                    // bytes, so the file size is 20 plus astcData.length.
                    out.writeInt(bmp.getWidth());
                    out.writeInt(bmp.getHeight());

                    out.writeInt(4);

                    out.writeInt(astcData.length);

                    out.write(astcData);
                }
            } catch (Exception e) {
                // A failed write is ignored, and control still reaches the recycle below.
                e.getMessage();
            }
        }

        // Reached whether or not encoding returned data, so the decoded bitmap is freed on every
        // path after a successful decode.
        if (!bmp.isRecycled()) bmp.recycle();
    }

    public final void prepareImageCrop(MediaBean mediaBean, String originPath, String cropPath)
            throws Exception {

        // Accepts only image MIME types other than image/gif. A null type is rejected too.
        // Rejections throw with a localized message that onMediaPicked shows as a toast.
        String mime = mediaBean.getMimeType();
        if (mime == null || !mime.startsWith("image/") || mime.equals("image/gif")) {
            throw new Exception(App.instance.getString(2131952079));
        }

        float sizeMB = com.bumptech.glide.AppChecks.sizeInMb(mediaBean);
        // Files over 50 MB are rejected. Exactly 50 passes.
        if (sizeMB > 50) {
            throw new Exception(App.instance.getString(2131951894));
        }

        // The crop uses the default aspect ratio and half the screen width, by integer division:
        // 1080 gives 540.
        app.image.ImageUtils.extractPaletteFromUri(App.instance, mediaBean.getUri(), cropPath,
                ImageUtils.getDefaultAspectRatio(), ImageUtils.getScreenWidth(App.instance) / 2);
        app.image.ImageUtils.copyUriToJpeg(App.instance, mediaBean.getUri(), originPath);
    }

    /**
     * Copies in 4 KB chunks. Try-with-resources closes both streams on success and on failure.
     */
    public static void copyUriToFile(Uri uri, String destPath) throws IOException {
        try (InputStream in = App.instance.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(destPath)) {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) out.write(buf, 0, len);
        }
    }

    /**
     * Skips Glide's disk cache, so a file rewritten under the same fixed path is not served from
     * that cache.
     */
    public static void loadImageInto(ImageView iv, String path) {
        Glide.with(App.instance)
                .load(path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into(iv);
    }

    public static void resizeThumbnailParent(View iv, int widthPx, float screenRatio) {
        // Resizes the image's grandparent card, not the image. Height is the padding dimension
        // plus width / screenRatio: a 200 px width at ratio 0.5 gives padding + 400. Nothing
        // changes if the card has no layout params yet.
        View cardParent = (View) iv.getParent().getParent();
        ViewGroup.LayoutParams params = cardParent.getLayoutParams();
        if (params != null) {
            params.width = widthPx;

            int p = AppHelper.getDimenPixels(2131165335);
            params.height = p + (int) (widthPx / screenRatio);

            cardParent.setLayoutParams(params);
        }
    }

    public final void postRenderEvent(int index, String path) {

        // Does nothing when the host has no wallpaper renderer or engine, so picks still update
        // the bean without a live preview.
        if (getHostActivity().wallpaperRenderer == null || getHostActivity().wallpaperRenderer.engine == null) return;

        TWPBaseRender render = getHostActivity().wallpaperRenderer.engine.renderer;
        // The renderer is captured once and updateTexture is handed to mSurface.queueEvent rather
        // than called on the UI thread. requestRender then asks for a frame to show the new
        // texture.
        getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(() -> render.updateTexture(index, path));

        getHostActivity().wallpaperRenderer.requestRender();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregisters the launcher so it no longer delivers results to this fragment.
        if (mediaPickerLauncher != null) mediaPickerLauncher.unregister();
    }
}
