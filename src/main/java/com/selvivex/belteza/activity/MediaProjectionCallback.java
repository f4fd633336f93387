/*
 * MediaProjection callback with no overrides, so every event keeps the platform's default
 * behaviour.
 */
package com.selvivex.belteza.activity;

import android.media.projection.MediaProjection;

public final class MediaProjectionCallback extends MediaProjection.Callback {
}
