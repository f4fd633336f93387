/*
 * Shows the lock screen's chosen picture as a preview sized to the screen's aspect ratio, and
 * wires the preview and a button to listeners. The view binding is built by hand from looked-up
 * child views. The persisted LockApartBean is then loaded. When the bean has no crop path, the
 * first wallpaper of the bundled group "g_0" is shown, written into the bean, saved, and pushed to
 * the live wallpaper renderer. Otherwise the saved crop path is shown directly.
 */
package com.selvivex.belteza.fragment.lock;

import app.util.CollectionUtils;

import app.constants.ImageUtils;

import app.helper.AppHelper;

import app.lock.listeners.ApartClickListener;
import app.lock.listeners.ApartRefreshRunnable;
import app.lock.listeners.ApartResultCallback;

import app.model.WallpaperItem;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.selvivex.belteza.bean.lock.LockApartBean;
import com.selvivex.belteza.databinding.FragmentLockApartBinding;
import com.selvivex.belteza.fragment.EffectBaseFragment;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class LockApartFragment extends EffectBaseFragment {

    public FragmentLockApartBinding binding;

    public LockApartBean bean;
    public ActivityResultLauncher launcher;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558531, container, false);
        // id always holds the ID currently being looked up, so when a lookup returns null the
        // exception at the end names that exact missing view.
        int id = 2131362358;
        RectButton button = (RectButton) ViewBindings.findChildViewById(view, 2131362358);
        if (button != null) {
            id = 2131362377;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362377);
            if (imageView != null) {
                binding = new FragmentLockApartBinding(imageView, (LinearLayoutCompat) view, button);

                // The bean is read only after both views are found, so a missing view throws
                // before any stored state is touched.
                bean = LockApartBean.get();

                {
                    float aspectRatio = ImageUtils.getAspectRatio(App.instance);
                    ViewGroup.LayoutParams layoutParams3 = binding.imageView.getLayoutParams();
                    if (layoutParams3 != null) {
                        // The height is the laid-out width divided by the width-to-height ratio,
                        // plus a dimension resource in pixels. For example, a width of 300 and a
                        // ratio of 0.5 give 600 plus that extra.
                        int height = (int) (layoutParams3.width / aspectRatio) + AppHelper.getDimenPixels(2131165335);
                        layoutParams3.height = height;
                    }
                }

                if (TextUtils.isEmpty(bean.cropPath)) {
                    // No picture chosen yet: fall back to the first bundled wallpaper
                    List<WallpaperItem> g0 = WallpaperItem.loadGroup("g_0");
                    // If the group is empty or missing, nothing is loaded and the bean keeps its
                    // empty paths, so this fallback runs again the next time the view is created.
                    if (!CollectionUtils.isEmpty(g0)) {
                        Glide.with(App.instance)
                                .load(g0.get(0).cropPath)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .centerCrop()
                                .into(binding.imageView);

                        bean.originPath = g0.get(0).originPath;
                        bean.cropPath = g0.get(0).cropPath;
                        // The bean is saved before the renderer is refreshed, so the queued
                        // refresh can read the new paths.
                        LockApartBean.set(bean);

                        // Both the renderer wrapper and its engine may be null; in that case the
                        // refresh is skipped, but the preview and the saved bean still change.
                        if (getHostActivity().wallpaperRenderer != null && getHostActivity().wallpaperRenderer.engine != null) {
                            TWPBaseRender wallpaperRenderer = getHostActivity().wallpaperRenderer.engine.renderer;
                            // The refresh task is queued on the renderer's surface rather than run
                            // here, and requestRender then asks for a new frame so the new picture
                            // appears.
                            getHostActivity().wallpaperRenderer.engine.renderer.mSurface.queueEvent(new ApartRefreshRunnable(this, 1));
                            getHostActivity().wallpaperRenderer.requestRender();
                        }
                    }
                } else {
                    Glide.with(App.instance)
                            .load(bean.cropPath)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .centerCrop()
                            .into(binding.imageView);
                }

                // The same listener class serves both the button and the image, each given a
                // different second argument.
                binding.button.setOnClickListener(new ApartClickListener(this, 1));
                // The callback receives whatever result the started activity returns to this
                // fragment through this launcher.
                launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ApartResultCallback(this));

                binding.imageView.setOnClickListener(new ApartClickListener(this, 0));

                return binding.rootView;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
