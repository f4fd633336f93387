package app.net.request;

import java.util.function.ToIntFunction;

import app.model.WallpaperItem;

/**
 * Maps a stored online wallpaper to its numeric server id (0 when the id is not a number), for the
 * "random picture" request that skips pictures already shown.
 */
public final class ItemIdMapper implements ToIntFunction<Object> {
    @Override
    public int applyAsInt(Object item) {
        String id = ((WallpaperItem) item).wallpaperId;
        if (id == null) {
            return 0;
        }
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
