/*
 * Holds the picture effect screen's shared state, which the listeners and tasks in this package
 * read and change: the activity, binding, renderers, picture list, selected index and photo picker
 * launcher. Static helpers check and copy a picked image and fill a tab's title and badge.
 * stopRendering unpauses the GL thread and, when a generation was flagged through gen_process,
 * clears the flag and refreshes the preview. updatePicture is an RxBus subscriber for code 1; it
 * reloads the current wallpaper group and queues ProcessImagesTask on the GL surface.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;

import com.selvivex.base.common.rxbus.Subscribe;
import com.selvivex.base.common.rxbus.ThreadMode;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.adapter.PictureEVPAdapter;
import com.selvivex.belteza.bean.SolviNorBean;
import com.selvivex.belteza.databinding.ActivityEffectBinding;
import com.selvivex.belteza.dialog.EffectDialog2;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.render.textureview.GLESTextureView;
import com.selvivex.belteza.utils.bean.MediaBean;

import java.util.ArrayList;
import java.util.List;

import app.config4.AppStorage;
import app.dock2.EffectFactory;
import app.image.ImageUtils;
import app.model.WallpaperItem;
import com.selvivex.belteza.render.textureview.GLESTextureView.GLThread;
import app.effect2.SolviNorRenderer;
import app.wallpaper.effects.WallpaperRenderer;

public final class EffectState {
    public EffectActivity activity;
    public EffectDialog2 progressDialog;
    public ActivityEffectBinding binding;
    public WallpaperRenderer controller;
    public GLESTextureView textureView;
    public SolviNorRenderer effectRenderer;
    /**
     * The list holds SolviNorBean items; EffectTabListener2 casts each element it reads, and
     * selectedIndex indexes into this list.
     */
    public ArrayList pictures;
    public int selectedIndex;
    public PictureEVPAdapter adapter;
    public ActivityResultLauncher pickLauncher;

    public static void saveMedia(MediaBean mediaBean, String outputPath) throws Exception {
        String mimeType = mediaBean.getMimeType();
        // A missing MIME type, any non-image type and GIF are rejected before the size is checked.
        if (mimeType == null || !mimeType.startsWith("image/") || mimeType.equals("image/gif")) {
            throw new Exception(App.context.getString(R.string.text_invalid_image));
        }
        // Files larger than 50 MB, as measured by sizeInMb, are rejected; exactly 50.0 passes.
        if (com.bumptech.glide.AppChecks.sizeInMb(mediaBean) > 50.0f) {
            throw new Exception(App.context.getString(R.string.text_error_large_wallpaper));
        }
        // Only media that passes both checks reaches this copy, which writes a JPEG to outputPath.
        // Both rejections throw an Exception carrying a localized message.
        ImageUtils.copyUriToJpeg(App.context, mediaBean.getUri(), outputPath);
    }

    public static void bindTabView(View tabView, SolviNorBean picture) {
        TextView tvTitle = tabView.findViewById(R.id.tv_title);
        ImageView ivNew = tabView.findViewById(R.id.iv_new);
        ImageView ivLock = tabView.findViewById(R.id.iv_lock);

        if (tvTitle != null) {
            tvTitle.setText(picture.name);
        }

        LockManager lockManager = LockManager.getInstance();
        String featureId = EffectFactory.featureId("LOCK_", picture.type);
        boolean isUnlocked = lockManager.isUnlocked(featureId);

        // The new badge wins over the lock, so a new paid item shows only the new badge. A paid
        // item that is not unlocked shows the lock, and otherwise both are hidden. Nothing changes
        // when either view is missing.
        if (ivNew != null && ivLock != null) {
            if (picture.isNew) {
                ivNew.setVisibility(View.VISIBLE);
                ivLock.setVisibility(View.GONE);
            } else if (!picture.isFree && !isUnlocked) {
                ivLock.setVisibility(View.VISIBLE);
                ivNew.setVisibility(View.GONE);
            } else {
                ivLock.setVisibility(View.GONE);
                ivNew.setVisibility(View.GONE);
            }
        }
    }

    public final void stopRendering() {
        GLESTextureView textureView = this.textureView;
        GLThread renderer = textureView != null ? textureView.getGLThread() : null;

        // Clear the flag and wake the GL thread waiting on its lock
        if (renderer != null) {
            renderer.listener.getClass();
            GLThread glThread = (GLThread) renderer;

            glThread.paused = false;

            Object obj = glThread.lock;
            synchronized (obj) {
                obj.notifyAll();
            }
        }
        // The preview is refreshed only when the renderer has started and gen_process, set by
        // EffectRunnable, is still true. Clearing the flag first makes a second call do nothing.
        if (effectRenderer != null && effectRenderer.started && AppStorage.getIdCache().getBoolean("gen_process", false)) {
            AppStorage.getIdCache().putBoolean("gen_process", false);
            SolviNorRenderer renderer2 = this.effectRenderer;
            if (renderer2 != null) {
                renderer2.refreshPreview();
            }
        }
    }

    @Subscribe(code = 1, threadMode = ThreadMode.MAIN)
    public void updatePicture() {
        // Every item is unchosen, then the first one is marked chosen, which matches the
        // pic_choose_index of 0 stored below.
        List<WallpaperItem> updatedGroup = WallpaperItem.loadCurrentGroup();
        for (WallpaperItem item : updatedGroup) {
            item.chosen = false;
        }
        updatedGroup.get(0).chosen = true;
        // The activity's list is cleared and refilled in place rather than replaced, and the
        // adapter is then told to redraw.
        activity.effectController.currentItems.clear();
        activity.effectController.currentItems.addAll(updatedGroup);
        activity.effectController.localPicAdapter.notifyDataSetChanged();

        AppStorage.getIdCache().putInt("pic_choose_index", 0);


        EffectController gallery = activity.effectController;
        if (gallery != null) {
            gallery.binding.settingsSheet.contentLayout.toggleGroupSix.check(R.id.lockScreenDynamicEffectOn);
        }
        activity.showLoading("Switching...");

        // Image processing is queued on the wallpaper renderer's GL surface after the loading
        // dialog is shown, followed by a render request.
        controller.mSurface.queueEvent(new ProcessImagesTask(this, 0));
        controller.requestRender();
    }


}
