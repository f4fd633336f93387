/*
 * Central state for the dock settings screen. It holds the dock beans, view binding, renderer,
 * render threads and selected tab index that the listeners and callbacks in this package read and
 * change. Most changes follow one path: update a bean, queue a task on the renderer's
 * GLSurfaceView so it runs on the GL thread, call requestRender, then notifySettingsChanged so the
 * wallpaper service picks up the new settings. It also switches the dock effect on and off,
 * keeping the last type, and loads the preview background.
 */
package com.selvivex.belteza.activity.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.bean.DockEffectBean;
import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.bean.dock.DockIconBean;
import com.selvivex.belteza.databinding.ActivityEffectBinding;
import com.selvivex.belteza.manager.LockManager;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.google.android.material.tabs.TabLayout;

import java.io.File;

import app.wallpaper.effects.WallpaperRenderer;
import app.dock2.EffectFactory;
import app.image.render.RenderThread;
import app.config4.AppStorage;
import target.PreviewDrawListener;
import app.belteza.listeners.BackgroundTask;

public final class EffectController2 {

    public DockIconBean dockIcon;
    public DockExtraBean dockExtra;
    public EffectActivity activity;
    public ActivityEffectBinding binding;
    public RenderThread effectCallback;
    public String wallpaperPath;
    public boolean isRendering;
    public boolean isLoadingIcons;
    public boolean isDockSelected;
    public boolean isTextureLoaded;
    public boolean isPreviewReady;
    public RenderThread iconCallback;
    public RenderThread dockCallback;
    public WallpaperRenderer renderer;
    /**
     * The overlay view that covers the dock options while the effect is off. It is created once
     * and kept, so later toggles reuse it.
     */
    public View divider;

    /**
     * Index of the selected dock tab. DockTabListener reads it before updating it, so it also
     * serves as the previous selection.
     */
    public int tabPosition;

    /**
     * Returns null when the binding is gone; the getTabLayout and getViewPager accessors assume a
     * binding.
     */
    public final ImageView getPreviewImage() {
        return binding == null ? null : binding.settingsSheet.dockPanel.dockContent.imageView;
    }

    public final TabLayout getTabLayout() {
        return binding.settingsSheet.dockPanel.dockContent.tabLayout;
    }

    public final ViewPager2 getViewPager() {
        return binding.settingsSheet.dockPanel.dockContent.pager;
    }

    /**
     * Walks the view tree depth-first, because ViewGroup.setEnabled does not change the children.
     */
    public static void setEnabledRecursive(View view, boolean enabled) {
        view.setEnabled(enabled);

        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledRecursive(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Badge rules match the edge tabs: the new badge wins, the lock shows only for effects that
     * are neither free nor unlocked, and otherwise both are hidden.
     */
    public static void bindTabView(View view, DockEffectBean bean) {

        TextView tvName = view.findViewById(R.id.tv_tab_name);
        ImageView iconNew = view.findViewById(R.id.iv_icon_new);
        ImageView iconLock = view.findViewById(R.id.iv_icon_lock);

        if (tvName != null) tvName.setText(bean.name);
        boolean unlocked = LockManager.getInstance().isUnlocked(EffectFactory.featureId("DOCK_", bean.type));


        if (iconNew == null || iconLock == null) return;

        if (bean.isNew) {
            iconNew.setVisibility(View.VISIBLE);
            iconLock.setVisibility(View.GONE);

        } else if (!bean.isFree && !unlocked) {
            iconLock.setVisibility(View.VISIBLE);
            iconNew.setVisibility(View.GONE);

        } else {
            iconLock.setVisibility(View.GONE);
            iconNew.setVisibility(View.GONE);
        }
    }

    /**
     * Commits dockExtra with mode 0. The render task runs only when a renderer and surface exist,
     * but the service is notified in every case.
     */
    public final void resetDockExtra() {
        DockExtraBean.set(this.dockExtra, 0);
        TWPBaseRender er = renderer;
        if (er != null) {
            GLSurfaceView surface = er.mSurface;
            if (surface != null) {
                surface.queueEvent(new DockRunnable(this, 4));
                renderer.requestRender();
            }
        }
        TWPWallpaperServicesR.notifySettingsChanged(this.activity);

    }

    public final void loadBackground() {
        if (binding == null) {
            return;
        }
        // wallpaperPath must be set here; new File throws on a null path.
        File file = new File(this.wallpaperPath);
        if (!file.exists()) {
            // Without the file, the work is deferred to a PreDraw listener on the preview image
            // instead of decoding now.
            getPreviewImage().getViewTreeObserver().addOnPreDrawListener(new PreviewDrawListener(this));
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(wallpaperPath);
        // A file that cannot be decoded leaves the preview unchanged, with no message.
        if (bitmap == null) {
            return;
        }
        // The decoded bitmap is handed to the UI thread through BackgroundTask 26.
        if (activity != null)
            activity.runOnUiThread(new BackgroundTask(26, this, bitmap));
    }

    /**
     * Sets the switch text and border color from one pair of resources for on and another for off.
     * It then adds or removes the covering overlay and enables or disables the whole dock content
     * tree.
     */
    public final void updateToggleUi(boolean enabled) {
        this.binding.settingsSheet.dockPanel.toggleBar.switchButton.setText(enabled
                ? App.instance.getString(2131951777)
                : App.instance.getString(2131951832));

        int colorRes = enabled
                ? 2131099685
                : 2131099666;

        this.binding.settingsSheet.dockPanel.toggleBar.switchButton.setCircle_border_color(ContextCompat.getColor(App.instance, colorRes));


        if (enabled) {
            // When enabled, the overlay is removed if it exists; it stays in the divider field for
            // reuse.
            if (this.divider != null)
                this.binding.settingsSheet.dockPanel.coverContainer.removeView(this.divider);
        } else {
            // A full-size overlay view covers the dock options while the effect is off.
            if (this.divider == null) {
                this.divider = new View(this.activity);
                // The container's current size is only a starting value; the next two lines
                // replace it with -1, which is MATCH_PARENT.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(this.binding.settingsSheet.dockPanel.coverContainer.getWidth(), this.binding.settingsSheet.dockPanel.coverContainer.getHeight());
                params.width = -1;
                params.height = -1;
                this.divider.setLayoutParams(params);
                this.divider.setBackgroundColor(App.instance.getColor(2131099710));
            }

            // The view is removed before it is added, because addView throws if the overlay
            // already has this container as its parent.
            this.binding.settingsSheet.dockPanel.coverContainer.removeView(this.divider);
            this.binding.settingsSheet.dockPanel.coverContainer.addView(this.divider);
        }

        this.binding.settingsSheet.dockPanel.dockContent.rootView.setEnabled(enabled);
        setEnabledRecursive(this.binding.settingsSheet.dockPanel.dockContent.rootView, enabled);
    }

    /**
     * Commits dockIcon with mode 0. The redraw and the GL task only happen when iconCallback
     * exists, and in that case the renderer and surface are assumed present. The service is
     * notified in every case.
     */
    public final void resetDockIcon() {
        DockIconBean.set(this.dockIcon, 0);
        RenderThread self = this.iconCallback;
        if (self != null) {

            this.iconCallback.requestRedraw();
            this.renderer.mSurface.queueEvent(new DockRunnable(this, 2));
            renderer.requestRender();
        }
        TWPWallpaperServicesR.notifySettingsChanged(this.activity);
    }

    /**
     * Queues BackgroundTask 25 with the type when a renderer and surface exist, and notifies the
     * service even when they do not.
     */
    public final void applyDockEffect(String type) {
        if (renderer != null) {
            GLSurfaceView surface = renderer.mSurface;
            if (surface != null) {
                surface.queueEvent(new BackgroundTask(25, this, type));
                renderer.requestRender();
            }
        }
        TWPWallpaperServicesR.notifySettingsChanged(this.activity);
    }

    /**
     * Turning the effect off saves the current type before setting "none", so turning it on again
     * restores it. For example, "particle" goes off to a record of "particle" with type "none",
     * then back on to type "particle".
     */
    public final void setDockToggle(boolean enabled) {
        updateToggleUi(enabled);
        if (enabled) {
            // If no type was ever recorded, "liquid_glass" is used.
            String prev = AppStorage.getIdCache().getString("dock_effect_type_record", "liquid_glass");
            DockEffectBean.setDockEffectType(prev);
            applyDockEffect(prev);
        } else {
            // This must run before setDockEffectType("none"), otherwise the saved record would be
            // "none".
            AppStorage.getIdCache().putString("dock_effect_type_record", DockEffectBean.getDockEffectType());
            DockEffectBean.setDockEffectType("none");
            applyDockEffect("none");
        }
        AppStorage.getIdCache().putBoolean("dock_toggle", enabled);
    }

}
