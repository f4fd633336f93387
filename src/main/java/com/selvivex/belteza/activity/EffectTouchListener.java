/*
 * Forwards every touch on its view to the wallpaper renderer, if one exists, and always consumes
 * the event.
 */
package com.selvivex.belteza.activity;

import android.view.MotionEvent;
import android.view.View;

public final class EffectTouchListener implements View.OnTouchListener {
    public final EffectActivity activity;

    public EffectTouchListener(EffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (activity.wallpaperRenderer != null) {
            activity.wallpaperRenderer.dispatchTouch(event);
        }
        // Returning true even without a renderer keeps the whole gesture on this view.
        return true;
    }
}
