/*
 * Builds a new shader program for a numeric mode on each get call, pairing a vertex and a fragment
 * shader path. For some modes it also sets starting uniform values from fixed numbers or the
 * screen's dimensions. Each call returns a fresh object and keeps no reference to it.
 */
package app.lockscreen.effects;

import com.selvivex.belteza.App;

import app.constants.ImageUtils;
import app.render.BaseScaleProgram;
import app.render.BlackBorderProgram;
import app.render.BumpShapeProgram;
import app.render.CellProgram;
import app.render.ClockDistortProgram;
import app.render.EmptyProgram2;
import app.render.GlowProgram;
import app.render.LensProgram;
import app.render.LensProgram2;
import app.render.RateScaleProgram;
import app.render.ScaleProgram;
import app.render.ScaleRotateProgram;
import app.render.ShapeBumpProgram;
import app.render.ShimmerProgram;

import java.util.function.Supplier;

public final class LockShaderFactory implements Supplier {
    public final int mode;

    public LockShaderFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object get() {
        switch (mode) {
            case 0:
                // This is the mode that FrostEffect requests.
                ShimmerProgram RayProgram = new ShimmerProgram("shader/lock/frost/frost_vert.glsl", "shader/lock/frost/frost_frag.glsl");
                return RayProgram;
            // The default label sits before cases 2 to 12 and 1, but Java matches cases by value,
            // so 1 still picks the scale program and only values outside 0 to 12 reach the cell
            // program.
            default:
                CellProgram frameProgram = new CellProgram("shader/lock/voronoi/voronoi_vert.glsl", "shader/lock/voronoi/voronoi_frag.glsl");
                frameProgram.screenRatio = ImageUtils.getDefaultAspectRatio();
                return frameProgram;
            case 2:
                BaseScaleProgram baseScaleProgram = new BaseScaleProgram("shader/lock/glass3/glass3_vert.glsl", "shader/lock/glass3/glass3_frag.glsl");
                return baseScaleProgram;
            case 3:
                BumpShapeProgram bumpShapeProgram = new BumpShapeProgram("shader/lock/glass/glass_vert.glsl", "shader/lock/glass/glass_for_video_frag.glsl");
                return bumpShapeProgram;
            case 4:
                ShapeBumpProgram shapeBumpProgram = new ShapeBumpProgram("shader/lock/glass/glass_vert.glsl", "shader/lock/glass/glass_frag.glsl");
                return shapeBumpProgram;
            case 1:
                ScaleProgram scaleProgram = new ScaleProgram("shader/lock/glass3/glass3_vert.glsl", "shader/lock/glass3/glass3_for_video_frag.glsl");
                return scaleProgram;
            case 5:
                BlackBorderProgram blackBorderProgram = new BlackBorderProgram("shader/lock/hole/hole_vert.glsl", "shader/lock/hole/hole_frag.glsl");
                return blackBorderProgram;
            case 6:
                LensProgram lensProgram = new LensProgram("shader/lock/lens/final_vert.glsl", "shader/lock/lens/final_frag.glsl");
                lensProgram.translation = new float[]{0.0f, 0.0f, 0.0f};
                lensProgram.strokeColor = new float[]{1.0f, 1.0f, 1.0f};
                // The background uses three equal channels, a dark grey, and the stroke is white.
                lensProgram.bgColor = new float[]{0.11764706f, 0.11764706f, 0.11764706f};
                lensProgram.lensYOffset = 0.0f;
                lensProgram.lensScale = 0.5f;
                lensProgram.edgeSmoothness = 0.01f;
                // The aspect is the long screen side over the short one, the same in either
                // orientation; for example, 2400 / 1080 ≈ 2.22.
                float aspect = (float) ImageUtils.getMaxScreenDimension(App.instance) / ImageUtils.getMinScreenDimension(App.instance);
                lensProgram.aspect = aspect;
                return lensProgram;
            case 7:
                RateScaleProgram rateScaleProgram = new RateScaleProgram("shader/lock/lens/glass3/glass3_vert.glsl", "shader/lock/lens/glass3/glass3_frag.glsl");
                return rateScaleProgram;
            case 8:
                LensProgram2 lensProgram2 = new LensProgram2("shader/lock/lens/lens_vert.glsl", "shader/lock/lens/lens_frag.glsl");
                float[] translationArray = {0.0f, 0.0f, 0.0f};
                lensProgram2.translation = translationArray;
                lensProgram2.distortion = 5.9f;
                lensProgram2.zoom = 1.0f;
                lensProgram2.da = 1.0f;
                lensProgram2.ds = 0.1f;
                lensProgram2.s = 0.0f;
                lensProgram2.lensScale = 0.5f;
                float ratio = (float) ImageUtils.getMaxScreenDimension(App.instance) / ImageUtils.getMinScreenDimension(App.instance);
                lensProgram2.aspectRatio = ratio;
                float reciprocalAspect = 1.0f / ratio;
                lensProgram2.aspectRatioR = reciprocalAspect;
                // With lensScale 0.5 the first diagonal entry is 0.125 / 0.5 = 0.25 and the second
                // is -0.25 times the aspect ratio, about -0.56 for 2.22. The reciprocal stored
                // above is then about 0.45.
                float scaleOffset = 0.125f / lensProgram2.lensScale;
                float invScaleX = -0.125f / lensProgram2.lensScale * lensProgram2.aspectRatio;
                float translateX = translationArray[0] + 0.5f;
                float translateY = translationArray[1] + 0.5f;
                // Scales sit on the diagonal and the translation (0.5, 0.5) in elements 12 and 13,
                // the column-major layout OpenGL uses for 4x4 matrices.
                lensProgram2.decoratorMatrix = new float[]{
                        scaleOffset, 0.0f, 0.0f, 0.0f,
                        0.0f, invScaleX, 0.0f, 0.0f,
                        0.0f, 0.0f, 1.0f, 0.0f,
                        translateX, translateY, 0.0f, 1.0f
                };
                // Scaling by 0.5 and offsetting by 0.5 maps -1 to 0 and 1 to 1, the usual move
                // from clip range to texture range.
                lensProgram2.textureMatrix = new float[]{
                        0.5f, 0.0f, 0.0f, 0.0f,
                        0.0f, 0.5f, 0.0f, 0.0f,
                        0.0f, 0.0f, 0.0f, 0.0f,
                        0.5f, 0.5f, 0.0f, 0.0f
                };
                return lensProgram2;
            case 9:
                EmptyProgram2 emptyProgram2 = new EmptyProgram2("shader/lock/gen3d/gen3d_win_bg_vert.glsl", "shader/lock/gen3d/gen3d_win_bg_frag.glsl");
                return emptyProgram2;
            case 10:
                ScaleRotateProgram scaleRotateProgram = new ScaleRotateProgram("shader/lock/gen3d/gen3d_win_final_vert.glsl", "shader/lock/gen3d/gen3d_win_final_frag.glsl");
                scaleRotateProgram.scale = new float[]{1.0f, 1.0f};
                scaleRotateProgram.size = new float[]{1.5f, 3.0f};
                scaleRotateProgram.rotation = new float[]{0.0f, 0.0f};
                float aspectRatio = ImageUtils.getDefaultAspectRatio();
                scaleRotateProgram.aspect = aspectRatio;
                return scaleRotateProgram;
            case 11:
                ClockDistortProgram clockDistortProgram = new ClockDistortProgram("shader/lock/gen3d/gen3d_time_vert.glsl", "shader/lock/gen3d/gen3d_time_frag.glsl");
                clockDistortProgram.rate = 1.0f;
                clockDistortProgram.aspect = 1.0f;
                clockDistortProgram.hour = 0.0f;
                clockDistortProgram.minute = 0.0f;
                clockDistortProgram.second = 0.0f;
                clockDistortProgram.clockPosY = 0.0f;
                clockDistortProgram.clockRadius = 0.5f;
                clockDistortProgram.distortFreq = 20.0f;
                clockDistortProgram.saturation = 1.5f;
                clockDistortProgram.brightness = 1.0f;
                float[] colorArray = {1.0f, 1.0f, 1.0f};
                clockDistortProgram.glassColor = colorArray;
                clockDistortProgram.needsUpload = true;
                // The rate of 1.0 set above is replaced here by the long-over-short screen ratio,
                // read through App.context.
                float aspectRatio2 = (float) ImageUtils.getMaxScreenDimension(App.context) / ImageUtils.getMinScreenDimension(App.context);
                clockDistortProgram.rate = aspectRatio2;
                return clockDistortProgram;
            case 12:
                GlowProgram glowProgram = new GlowProgram("shader/lock/gen3d/gen3d_origin_plane_vert.glsl", "shader/lock/gen3d/gen3d_origin_plane_frag.glsl");
                glowProgram.rate = 1.0f;
                return glowProgram;
        }
    }
}
