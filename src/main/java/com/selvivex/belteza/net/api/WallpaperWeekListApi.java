package com.selvivex.belteza.net.api;

import com.hjq.http.config.IRequestApi;
import com.selvivex.belteza.net.model.Pagination;

/**
 * One page of the online wallpapers, newest week first. Answers HttpData of a list of
 * app.model.RemoteWallpaper.
 */
public final class WallpaperWeekListApi implements IRequestApi {

    public Pagination pagination;

    @Override
    public String getApi() {
        return "api/wallpaper_week_list";
    }
}
