/*
 * Draws the video wallpaper through a four-level blur with a Glass3 layer on top, textured from a
 * path in HomeGlass3Bean. onSurfaceChanged adds a VideoRenderer, the blur and the glass layer in
 * that order, then applies the stored bean. pause and resume toggle the blur passes and the glass
 * layer together. The bound texture path is remembered so the texture is rebound only when the
 * path differs, and delete releases cached resources for this object before deleting the blur.
 */
package app.render2;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.home.HomeGlass3Bean;

import java.util.Iterator;

import app.effects2.BlurFourLevel;
import app.imagecache.GlResourceCache;
import app.model.WallpaperItem;
import app.render.effect.BasePass;
import app.tasks.TaskRunner;
import wallpaper.video.VideoDecoderRenderer;
import wallpaper.video.VideoRenderer;

public final class Glass3Render extends VideoHomeEffect {

    public render.glass.Glass3Render glassRender;
    public BlurFourLevel effectBlur;
    public VideoRenderer quad;
    /**
     * Last path bound to uMainTex; null until the first apply.
     */
    public String typePath;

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
                    // Queued with code 23 for TaskRunner to run on the GL thread.
                    surface.queueEvent(new TaskRunner(23, this, false, item));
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

        // 添加模糊效果的各个通道
        addEffect(effectBlur);

        // 网格效果
        glassRender = new render.glass.Glass3Render(width, height);
        glassRender.material.rate = 1.0f;
        addEffect(glassRender);

        HomeGlass3Bean extraBean = HomeGlass3Bean.get();
        applyHomeGlass3(extraBean);

        if (!started) {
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
        GlResourceCache.INSTANCE.releaseAll(this);

        if (effectBlur != null) effectBlur.delete();

    }


    @Override
    public final void applyHomeGlass3(HomeGlass3Bean glass) {
        if (glassRender != null) {
            float intensity = glass.intensity;
            glassRender.needsInit = true;
            // The bean's intensity drives the program's depth, with needsInit raised so the layer
            // sets itself up again.
            glassRender.program.depth = intensity;
            // 材质缩放最大为 1.5
            glassRender.material.scale = Math.min(glass.scale, 1.5f);

            // The comparison is null-safe; rebinding happens only when the path changes, and the
            // new path is stored after the bind.
            if (!TextUtils.equals(typePath, glass.typePath)) {
                glassRender.needsInit = true;
                GlResourceCache.INSTANCE.setTexture(glassRender.program, "uMainTex", glass.typePath, glassRender, false);
                typePath = glass.typePath;
            }
        }
    }

}
