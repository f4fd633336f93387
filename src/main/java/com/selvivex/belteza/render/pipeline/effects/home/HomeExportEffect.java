/*
 * Shows the home wallpaper through a single GlassPoolItem that setupAnimation builds and fills
 * itself. Setup loads the item list, takes an AspectRatioShader program from the shared
 * GlResourceCache, and binds the stored chosen picture as the starting texture. The other
 * overrides pass scroll, gesture, tilt and shader values to that item. onEnter, onRelease and
 * resetRenderer do nothing.
 */
package com.selvivex.belteza.render.pipeline.effects.home;

import app.wallpaper.effects.FlingScroller;

import android.graphics.Bitmap;

import app.imagecache.GlResourceCache;

import app.config4.AppStorage;

import app.image.ImageUtils;

import app.model.WallpaperItem;

import render.glass.GlassPoolItem;

import app.shader2.AspectRatioShader;

public class HomeExportEffect extends HomeBaseEffect {

    /**
     * Assigned only at the end of setupAnimation, so the null-checked forwarding methods skip
     * their calls until the item is fully prepared.
     */
    public GlassPoolItem renderer;

    @Override
    public final void applyScroll(float scrollProgress, boolean isDrag) {
        if (renderer != null) {
            renderer.transitionTo(scrollProgress, isDrag);
        }
    }

    @Override
    public final void applyGesture(int nextIdx, float progress, float velocityX) {
        if (renderer != null) {
            renderer.slideTo(nextIdx, progress, velocityX);
        }
    }

    @Override
    public final void applyTouch(int nextIdx, float progress, float velocityX) {
        if (renderer != null) {
            renderer.slideToDirect(nextIdx, progress, velocityX);
        }
    }

    @Override
    public final void applyIndex(int idx) {
        if (renderer != null) {
            renderer.setIndex(idx);
        }
    }

    @Override
    public final void setConfig(FlingScroller onProgress) {
        renderer.onProgress = onProgress;
    }

    @Override
    public final void setAccelerometerEnabled(boolean enabled) {
        if (renderer != null) {
            renderer.setDimmed(enabled);
        }
    }

    @Override
    public final void setNightEye(int eyeProtection) {
        if (renderer != null) {
            renderer.shader.eyeProtection = eyeProtection;
        }
    }

    @Override
    public final void start() {
        if (renderer == null) return;
        renderer.initIndices();
    }

    @Override
    public final void stop() {
        if (renderer == null) return;
        renderer.loadItems();
    }

    @Override
    public final void applyTilt(float rx, float ry) {
        if (renderer != null) {
            renderer.applyTilt(rx, ry);
        }
    }

    @Override
    public final void setTint(float scale) {
        if (renderer != null) {
            renderer.shader.scale = scale;
        }
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public final void onRelease() {

    }

    @Override
    public final void setupAnimation(int width, int height) {
        super.setupAnimation(width, height);

        GlassPoolItem poolItem = new GlassPoolItem();
        // pendingIndex starts at -1 and the controller is set before loadItems; loadItems runs
        // before items is read below.
        poolItem.pendingIndex = -1;
        poolItem.controller = picSource;
        poolItem.loadItems();
        GlResourceCache cache = GlResourceCache.INSTANCE;
        // The single cast result is stored in both aspectShader and shader, so both fields refer
        // to the same program.
        poolItem.aspectShader = poolItem.shader = (AspectRatioShader) cache.acquireProgram(poolItem, new com.bytedance.sdk.gromore.shader.ShaderPresetFactory(14));
        // 绑定当前选中的图片作为初始纹理
        if (!poolItem.items.isEmpty()) {
            // The modulo keeps the stored index inside the list: with 5 items a stored 7 selects
            // item 2. When nothing is stored, item 0 is used.
            final int index = AppStorage.getIdCache().getInt("pic_choose_index", 0) % poolItem.items.size();
            final WallpaperItem item = (WallpaperItem) poolItem.items.get(index);
            // The crop file is decoded and passed to the cache together with its path, and the
            // resulting texture is bound as currentTex. With an empty list, no starting texture is
            // bound.
            Bitmap bitmap = ImageUtils.decodeFileWithRetry(item.cropPath);
            poolItem.shader.setTexture("currentTex", cache.getBitmapTexture(item.cropPath, bitmap, poolItem));
        }
        renderer = poolItem;
        postIndex(width);
        addEffect(renderer);
    }

    @Override
    public final void resetRenderer() {
    }

}
