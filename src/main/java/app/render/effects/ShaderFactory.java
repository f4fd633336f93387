/*
 * Builds a shader program object chosen by kind and configured from width and height; get is the
 * Supplier callback, and every call constructs a new instance. Kinds 0, 1, 3, 4, 5, 7, 17, 18 and
 * 19 each set up their own program with its own shader asset paths and parameters. The other kinds
 * share constructors: 2 and 6 build a NormalGenShader, 8 to 13 a Card2Program, 14 to 16 a
 * CardProgram, and 20, 21 and any unlisted value a NormalGenProgram. Several kinds derive an
 * aspect ratio as width over height in float arithmetic.
 */
package app.render.effects;

import app.image.ImageShader;
import app.render.Card2Program;
import app.render.CardOffsetProgram;
import app.render.CardProgram;
import app.render.DotGridProgram;
import app.render.NormalGenProgram;
import app.render.SquaresProgram;
import app.render.TilesProgram;
import app.shader2.DepthOffsetShader;
import app.shader2.DotMatrixShader;
import app.shader2.NormalGenShader;
import app.shader2.SquaresShader;
import app.voronoi.VoronoiShader;

import java.util.function.Supplier;

/**
 * Implements the raw Supplier, so get returns Object and callers cast to the type they expect; for
 * example, ImageNode casts the result of kind 0 to ImageShader.
 */
public final class ShaderFactory implements Supplier {
    public final int width;
    public final int height;
    public final int kind;

    public ShaderFactory(int width, int height, int kind) {
        this.kind = kind;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object get() {
        int h = this.height;
        int w = this.width;
        // A new kind needs its own case; otherwise it reaches default and silently yields a
        // NormalGenProgram.
        switch (this.kind) {
            case 0:
                ImageShader imageShader = new ImageShader();
                imageShader.color = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
                imageShader.loadShaders("shader/dock/image/image_vert.glsl", "shader/dock/image/image_frag.glsl");
                // Float division, so 1080 by 2400 gives 0.45. A zero height gives Infinity, or NaN
                // when both are zero, instead of an exception.
                imageShader.aspectRatio = ((float) w) / ((float) h);
                return imageShader;
            case 1:
                VoronoiShader voronoiShader = new VoronoiShader();
                voronoiShader.loadShaders("shader/dock/voronoi/voronoi_vert.glsl", "shader/dock/voronoi/voronoi_frag.glsl");
                voronoiShader.aspectRatio = ((float) w) / ((float) h);
                return voronoiShader;

            case 2:
                // Kinds 2 and 6 build the same NormalGenShader from width and height.
                return new NormalGenShader(w, h);

            case 3:
                DotMatrixShader dotMatrixShader = new DotMatrixShader("shader/home/dot/dot_vert.glsl", "shader/home/dot/dot_frag.glsl");
                // Shadow strength and the gray background are fixed, while resolution takes the
                // raw pixel sizes rather than a ratio.
                dotMatrixShader.dotShadowStrength = 0.2f;
                dotMatrixShader.dotBgColor = new float[]{0.3f, 0.3f, 0.3f};
                dotMatrixShader.resolutionX = w;
                dotMatrixShader.resolutionY = h;
                return dotMatrixShader;

            case 4:
                // Home-folder glass2 pair with the video fragment variant; kind 18 loads the
                // lock-folder copies of the same pair into a SquaresProgram.
                SquaresShader squaresShader = new SquaresShader("shader/home/glass2/glass2_vert.glsl", "shader/home/glass2/glass2_for_video_frag.glsl");
                squaresShader.aspectRatio = ((float) w) / ((float) h);
                return squaresShader;

            case 5:
                DepthOffsetShader depthOffsetShader = new DepthOffsetShader("shader/home/glass3/normal_gen_vert.glsl", "shader/home/glass3/normal_gen_frag.glsl");
                depthOffsetShader.depth = 1.1f;
                // The offset starts at zero and is then overwritten with the reciprocal of each
                // dimension, so 1080 by 2400 gives about 0.000926 and 0.000417.
                depthOffsetShader.offset = new float[]{0.0f, 0.0f};
                float[] fArr = depthOffsetShader.offset;
                fArr[0] = 1.0f / ((float) w);
                fArr[1] = 1.0f / ((float) h);
                return depthOffsetShader;

            case 6:
                return new NormalGenShader(w, h);

            case 7:
                CardOffsetProgram cardOffsetProgram = new CardOffsetProgram("shader/lock/card2/card_main_vert.glsl", "shader/lock/card2/card_main_frag.glsl");
                // Rotation, scale, border width and both offsets are fixed values; only aspect
                // depends on the requested size.
                cardOffsetProgram.offset = new float[]{0.0f, 0.0f};
                cardOffsetProgram.rotateAngle = 10.0f;
                cardOffsetProgram.scale = 1.0f;
                cardOffsetProgram.borderWidth = 0.015f;
                cardOffsetProgram.uvOffset = new float[]{0.0f, 0.0f};
                cardOffsetProgram.aspect = ((float) w) / ((float) h);
                return cardOffsetProgram;

            case 8:
                // Kinds 8 to 13 all return a Card2Program built from width and height.
                return new Card2Program(w, h);

            case 9:
                return new Card2Program(w, h);

            case 10:
                return new Card2Program(w, h);

            case 11:
                return new Card2Program(w, h);

            case 12:
                return new Card2Program(w, h);

            case 13:
                return new Card2Program(w, h);

            case 14:
                // Kinds 14 to 16 all return a CardProgram built from width and height.
                return new CardProgram(w, h);

            case 15:
                return new CardProgram(w, h);

            case 16:
                return new CardProgram(w, h);

            case 17:
                DotGridProgram dotGridProgram = new DotGridProgram("shader/lock/dot/dot_vert.glsl", "shader/lock/dot/dot_frag.glsl");
                dotGridProgram.dotShadowStrength = 0.2f;
                dotGridProgram.dotBgColor = new float[]{0.3f, 0.3f, 0.3f};
                dotGridProgram.resolutionX = w;
                dotGridProgram.resolutionY = h;
                return dotGridProgram;

            case 18:
                SquaresProgram squaresProgram = new SquaresProgram("shader/lock/glass2/glass2_vert.glsl", "shader/lock/glass2/glass2_for_video_frag.glsl");
                squaresProgram.aspectRatio = ((float) w) / ((float) h);
                return squaresProgram;

            case 19:
                // Differs from kind 18 only in the fragment shader it loads and the class it
                // builds.
                TilesProgram tilesProgram = new TilesProgram("shader/lock/glass2/glass2_vert.glsl", "shader/lock/glass2/glass2_frag.glsl");
                tilesProgram.aspectRatio = ((float) w) / ((float) h);
                return tilesProgram;

            case 20:
                return new NormalGenProgram(w, h);

            case 21:
                return new NormalGenProgram(w, h);

            default:
                // Kinds 20 and 21, and every value outside 0 to 21, end here.
                return new NormalGenProgram(w, h);
        }
    }
}
