/*
 * Draws the video wallpaper through a four-level blur at fixed strength with a RippleRender layer
 * on top. onSurfaceChanged adds the three layers in order and applies the stored HomeGlass2Bean.
 * pause and resume switch the blur passes and the ripple layer together, and pause also runs the
 * base pause.
 */
package app.render2;

import android.opengl.GLSurfaceView;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.home.HomeGlass2Bean;

import java.util.Iterator;

import app.effects2.BlurFourLevel;
import app.model.WallpaperItem;
import app.render.effect.BasePass;
import app.tasks.TaskRunner;
import render.glass.RippleRender;
import wallpaper.video.VideoDecoderRenderer;
import wallpaper.video.VideoRenderer;

public final class Glass2Render extends VideoHomeEffect {

    public RippleRender glassRender;
    public BlurFourLevel effectBlur;
    public VideoRenderer quad;

    @Override
    public final void showVideo(WallpaperItem item) {
        VideoDecoderRenderer videoDecoderRenderer = quad;
        if (videoDecoderRenderer != null) {
            videoDecoderRenderer.setVideoPath(item.videoPath);
        }

        if (host != null) {
            TWPBaseRender renderer = baseRender;
            if (renderer != null) {
                GLSurfaceView surface = renderer.mSurface;
                if (surface != null) {
                    // Queued with code 22 for TaskRunner to run on the GL thread.
                    surface.queueEvent(new TaskRunner(22, this, false, item));
                }
            }
        }
    }


    @Override
    public final void onSurfaceChanged(int width, int height) {
        super.onSurfaceChanged(width, height);

        quad = new VideoRenderer(width, height, baseRender);
        addEffect(quad);

        effectBlur = new BlurFourLevel();
        effectBlur.start(width, height, true);
        // Strength is fixed here; no bean value changes it later.
        effectBlur.setStrength(1.0f, 1.0f);

        // 添加模糊效果的各个通道
        addEffect(effectBlur);

        // 网格效果
        glassRender = new RippleRender(width, height);
        glassRender.pass.rate = 1.0f;
        addEffect(glassRender);

        HomeGlass2Bean extraBean = HomeGlass2Bean.get();
        applyHomeGlass2(extraBean);

        if (!started) {
            // Layers built before the effect is started stay disabled until resume.
            setItemsEnabled(false);
        }
    }

    public final void setItemsEnabled(boolean enabled) {
        if (effectBlur != null) {
            Iterator iterator = effectBlur.children.iterator();
            while (iterator.hasNext()) {
                BasePass pass = (BasePass) iterator.next();
                pass.enabled = enabled;
            }
        }
        if (glassRender != null) {
            glassRender.enabled = enabled;
        }
    }


    @Override
    public final void pause() {
        super.pause();
        setItemsEnabled(false);
    }

    @Override
    public final void resume() {
        setItemsEnabled(true);
    }

    @Override
    public void delete() {
        super.delete();
        // Only the blur is deleted explicitly, after the base delete.
        if (effectBlur != null) effectBlur.delete();

    }


    @Override
    public final void applyHomeGlass2(HomeGlass2Bean glass) {
        if (glassRender != null) {
            float squares = glass.squares;
            // squares is copied into the pass without a range check.
            glassRender.pass.squares = squares;
            // 角度转弧度
            glassRender.pass.angle = (float) (glass.angle * Math.PI / 180);
        }
    }

}
