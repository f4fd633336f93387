/*
 * Draws the video wallpaper through a four-level blur with a brushed layer on top.
 * onSurfaceChanged adds a VideoRenderer, the blur and the brushed layer in that order, then
 * applies the stored HomeBrushedBean. pause and resume switch the blur passes and the brushed
 * layer together. Textures set through GlResourceCache are released in delete.
 */
package app.render2;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import app.imagecache.GlResourceCache;
import app.effects2.BlurFourLevel;
import app.model.WallpaperItem;
import app.render.effect.BasePass;
import app.tasks.TaskRunner;
import wallpaper.video.VideoDecoderRenderer;
import wallpaper.video.VideoRenderer;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.home.HomeBrushedBean;

import java.util.Iterator;

public final class BrushedRender extends VideoHomeEffect {

    public BlurFourLevel brushedEffect;
    public render.glass.BrushedRender brushRender;
    public VideoRenderer quad;
    /**
     * Path last bound to uMainTex, kept so applyHomeBrushed rebinds the texture only when the path
     * changes.
     */
    public String typePath;

    @Override
    public final void onFrame() {

    }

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
                    // Queued with code 20 for TaskRunner to run on the GL thread.
                    surface.queueEvent(new TaskRunner(20, this, false, item));
                }
            }
        }
    }


    @Override
    public final void onSurfaceChanged(int width, int height) {
        super.onSurfaceChanged(width, height);

        quad = new VideoRenderer(width, height, baseRender);
        addEffect(quad);

        brushedEffect = new BlurFourLevel();
        brushedEffect.start(width, height, true);
        addEffect(brushedEffect);


        // 拉丝效果
        brushRender = new render.glass.BrushedRender(width, height);
        brushRender.material.rate = 1.0f;
        addEffect(brushRender);

        HomeBrushedBean extraBean = HomeBrushedBean.get();
        applyHomeBrushed(extraBean);

        if (!started) {
            setItemsEnabled(false);
        }
    }

    public final void setItemsEnabled(boolean enabled) {
        if (brushedEffect != null) {
            Iterator iterator = brushedEffect.children.iterator();
            while (iterator.hasNext()) {
                BasePass pass = (BasePass) iterator.next();
                pass.enabled = enabled;
            }
        }

        if (brushRender != null) {
            brushRender.enabled = enabled;
        }
    }

    @Override
    public final void pause() {
        setItemsEnabled(false);
    }

    @Override
    public final void resume() {
        setItemsEnabled(true);
    }

    @Override
    public void delete() {
        super.delete();
        // Releases cached GL resources held for this object before the blur is deleted.
        GlResourceCache.INSTANCE.releaseAll(this);

        if (brushedEffect != null) brushedEffect.delete();
    }


    @Override
    public final void applyHomeBrushed(HomeBrushedBean brushed) {
        if (brushRender != null) {
            float intensity = brushed.intensity;
            // needsInit is raised around each program change so the layer sets itself up again
            // with the new values.
            brushRender.needsInit = true;
            brushRender.program.intensity = intensity;
            float scale = brushed.scale;
            brushRender.needsInit = true;
            brushRender.program.scale = scale;
            // 材质缩放最大为 1.5
            brushRender.material.scale = Math.min(scale, 1.5f);
            brushRender.needsInit = true;
            brushRender.program.orientation = brushed.orientation;
            brushRender.material.brightness = brushed.brightness;

            // TextUtils.equals treats two nulls as equal, so a null bean path with nothing bound
            // yet binds no texture.
            if (!TextUtils.equals(typePath, brushed.typePath)) {
                brushRender.needsInit = true;
                GlResourceCache.INSTANCE.setTexture(brushRender.program, "uMainTex", brushed.typePath, brushRender, false);
                typePath = brushed.typePath;
            }
        }
    }


}
