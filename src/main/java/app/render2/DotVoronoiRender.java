/*
 * Draws the video wallpaper with one of two overlays chosen by mode. Mode 0 uses a CoverRender dot
 * pass driven by HomeDotBean, and any other value uses a PoolEffect driven by HomeVoronoiBean.
 * onSurfaceChanged adds a VideoRenderer followed by that overlay and applies the stored bean.
 * pause, resume and the apply methods switch on the same mode, so each cast matches the type
 * created for that mode. When the effect is not started, the overlay stays disabled until resume.
 */
package app.render2;

import android.opengl.GLSurfaceView;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.bean.home.HomeDotBean;
import com.selvivex.belteza.bean.home.HomeVoronoiBean;

import app.model.WallpaperItem;
import app.render.effect.BasePass;
import app.tasks.TaskRunner;
import app.util.color.ColorUtils;
import render.glass.CoverRender;
import render.glass.PoolEffect;
import wallpaper.video.VideoDecoderRenderer;
import wallpaper.video.VideoRenderer;

public final class DotVoronoiRender extends VideoHomeEffect {

    /**
     * Set once in the constructor; every switch below depends on it, so an instance never changes
     * overlay type.
     */
    public final int mode;
    public VideoRenderer quad;
    public BasePass dotRender;

    public DotVoronoiRender(int mode) {
        this.mode = mode;
    }

    @Override
    public final void showVideo(WallpaperItem item) {
        switch (mode) {
            case 0:
                VideoDecoderRenderer videoDecoderRenderer0 = quad;
                if (videoDecoderRenderer0 != null) {
                    videoDecoderRenderer0.setVideoPath(item.videoPath);
                }

                if (host != null) {
                    TWPBaseRender renderer = baseRender;
                    if (renderer != null) {
                        GLSurfaceView surface = renderer.mSurface;
                        if (surface != null) {
                            // Mode 0 queues code 21 and the other branch code 24; apart from that,
                            // both branches do the same.
                            surface.queueEvent(new TaskRunner(21, this, false, item));
                        }
                    }
                }
                break;

            default:
                VideoDecoderRenderer videoDecoderRenderer1 = quad;
                if (videoDecoderRenderer1 != null) {
                    videoDecoderRenderer1.setVideoPath(item.videoPath);
                }

                if (host != null) {
                    TWPBaseRender renderer = baseRender;
                    if (renderer != null) {
                        GLSurfaceView surface = renderer.mSurface;
                        if (surface != null) {
                            surface.queueEvent(new TaskRunner(24, this, false, item));
                        }
                    }
                }
                break;
        }
    }

    @Override
    public final void onSurfaceChanged(int width, int height) {
        switch (mode) {
            case 0:
                super.onSurfaceChanged(width, height);

                quad = new VideoRenderer(width, height, baseRender);
                addEffect(quad);

                CoverRender coverRender = new CoverRender(width, height);
                dotRender = coverRender;
                // rate is set before applyHomeDot fills in the remaining dot settings.
                coverRender.pass.rate = 1.0f;
                addEffect(coverRender);

                HomeDotBean extraBean = HomeDotBean.get();
                // Applying the stored bean right after creation makes a rebuilt surface start with
                // the saved dot settings.
                applyHomeDot(extraBean);

                if (!started) {
                    CoverRender dot = (CoverRender) dotRender;
                    if (dot != null) {
                        dot.enabled = false;
                    }
                }
                break;

            default:
                super.onSurfaceChanged(width, height);

                quad = new VideoRenderer(width, height, baseRender);
                addEffect(quad);

                dotRender = new PoolEffect();
                addEffect(dotRender);

                HomeVoronoiBean extraBean1 = HomeVoronoiBean.get();
                applyHomeVoronoi(extraBean1);

                if (!started) {
                    PoolEffect dot = (PoolEffect) dotRender;
                    if (dot != null) {
                        dot.enabled = false;
                    }
                }
                break;
        }
    }

    @Override
    public final void pause() {
        switch (mode) {
            case 0:
                // Unlike resume, pause also runs the base pause.
                super.pause();

                CoverRender dot0 = (CoverRender) dotRender;
                if (dot0 != null) {
                    dot0.enabled = false;
                }
                break;

            default:
                super.pause();

                PoolEffect dot1 = (PoolEffect) dotRender;
                if (dot1 != null) {
                    dot1.enabled = false;
                }
                break;
        }
    }


    @Override
    public final void resume() {
        switch (mode) {
            case 0:
                CoverRender dot0 = (CoverRender) dotRender;
                if (dot0 != null) {
                    dot0.enabled = true;
                }
                break;

            default:
                PoolEffect dot1 = (PoolEffect) dotRender;
                if (dot1 != null) {
                    dot1.enabled = true;
                }
                break;
        }
    }

    @Override
    public void applyHomeDot(HomeDotBean dot) {
        // Only mode 0 has a dot pass to configure; other modes ignore the bean.
        switch (mode) {
            case 0:
                CoverRender coverRender = (CoverRender) dotRender;
                if (coverRender != null) {
                    // With bgWithDomain set, the colour already in the pass is kept; otherwise the
                    // red, green and blue of bgColor fill the first three components.
                    if (!dot.bgWithDomain) {
                        float r = ColorUtils.redChannel(dot.bgColor);
                        float g = ColorUtils.greenChannel(dot.bgColor);
                        float b = ColorUtils.blueChannel(dot.bgColor);
                        float[] color = coverRender.pass.dotBgColor;
                        color[0] = r;
                        color[1] = g;
                        color[2] = b;
                    }

                    CoverRender dot0 = (CoverRender) dotRender;
                    float dotSize = dot.size;
                    dot0.pass.dotSize = dotSize;
                    dot0.pass.dotShadowStrength = dot.shadow;
                    // Spacing is measured from dot to dot: size 10 with space 4 gives dotSpace 14.
                    dot0.pass.dotSpace = dotSize + dot.space;
                    dot0.pass.saturation = dot.saturation;
                }
                break;
        }
    }

    @Override
    public void applyHomeVoronoi(HomeVoronoiBean voronoi) {
        switch (mode) {
            // Only mode 1 writes cellSize; other modes ignore the bean.
            case 1:
                PoolEffect dot1 = (PoolEffect) dotRender;
                if (dot1 != null) {
                    dot1.pass.cellSize = voronoi.cellSize;
                }
                break;

            default:
                break;
        }
    }

}
