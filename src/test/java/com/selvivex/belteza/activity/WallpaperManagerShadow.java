package com.selvivex.belteza.activity;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names android.app.wallpaper.WallpaperDescription
 * (SDK 36), so on SDK 35 the class can't even initialise. This one keeps the set live wallpaper.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
    public static WallpaperInfo current;

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return current;
    }

    @Implementation
    protected void clear() {
        current = null;
    }
}
