/*
 * Draws the video wallpaper through a five-level blur. onSurfaceChanged adds a VideoRenderer and
 * then the blur, applies the stored HomeBlurBean, and leaves the blur passes disabled until the
 * effect is started. pause and resume switch those passes off and on, and showVideo gives the
 * decoder a new path and queues the rest of the work on the GL thread.
 */
package app.render2;

import android.opengl.GLSurfaceView;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.home.HomeBlurBean;

import app.effects2.BlurFiveLevel;
import app.model.WallpaperItem;
import app.render.effect.BasePass;
import app.tasks.TaskRunner;
import wallpaper.video.VideoDecoderRenderer;
import wallpaper.video.VideoRenderer;

import java.util.Iterator;

public final class BlurRender extends VideoHomeEffect {

    public BlurFiveLevel blurEffect;
    public VideoRenderer quad;

    @Override
    public final void onFrame() {

    }

    @Override
    public final void showVideo(WallpaperItem item) {
        VideoDecoderRenderer videoDecoderRenderer = quad;
        if (videoDecoderRenderer != null) {
            // Before onSurfaceChanged quad is null, so no path is set here.
            videoDecoderRenderer.setVideoPath(item.videoPath);
        }

        if (host != null) {
            TWPBaseRender renderer = baseRender;
            if (renderer != null) {
                GLSurfaceView surface = renderer.mSurface;
                if (surface != null) {
                    // Queued with code 19 for TaskRunner to run on the GL thread with this
                    // renderer and the item.
                    surface.queueEvent(new TaskRunner(19, this, false, item));
                }
            }
        }
    }


    @Override
    public final void onSurfaceChanged(int width, int height) {
        super.onSurfaceChanged(width, height);

        quad = new VideoRenderer(width, height, baseRender);
        addEffect(quad);

        blurEffect = new BlurFiveLevel();
        blurEffect.start(width, height, true);

        // 添加模糊效果的各个通道
        addEffect(blurEffect);

        HomeBlurBean extraBean = HomeBlurBean.get();
        applyHomeBlur(extraBean);

        if (!started) {
            // Passes built before the effect is started stay off until resume enables them.
            setItemsEnabled(false);
        }
    }

    public final void setItemsEnabled(boolean enabled) {
        if (blurEffect == null) return;
        Iterator iterator = blurEffect.children.iterator();
        while (iterator.hasNext()) {
            BasePass pass = (BasePass) iterator.next();
            pass.enabled = enabled;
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
        if (blurEffect != null) blurEffect.delete();
    }

    @Override
    public final void applyHomeBlur(HomeBlurBean blur) {
        if (blurEffect != null) {
            // The first strength argument is fixed at 1.0; only the second follows the bean's blur
            // value.
            blurEffect.setStrength(1.0f, blur.blur);
        }
    }
}
