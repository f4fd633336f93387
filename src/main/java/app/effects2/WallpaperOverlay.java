package app.effects2;

import app.belteza.listeners.CallbackDispatcher;
import app.effect3.MultiPassEffect;
import app.render.effect.FadeOutPass;

import com.selvivex.base.wallpaper.TWPBaseRender;

/**
 * Layer 2 of the wallpaper stack: a single FadeOutPass that cross-fades from the last frame to the
 * new one after a picture change and then tells the controller to switch itself off.
 */
public class WallpaperOverlay extends MultiPassEffect {
    public final CallbackDispatcher controller;
    public FadeOutPass overlayEffect;

    public WallpaperOverlay(TWPBaseRender render, CallbackDispatcher controller) {
        this.render = render;
        this.controller = controller;
    }

    @Override
    public void start(int width, int height, boolean enable) {
        if (overlayEffect == null) {
            overlayEffect = new FadeOutPass(render, controller);
            addEffect(overlayEffect);
        }
        super.start(width, height, enable);
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onRelease() {
    }
}
