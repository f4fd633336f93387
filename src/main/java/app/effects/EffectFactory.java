/*
 * Maps an integer effect type to a newly built shader program sized for the given pixel width and
 * height. Each get() call creates a fresh instance; many cases set fixed defaults, load a vertex
 * and fragment shader, then derive size values such as texel size (1/width, 1/height) or aspect
 * ratio (width/height). Several types share a class: 0 and 4 give BlurShaderProgram, 2 and 19
 * NormalGenShader, 22 and 24 DockEffectA, 23 and 25 DockEffectB, 13 and 15 DownBlurProgram, 14 and
 * 16 UpBlurProgram. Any type without a case, such as a negative number or one above 28, falls to
 * the default DockGlass4Effect.
 */
package app.effects;

import app.bokeh.BokehEffect;
import app.color.ColorEffect;
import voronoi.VoronoiEffect;
import app.flow.FlowEffect;
import app.gradient.GradientProgram;
import app.blur.BlurOffsetProgram;
import app.blur.BlurOffsetSecondProgram;
import app.blur.DownBlurProgram;
import app.blur.UpBlurProgram;
import app.shader2.NormalGenShader;
import dockmask.DockEffectA;
import dockmask.DockEffectB;
import app.dock.DockGlass2Effect;
import app.dock.glass3.DockGlass3Effect;
import app.dock.glass4.DockGlass4Effect;
import app.dock.dot.DockDotEffect;
import app.effect.DotShaderProgram;
import app.glass.Glass2Program;
import effect.glass.GlassEffectProgram;
import render.effect2.SimpleBlurProgram;
import render.effect2.BlurProgram;
import render.effect2.ResolutionBlurProgram;

import java.util.function.Supplier;

/**
 * 着色器程序工厂，用于创建不同特效的着色器程序。
 * <p>
 * 该工厂类通过 {@link #get()} 方法根据特效类型创建对应的着色器程序，例如：
 * <ul>
 *   <li>类型0：模糊特效（{@link BlurShaderProgram}）</li>
 *   <li>类型1：散景特效（{@link BokehEffect}）</li>
 *   <li>类型2：{@link NormalGenShader}</li>
 *   <li>类型3：{@link DotShaderProgram}</li>
 * </ul>
 * <p>
 * 参数 width 和 height 用于初始化有尺寸相关的着色器参数
 */
public final class EffectFactory implements Supplier {

    /**
     * 宽度（像素），用于计算纵横比和纹素大小
     */
    public final int width;

    /**
     * 高度（像素），用于计算纵横比和纹素大小
     */
    public final int height;
    /**
     * 特效类型标识，指定需要创建的效果类别
     */
    public final int type;

    /**
     * 构造函数
     *
     * @param width  宽度（像素）
     * @param height 高度（像素）
     * @param type   特效类型标识
     */
    public EffectFactory(int width, int height, int type) {
        // All three values are stored unchanged; nothing is checked, so a zero width or height
        // reaches the divisions in get().
        this.type = type;
        this.width = width;
        this.height = height;
    }

    /**
     * Returns Object because the class implements the raw Supplier, so callers cast to the class
     * they expect, as PictureBlurEffect does for type 0; a type paired with the wrong cast fails
     * there with ClassCastException.
     */
    @Override public final Object get() {
        switch (type) {
            case 23:
                return new DockEffectB(width, height);
            
            case 26:
                DockDotEffect dotEffect = new DockDotEffect();
                // The dot effect gets fixed colour, shadow, dot size, spacing and saturation
                // defaults, and unlike the texel-size cases it receives width and height as raw
                // pixel counts.
                dotEffect.bgColor = new float[]{0.30f, 0.30f, 0.30f};
                dotEffect.shadowStrength = 0.20f;
                dotEffect.dotSize = 23f;
                dotEffect.dotSpace = 25f;
                dotEffect.saturation = 4.5f;
                dotEffect.loadShaders("shader/dock/dot/dot_vert.glsl", "shader/dock/dot/dot_frag.glsl");
                dotEffect.width = width;
                dotEffect.height = height;
                return dotEffect;
                
            case 28:
                DockGlass3Effect glass3 = new DockGlass3Effect();
                glass3.intensity = 1.1f;
                glass3.offset = new float[]{0f, 0f};
                glass3.loadShaders("shader/dock/glass3/glass3_vert.glsl", "shader/dock/glass3/glass3_frag.glsl");
                // The zero array from the line above is overwritten in place with reciprocals, so
                // it must exist first; 1080 x 2400 gives about {0.000926, 0.000417}.
                glass3.offset[0] = 1.0f / width;
                glass3.offset[1] = 1.0f / height;
                return glass3;
                
            case 27:
                DockGlass2Effect glass2prog = new DockGlass2Effect();
                glass2prog.loadShaders("shader/dock/glass2/glass2_vert.glsl", "shader/dock/glass2/glass2_frag.glsl");
                // Casting width to float before dividing keeps the fraction: 1080 / 2400 gives
                // 0.45, where integer division would give 0.
                glass2prog.aspectRatio = (float) width / height;
                return glass2prog;
            
            case 24:
                return new DockEffectA(width, height);
                
            case 17:
                SimpleBlurProgram blurH = new SimpleBlurProgram();
                blurH.blurStrength = 1.0f;
                blurH.loadShaders("shader/blur/gauss_h_blur_vert.glsl", "shader/blur/gauss_h_blur_frag_l.glsl");
                // A new texel-size array holds both axis reciprocals even though this program is
                // loaded with horizontal-pass shader files; case 18 builds the same array for the
                // vertical-pass files.
                blurH.texelSize = new float[]{1.0f / width, 1.0f / height};
                return blurH;
                
            case 18:
                BlurProgram blurV = new BlurProgram();
                blurV.blurStrength = 1.0f;
                blurV.loadShaders("shader/blur/gauss_v_blur_vert.glsl", "shader/blur/gauss_v_blur_frag_l.glsl");
                blurV.texelSize = new float[]{1.0f / width, 1.0f / height};
                return blurV;
                
            case 19:
                return new NormalGenShader(width, height);
                
            case 22:
                return new DockEffectA(width, height);
                
            case 8:
                VoronoiEffect voronoiEffect = new VoronoiEffect();
                voronoiEffect.loadShaders("shader/picturepp/pic_vert.glsl", "shader/picturepp/pic_voronoi_frag.glsl");
                // Same float aspect ratio as the other ratio cases; a zero height gives Infinity,
                // or NaN if width is also zero.
                voronoiEffect.screenRatio = ((float) width) / height;
                return voronoiEffect;
            
            case 7:
                return new ColorEffect(width, height);
                
            case 5:
                return new Glass2Program(width, height);
                
            case 3:
                return new DotShaderProgram(width, height);
                
            case 25:
                return new DockEffectB(width, height);
                
            case 9:
                FlowEffect flowEffect = new FlowEffect();
                flowEffect.colorA = new float[]{0.8f, 0.2f, 0.1f};
                flowEffect.colorB = new float[]{0.1f, 0.2f, 0.8f};
                // The flow effect gets two RGB colours and four wave values before its shaders
                // load; all are fixed and ignore the requested size.
                flowEffect.waves = new float[]{2.5f, 5.3f, 12.7f, 13.5f};
                flowEffect.loadShaders("shader/gen/gen_vert.glsl", "shader/gen/gen_flow_frag.glsl");
                flowEffect.aspectRatio = ((float) width) / height;
                return flowEffect;
                
            case 21:
                // Uses the fully qualified name because another UpBlurProgram class is imported,
                // which cases 14 and 16 use.
                return new render.effect2.UpBlurProgram(width, height);
            
            case 4:
                  // 模糊特效
                return new BlurShaderProgram(width, height);
                
            case 2:
                return new NormalGenShader(width, height);
            
            case 6:
                // Sets intensity, scale and a zero offset, loads the shaders, then replaces the
                // offset with per-pixel reciprocals, following the same order as cases 28 and
                // default.
                GlassEffectProgram glassEffectProgram = new GlassEffectProgram();
                glassEffectProgram.intensity = 1.1f;
                glassEffectProgram.scale = 2.0f;
                glassEffectProgram.offset = new float[]{0f, 0f};
                glassEffectProgram.loadShaders("shader/picturepp/pic_glass3_vert.glsl", "shader/picturepp/pic_glass3_frag.glsl");
                glassEffectProgram.offset[0] = 1.0f / width;
                glassEffectProgram.offset[1] = 1.0f / height;
                return glassEffectProgram;
            
            case 10:
                GradientProgram gradientProgram = new GradientProgram();
                // The gradient centre is fixed at 0.5 and the start and end colours match the flow
                // effect's two colours.
                gradientProgram.centerY = 0.5f;
                gradientProgram.startColor = new float[]{0.8f, 0.2f, 0.1f};
                gradientProgram.endColor = new float[]{0.1f, 0.2f, 0.8f};
                gradientProgram.loadShaders("shader/gen/gen_vert.glsl", "shader/gen/gen_gradient_frag.glsl");
                gradientProgram.aspectRatio = ((float) width) / height;
                return gradientProgram;
                
            case 20:
                ResolutionBlurProgram DockHBlurProgram = new ResolutionBlurProgram();
                DockHBlurProgram.loadShaders("shader/dock/blur/down_blur_vert.glsl", "shader/dock/blur/down_blur_frag.glsl");
                DockHBlurProgram.texelSize = new float[]{1.0f / width, 1.0f / height};
                // offsets holds the raw pixel size while texelSize holds its reciprocal, so this
                // program receives both forms; 1080 x 2400 gives {1080, 2400} and about {0.000926,
                // 0.000417}.
                DockHBlurProgram.offsets = new float[]{width, height};
                return DockHBlurProgram;
                
            case 0:
                  // 模糊特效
                return new BlurShaderProgram(width, height);
            
            case 1:
                BokehEffect bokehEffect = new BokehEffect();
                bokehEffect.focus = 1.8f;
                bokehEffect.aperture = 2.3999631f;
                bokehEffect.loadShaders("shader/picturepp/pic_vert.glsl", "shader/picturepp/pic_bokeh_frag.glsl");
                bokehEffect.aspectRatio = ((float) width) / height;
                return bokehEffect;
                
            case 15:
                return new DownBlurProgram(width, height);
                
            case 13:
                return new DownBlurProgram(width, height);
                
            case 14:
                return new UpBlurProgram(width, height);
                
            case 16:
                return new UpBlurProgram(width, height);
                
            case 11:
                BlurOffsetProgram blurOffsetProgram = new BlurOffsetProgram();
                // Cases 11 and 12 differ only in class and shader pair; both take a reciprocal
                // texel size and nothing else.
                blurOffsetProgram.loadShaders("shader/blur3/down_blur_vert.glsl", "shader/blur3/down_blur_frag.glsl");
                blurOffsetProgram.texelSize = new float[]{1.0f / width, 1.0f / height};
                return blurOffsetProgram;
                
            case 12:
                BlurOffsetSecondProgram blo = new BlurOffsetSecondProgram();
                blo.loadShaders("shader/blur3/up_blur_vert.glsl", "shader/blur3/up_blur_frag.glsl");
                blo.texelSize = new float[]{1.0f / width, 1.0f / height};
                return blo;
                
            default:
                // Also reached by type 26? No: only by values with no case, which build the glass
                // effect with the same intensity and offset steps as case 28.
                DockGlass4Effect glass4 = new DockGlass4Effect();
                glass4.intensity = 1.1f;
                glass4.offset = new float[]{0f, 0f};
                glass4.loadShaders("shader/dock/glass4/glass4_vert.glsl", "shader/dock/glass4/glass4_frag.glsl");
                glass4.offset[0] = 1.0f / width;
                glass4.offset[1] = 1.0f / height;
                return glass4;
        }
    }
}
