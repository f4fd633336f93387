/*
 * Receives a chosen wallpaper item together with its group index and item index.
 */
package com.selvivex.belteza.dialog;

import app.model.WallpaperItem;

public interface ItemSelectCallback {
    void onItemSelected(WallpaperItem item, int groupIdx, int itemIdx);
}
