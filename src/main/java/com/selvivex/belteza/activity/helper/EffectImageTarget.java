/*
 * Glide target that shows the loaded drawable in the owner's dock preview image, and recycles the
 * bitmap it was given when Glide clears the load.
 */
package com.selvivex.belteza.activity.helper;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class EffectImageTarget extends CustomTarget<Drawable> {

    public final Bitmap bitmap;
    public final EffectController2 owner;

    public EffectImageTarget(EffectController2 holder, Bitmap bitmap) {
        this.owner = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Drawable drawable = resource;
        // Once the binding or the preview image is gone, the drawable is dropped without being
        // shown.
        if (owner.binding != null && owner.getPreviewImage() != null) {
            owner.getPreviewImage().setImageDrawable(drawable);
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        // The bitmap is released only when the load is cleared, and must not be drawn after that.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
