/*
 * Edits a lock screen card effect that holds six pictures. It shows each stored cropped picture as
 * a thumbnail and maps the outline width and the picture X and Y offsets onto three seek bars. A
 * photo-picker launcher is registered in onCreate and unregistered in onDestroy. pickImage keeps a
 * target key, a path and a callback in fields where the picker's result callback can reach them,
 * then starts the picker. The static applyPickedImage checks the chosen media, extracts a palette
 * under the key and writes the picture as a JPEG to the path.
 */
package com.selvivex.belteza.fragment.lock;

import app.lock.listeners.Card2ResultCallback;
import app.lock.listeners.Card2ClickListener;
import app.lock.listeners.LockCard2SeekListener;

import app.image.ImageUtils;


import app.helper.AppHelper;

import app.dock2.EffectFactory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBindings;

import com.selvivex.belteza.App;
import com.selvivex.belteza.bean.lock.LockCard2Bean;
import com.selvivex.belteza.databinding.FragmentLockCard2Binding;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.selvivex.belteza.utils.bean.MediaBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.AppChecks;

/**
 * 卡片2 封面Fragment类
 */
public class LockCard2Fragment extends EffectBaseFragment {

    /**
     * Built by hand in onCreateView from the root and nine looked-up child views; it is null until
     * then.
     */
    public FragmentLockCard2Binding binding;

    /**
     * Loaded in onCreateView and read there to set the seek bars and the six thumbnails.
     */
    public LockCard2Bean bean;

    /**
     * Registered in onCreate and unregistered in onDestroy; pickImage launches nothing while it is
     * null.
     */
    public ActivityResultLauncher launcher;
    /**
     * Set by each pickImage call and kept until the next call, so only the latest pick's target is
     * held.
     */
    public String targetKey;
    public String targetPath;
    /**
     * Kept alongside the target key and path for the same pick, and replaced on every pickImage
     * call.
     */
    public Card2ResultCallback callback;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558534, container, false);
        // Before each lookup, id is set to the view being looked up, so the exception at the end
        // names the first of the nine views that is missing.
        int id = 2131361976;
        SeekBar bar = (SeekBar) ViewBindings.findChildViewById(view, 2131361976);
        if (bar != null) {
            id = 2131361977;
            SeekBar bar1 = (SeekBar) ViewBindings.findChildViewById(view, 2131361977);
            if (bar1 != null) {
                id = 2131361978;
                SeekBar bar2 = (SeekBar) ViewBindings.findChildViewById(view, 2131361978);
                if (bar2 != null) {
                    id = 2131362523;
                    ImageView view1 = (ImageView) ViewBindings.findChildViewById(view, 2131362523);
                    if (view1 != null) {
                        id = 2131362524;
                        ImageView view2 = (ImageView) ViewBindings.findChildViewById(view, 2131362524);
                        if (view2 != null) {
                            id = 2131362525;
                            ImageView view3 = (ImageView) ViewBindings.findChildViewById(view, 2131362525);
                            if (view3 != null) {
                                id = 2131362526;
                                ImageView view4 = (ImageView) ViewBindings.findChildViewById(view, 2131362526);
                                if (view4 != null) {
                                    id = 2131362527;
                                    ImageView view5 = (ImageView) ViewBindings.findChildViewById(view, 2131362527);
                                    if (view5 != null) {
                                        id = 2131362528;
                                        ImageView view6 = (ImageView) ViewBindings.findChildViewById(view, 2131362528);
                                        if (view6 != null) {
                                            // The arguments follow the lookup order: the root,
                                            // then the three seek bars, then the six images.
                                            binding = new FragmentLockCard2Binding((LinearLayoutCompat) view, bar, bar1,
                                                    bar2, view1, view2, view3, view4, view5, view6);

                                            {
                                                // The name is fully qualified because the imported
                                                // ImageUtils is the class from app.image, not this
                                                // one.
                                                float scale = app.constants.ImageUtils.getDefaultAspectRatio();
                                                int height;

                                                // Each thumbnail's height is its laid-out width
                                                // divided by the default aspect ratio, plus a
                                                // dimension resource in pixels. For example, a width
                                                // of 200 and a ratio of 0.5 give 400 plus that
                                                // extra. A thumbnail without layout params keeps its
                                                // size.
                                                ViewGroup.LayoutParams layoutParams1 = binding.p1Image.getLayoutParams();
                                                if (layoutParams1 != null) {
                                                    height = (int) (layoutParams1.width / scale) + AppHelper.getDimenPixels(2131165335);
                                                    layoutParams1.height = height;
                                                }

                                                ViewGroup.LayoutParams layoutParams2 = binding.p2Image.getLayoutParams();
                                                if (layoutParams2 != null) {
                                                    height = (int) (layoutParams2.width / scale) + AppHelper.getDimenPixels(2131165335);
                                                    layoutParams2.height = height;
                                                }

                                                ViewGroup.LayoutParams layoutParams3 = binding.p3Image.getLayoutParams();
                                                if (layoutParams3 != null) {
                                                    height = (int) (layoutParams3.width / scale) + AppHelper.getDimenPixels(2131165335);
                                                    layoutParams3.height = height;
                                                }

                                                ViewGroup.LayoutParams layoutParams4 = binding.p4Image.getLayoutParams();
                                                if (layoutParams4 != null) {
                                                    height = (int) (layoutParams4.width / scale) + AppHelper.getDimenPixels(2131165335);
                                                    layoutParams4.height = height;
                                                }

                                                ViewGroup.LayoutParams layoutParams5 = binding.p5Image.getLayoutParams();
                                                if (layoutParams5 != null) {
                                                    height = (int) (layoutParams5.width / scale) + AppHelper.getDimenPixels(2131165335);
                                                    layoutParams5.height = height;
                                                }

                                                ViewGroup.LayoutParams layoutParams6 = binding.p6Image.getLayoutParams();
                                                if (layoutParams6 != null) {
                                                    height = (int) (layoutParams6.width / scale) + AppHelper.getDimenPixels(2131165335);
                                                    layoutParams6.height = height;
                                                }
                                            }

                                            bean = LockCard2Bean.get();

                                            // Outline progress is outlineWitch / 0.05 × 200, so a
                                            // width of 0.05 gives 200 and a width of 0.025 gives
                                            // 100.
                                            binding.outlineSeekBar.setProgress((int) (bean.outlineWitch / 0.05f * 200f));
                                            // The offsets are inverted: progress is (0.25 -
                                            // offset) × 400, so an offset of 0.25 gives 0 and an
                                            // offset of 0 gives 100.
                                            binding.picXSeekBar.setProgress((int) ((0.25f - bean.picX) * 400.0f));
                                            binding.picYSeekBar.setProgress((int) ((0.25f - bean.picY) * 400.0f));

                                            // The listeners are attached only after the progress
                                            // is set, so the setProgress calls above do not reach
                                            // them. The index tells each listener which bar it
                                            // belongs to.
                                            binding.outlineSeekBar.setOnSeekBarChangeListener(new LockCard2SeekListener(this, 0));
                                            binding.picXSeekBar.setOnSeekBarChangeListener(new LockCard2SeekListener(this, 1));
                                            binding.picYSeekBar.setOnSeekBarChangeListener(new LockCard2SeekListener(this, 2));

                                            // Each slot loads its own stored crop path. DATA keeps
                                            // the source data in Glide's disk cache, and
                                            // centerCrop fills the thumbnail by cutting off
                                            // whatever overflows.
                                            Glide.with(App.instance)
                                                    .load(bean.p1CropPath)
                                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                    .centerCrop()
                                                    .into(binding.p1Image);

                                            Glide.with(App.instance)
                                                    .load(bean.p2CropPath)
                                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                    .centerCrop()
                                                    .into(binding.p2Image);

                                            Glide.with(App.instance)
                                                    .load(bean.p3CropPath)
                                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                    .centerCrop()
                                                    .into(binding.p3Image);

                                            Glide.with(App.instance)
                                                    .load(bean.p4CropPath)
                                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                    .centerCrop()
                                                    .into(binding.p4Image);

                                            Glide.with(App.instance)
                                                    .load(bean.p5CropPath)
                                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                    .centerCrop()
                                                    .into(binding.p5Image);

                                            Glide.with(App.instance)
                                                    .load(bean.p6CropPath)
                                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                                    .centerCrop()
                                                    .into(binding.p6Image);

                                            // Each thumbnail's listener gets that thumbnail's
                                            // index, from 0 for p1 through 5 for p6.
                                            binding.p1Image.setOnClickListener(new Card2ClickListener(this, 0));
                                            binding.p2Image.setOnClickListener(new Card2ClickListener(this, 1));
                                            binding.p3Image.setOnClickListener(new Card2ClickListener(this, 2));
                                            binding.p4Image.setOnClickListener(new Card2ClickListener(this, 3));
                                            binding.p5Image.setOnClickListener(new Card2ClickListener(this, 4));
                                            binding.p6Image.setOnClickListener(new Card2ClickListener(this, 5));

                                            return attachToCategory(binding.rootView, EffectFactory.featureId("LOCK_", "card2"));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the fragment is started, as the activity result API
        // requires. The picker's outcome is passed to a Card2ResultCallback created with index 0.
        launcher = registerForActivityResult(
                new ActivityResultContracts.PickVisualMedia(),
                new Card2ResultCallback(this, 0));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the launcher's registration once the fragment is destroyed; the null check
        // skips this when no launcher was registered.
        if (launcher != null) launcher.unregister();
    }

    /**
     * The target key, path and callback are stored before launching, so the result callback can
     * read them. A later call overwrites them, even if an earlier pick has not returned yet.
     */
    public final void pickImage(String targetKey, String targetPath, Card2ResultCallback callback) {
        this.targetPath = targetPath;
        this.targetKey = targetKey;
        this.callback = callback;

        // The request limits the picker to images, but applyPickedImage still checks the MIME type
        // itself, because GIFs must also be refused.
        PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                .build();
        if (launcher != null) {
            launcher.launch(request);
        }
    }

    /**
     * Validates a picked media item, then imports it. Each rejection throws an Exception carrying
     * a string resource message. The method is static, so it needs only the media item and the
     * target values, not a fragment instance.
     */
    public static void applyPickedImage(MediaBean media, String targetPath, String targetKey) throws Exception {
        final String m = media.getMimeType();
        // Only still images are accepted
        if (m == null || !m.startsWith("image/") || m.equals("image/gif")) {
            throw new Exception(App.instance.getString(2131952072));
        }

        // A size of exactly 50 MB passes; only sizes above 50 fail.
        float fileSize = AppChecks.sizeInMb(media);
        if (fileSize > 50.0f) {
            throw new Exception(App.instance.getString(2131951892));
        }
        float aspectRatio = app.constants.ImageUtils.getDefaultAspectRatio();
        // Half the screen's shorter side is used, so a 1080 by 2400 screen gives 540.
        int standardWidth = app.constants.ImageUtils.getMinScreenDimension(App.instance) / 2;

        // The palette is extracted first, so if extraction throws, the JPEG copy is skipped and
        // targetPath is not written.
        ImageUtils.extractPaletteFromUri(App.instance, media.getUri(), targetKey, aspectRatio, standardWidth);
        ImageUtils.copyUriToJpeg(App.instance, media.getUri(), targetPath);
    }
}
