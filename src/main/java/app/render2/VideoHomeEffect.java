package app.render2;

import app.effect3.MultiPassEffect;
import app.effect3.TypedEffect;
import app.model.WallpaperItem;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.home.HomeBlurBean;
import com.selvivex.belteza.bean.home.HomeBrushedBean;
import com.selvivex.belteza.bean.home.HomeDotBean;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;
import com.selvivex.belteza.bean.home.HomeGlass2Bean;
import com.selvivex.belteza.bean.home.HomeGlassBean;
import com.selvivex.belteza.bean.home.HomeGlass3Bean;
import com.selvivex.belteza.bean.home.HomeVoronoiBean;

import wallpaper.video.VideoDecoderRenderer;

/**
 * Base of the video-wallpaper home effects (layer 0 when the source is a video; also known to
 * the engine as its video layer). A subclass builds its passes in onSurfaceChanged (a video quad
 * first, then its blur/glass/dot/cell passes) and takes the home-effect settings through the
 * applyHome* calls. host is the object that owns the effect (the controller); baseRender the GL
 * renderer whose thread runs the queued work.
 */
public abstract class VideoHomeEffect extends MultiPassEffect {
    public Object host;
    public TWPBaseRender baseRender;
    public int surfaceWidth;
    public int surfaceHeight;

    public VideoHomeEffect() {
    }

    public VideoHomeEffect(TWPBaseRender render, Object host) {
        this.baseRender = render;
        this.render = render;
        this.host = host;
    }

    @Override
    public void start(int width, int height, boolean enable) {
        // started is set first so onSurfaceChanged can build the passes disabled when inactive.
        this.started = enable;
        if (children == null || children.isEmpty()) {
            onSurfaceChanged(width, height);
        }
        super.start(width, height, enable);
    }

    /** Builds the passes for the surface size. */
    public void onSurfaceChanged(int width, int height) {
        this.surfaceWidth = width;
        this.surfaceHeight = height;
    }

    /** Per-frame hook. */
    public void onFrame() {
    }

    @Override
    public void onEnter() {
        resume();
    }

    @Override
    public void onRelease() {
        pause();
    }

    public void pause() {
        VideoDecoderRenderer video = findVideo();
        if (video != null) {
            video.running = false;
        }
    }

    public void resume() {
        VideoDecoderRenderer video = findVideo();
        if (video != null) {
            video.resumeIfReady();
        }
    }

    /** Restarts the video decoding (after a new file was set) on the GL thread. */
    public void reload() {
        VideoDecoderRenderer video = findVideo();
        if (video != null) {
            video.updateScale();
            video.resumeIfReady();
        }
    }

    /** Switches to the video of item. */
    public void showVideo(WallpaperItem item) {
        VideoDecoderRenderer video = findVideo();
        if (video != null && item != null) {
            video.setVideoPath(item.videoPath);
        }
    }

    public void hide() {
        VideoDecoderRenderer video = findVideo();
        if (video != null) {
            video.running = false;
        }
    }

    public void show() {
        resume();
    }

    public void setScroll(float offset, boolean animate) {
    }

    /** The video pass of this effect, or null before onSurfaceChanged. */
    public VideoDecoderRenderer findVideo() {
        if (children != null) {
            for (Object child : children) {
                if (child instanceof VideoDecoderRenderer) {
                    return (VideoDecoderRenderer) child;
                }
            }
        }
        return null;
    }

    public int getShortDuration() {
        return 260;
    }

    public int getLongDuration() {
        return getDuration();
    }

    public void applyHomeBlur(HomeBlurBean bean) {
    }

    public void applyHomeBrushed(HomeBrushedBean bean) {
    }

    public void applyHomeDot(HomeDotBean bean) {
    }

    public void applyHomeGlass2(HomeGlass2Bean bean) {
    }

    public void applyHomeGlass3(HomeGlass3Bean bean) {
    }

    public void applyHomeVoronoi(HomeVoronoiBean bean) {
    }

    /** Glass settings changed; the video effects have no glass layer, so they keep drawing as is. */
    public void updateVideoEffect(HomeGlassBean bean) {
    }

    /** Binds the cell settings to the cell grid. */
    public void applyCell(HomeEffectCellBean bean) {
    }

    /** Re-reads the stored cell settings. */
    public void refreshCellBean() {
    }

    public void setCellStyle(HomeEffectCellBean.CellStyleItem style) {
    }

    public void updateCellParams(HomeEffectCellBean bean) {
    }
}
