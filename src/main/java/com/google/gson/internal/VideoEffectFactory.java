package com.google.gson.internal;

import com.selvivex.base.wallpaper.TWPBaseRender;

import app.dock2.EffectFactory;
import app.render2.BlurRender;
import app.render2.BrushedRender;
import app.render2.DotVoronoiRender;
import app.render2.EffectCellRender;
import app.render2.Glass2Render;
import app.render2.Glass3Render;
import app.render2.VideoHomeEffect;
import app.wallpaper.effects.EffectController;

/**
 * The app's video-wallpaper effect factory (filed by the app under this library package name):
 * builds the home effect that plays the chosen video under the effect named by the home effect
 * type. The same feature gate as the picture home effects applies (EffectFactory mode 1).
 */
public final class VideoEffectFactory {
    /** The effect name the last call resolved; reused when only the source switches. */
    public String lastType;

    /** Home-effect gate shared with the picture effects. */
    private final EffectFactory gate = new EffectFactory(1);

    public VideoEffectFactory() {
    }

    /**
     * Builds the video effect for type ("blur", "brushed", "dot", "voronoi", "glass2", "glass3",
     * "cell"); unknown names and "none" give the plain blurred video.
     */
    public VideoHomeEffect create(String type, TWPBaseRender render, EffectController controller) {
        String resolved = gate.resolveFeature(type == null ? "none" : type, render);
        this.lastType = resolved;
        VideoHomeEffect effect;
        switch (resolved) {
            case "brushed":
                effect = new BrushedRender();
                break;
            case "dot":
                effect = new DotVoronoiRender(0);
                break;
            case "voronoi":
                effect = new DotVoronoiRender(1);
                break;
            case "glass2":
                effect = new Glass2Render();
                break;
            case "glass3":
                effect = new Glass3Render();
                break;
            case "cell":
                effect = new EffectCellRender();
                break;
            case "blur":
            default:
                effect = new BlurRender();
                break;
        }
        effect.baseRender = render;
        effect.host = controller;
        return effect;
    }
}
