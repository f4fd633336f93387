package app.net.request;

import com.selvivex.belteza.helper.OnePicHelper;
import com.selvivex.belteza.render.pipeline.effects.home.HomeBaseEffect;

import app.model.WallpaperItem2;

/**
 * Hourly online-picture update of the live wallpaper: once OnePicHelper has downloaded and stored
 * the new picture (one_pic_path), the home effect reloads its pictures so it is shown.
 */
public final class PicRequestCallback implements OnePicHelper.OnDownSuccessListener {
    public final HomeBaseEffect effect;

    public PicRequestCallback(HomeBaseEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onDownSuccess(WallpaperItem2 result) {
        if (effect != null && result != null) {
            effect.reloadPictures();
        }
    }
}
