/*
 * A Supplier that builds a fresh GL program or texture on each call, selected by the kind fixed at
 * construction. Passes such as MixPass and FadeOutPass hand an instance to
 * GlResourceCache.acquireProgram. get dispatches on kind to a private static builder: most
 * builders create a shader, set its starting values and load a vertex and fragment GLSL pair from
 * assets. Kind 20 allocates an external OES texture through GLES20, so it needs a current GL
 * context. Kinds 19 and 21 to 29 return ShaderPresetFactory presets.
 */
package app.render.effect;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;



import app.imagecache.GlDefaultTexture;
import app.imagecache.Texture;

import com.bytedance.sdk.gromore.shader.ShaderPresetFactory;


import app.constants.ImageUtils;

import shaders.ColorTarget;
import shaders.HomeShader;
import shaders.Mix2Shader;
import shaders.MixShader;

import effect.AspectEffectProgram;

import app.filter.color.HsbColorProgram;

import frost.PicFrostShader;

import hole.PicHoleShader;

import dock.effect.BackgroundColorEffect;
import dock.effect.OutlineEffect;

import app.texture.EmptyNode;

import app.touch.TouchEffectRender;

import brushed.BrushedVideoShader;

import app.shader.BlurShader;
import app.shader.DistortionShader;
import app.shader.DockShader;
import app.shader.ProgressShader;

import dockfrost.DockFrostShader;

import magnifier.BlankShader;

import java.util.function.Supplier;

public final class ShaderPassFactory implements Supplier {
    /**
     * Kinds 0 to 28 pick the matching builder; any other value, including negatives and values
     * above 29, falls through to the kind-29 preset.
     */
    public final int kind;

    public ShaderPassFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 0, used by DisplacementCopyPass: aspectRatio is read once from
     * ImageUtils.getDefaultAspectRatio when the shader is built.
     */
    private static Object get$0() {
        HomeShader dynamicBlurCommonShader = new HomeShader();
        dynamicBlurCommonShader.loadShaders("shader/home/home_no_vert.glsl", "shader/home/home_no_frag.glsl");
        dynamicBlurCommonShader.aspectRatio = ImageUtils.getDefaultAspectRatio();
        return dynamicBlurCommonShader;
    }

    /**
     * Kind 1, used by FadeOutPass, which casts the result to Mix2Shader.
     */
    private static Object get$1() {
        return new Mix2Shader("shader/mix2_vert.glsl", "shader/mix2_frag.glsl");
    }

    /**
     * Kind 10: the two colours start at {0, 0, 0} and {1, 1, 1}, and touchBegin {0.5, 0} and
     * touchEnd {0.5, 1} differ only in the second component. The arrays are new on each call, so
     * built renders never share them.
     */
    private static Object get$10() {
        TouchEffectRender touchEffectRender = new TouchEffectRender();
        touchEffectRender.color1 = new float[]{0.0f, 0.0f, 0.0f};
        touchEffectRender.color2 = new float[]{1.0f, 1.0f, 1.0f};
        touchEffectRender.touchBegin = new float[]{0.5f, 0.0f};
        touchEffectRender.touchEnd = new float[]{0.5f, 1.0f};
        touchEffectRender.loadShaders("shader/gen/gen_vert.glsl", "shader/gen/gen_pure_frag.glsl");
        return touchEffectRender;
    }

    /**
     * Kind 11: the brushed video shader starts with opacity 1.
     */
    private static Object get$11() {
        BrushedVideoShader brushedVideoShader = new BrushedVideoShader("shader/dock/brushed/brushed_vert.glsl", "shader/dock/brushed/brushed_for_video_frag.glsl");
        brushedVideoShader.opacity = 1.0f;
        return brushedVideoShader;
    }

    /**
     * Kind 12: the blur tint starts at {1, 1, 1} and the aspect ratio is read when the shader is
     * built.
     */
    private static Object get$12() {
        BlurShader blurShader = new BlurShader();
        blurShader.blurTint = new float[]{1.0f, 1.0f, 1.0f};
        blurShader.loadShaders("shader/dock/dock_blur_merge_vert.glsl", "shader/dock/dock_blur_merge_frag.glsl");
        blurShader.aspectRatio = ImageUtils.getDefaultAspectRatio();
        return blurShader;
    }

    /**
     * Kind 13: starts at distortion 0.2, saturation 1.2 and time 0, with blur colour {1, 1, 1} and
     * the default aspect ratio.
     */
    private static Object get$13() {
        DistortionShader distortionShader = new DistortionShader();
        distortionShader.blurColor = new float[]{1.0f, 1.0f, 1.0f};
        distortionShader.distortionStrength = 0.2f;
        distortionShader.saturation = 1.2f;
        distortionShader.time = 0.0f;
        distortionShader.loadShaders("shader/dock/dock_liquid_glass_merge_vert.glsl", "shader/dock/dock_liquid_glass_merge_frag.glsl");
        distortionShader.aspectRatio = ImageUtils.getDefaultAspectRatio();
        return distortionShader;
    }

    /**
     * Kind 14 passes no shader file paths here; any loading is left to DockShader itself.
     */
    private static Object get$14() {
        return new DockShader();
    }

    /**
     * Kind 15: ColorTarget built from the no_vert.glsl and no_frag.glsl pair.
     */
    private static Object get$15() {
        return new ColorTarget("shader/no_vert.glsl", "shader/no_frag.glsl");
    }

    /**
     * Kind 16: ProgressShader loaded with the final_merge pair.
     */
    private static Object get$16() {
        ProgressShader progressShader = new ProgressShader();
        progressShader.loadShaders("shader/dock/final_merge_vert.glsl", "shader/dock/final_merge_frag.glsl");
        return progressShader;
    }

    private static Object get$17() {
        DockFrostShader dockFrostShader = new DockFrostShader();
        dockFrostShader.loadShaders("shader/dock/frost/frost_vert.glsl", "shader/dock/frost/frost_frag.glsl");
        return dockFrostShader;
    }

    private static Object get$18() {
        BlankShader blankShader = new BlankShader();
        blankShader.loadShaders("shader/dock/magnifier/magnifier_vert.glsl", "shader/dock/magnifier/magnifier_frag.glsl");
        return blankShader;
    }

    private static Object get$19() {
        // Kind 19 is preset 19 of ShaderPresetFactory (the same table the obfuscated helper built).
        return new ShaderPresetFactory(19).get();
    }

    /**
     * Kind 2, used by MixPass.
     */
    private static Object get$2() {
        return new MixShader("shader/mix_vert.glsl", "shader/mix_frag.glsl");
    }

    // 외부(OES) 텍스처를 생성하고 필터/랩 모드를 설정합니다.
    private static Object get$20() {
        // On every path this object is returned; on failure no id or target is assigned to it
        // here.
        Texture texture = new GlDefaultTexture();
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        int rid = ids[0];
        // A name of 0 means no texture was allocated. The pending GL error is read and dropped,
        // and the texture is returned without an id.
        if (rid == 0) {
            GLES20.glGetError();
        } else {
            texture.textureId = rid;
            texture.target = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
            // External OES textures cannot use mipmap filtering or repeat wrapping, so linear
            // filtering and clamp-to-edge are set. Binding 0 afterwards leaves the unit with no
            // external texture bound.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, rid);
            GLES20.glTexParameteri(texture.target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(texture.target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(texture.target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(texture.target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glBindTexture(texture.target, 0);
        }
        return texture;
    }

    private static Object get$21() {
        // Kinds 21 to 29 are presets 21 to 29 of ShaderPresetFactory (the obfuscated p_2 helpers).
        return new ShaderPresetFactory(21).get();
    }

    private static Object get$22() {
        return new ShaderPresetFactory(22).get();
    }

    private static Object get$23() {
        return new ShaderPresetFactory(23).get();
    }

    private static Object get$24() {
        return new ShaderPresetFactory(24).get();
    }

    private static Object get$25() {
        return new ShaderPresetFactory(25).get();
    }

    private static Object get$26() {
        return new ShaderPresetFactory(26).get();
    }

    private static Object get$27() {
        return new ShaderPresetFactory(27).get();
    }

    private static Object get$28() {
        return new ShaderPresetFactory(28).get();
    }

    private static Object get$29() {
        return new ShaderPresetFactory(29).get();
    }

    /**
     * Kind 3: image and screen aspect both start at 1, so the two aspects are equal until a caller
     * changes them.
     */
    private static Object get$3() {
        AspectEffectProgram aspectEffectProgram = new AspectEffectProgram("shader/picturepp/preview_vert.glsl", "shader/picturepp/preview_frag.glsl");
        aspectEffectProgram.imageAspect = 1.0f;
        aspectEffectProgram.screenAspect = 1.0f;
        return aspectEffectProgram;
    }

    /**
     * Kind 4: hsbValues start at {0, 1, 1}.
     */
    private static Object get$4() {
        HsbColorProgram hsbColorProgram = new HsbColorProgram();
        hsbColorProgram.hsbValues = new float[]{0.0f, 1.0f, 1.0f};
        hsbColorProgram.loadShaders("shader/picturepp/pic_vert.glsl", "shader/picturepp/pic_color_frag.glsl");
        return hsbColorProgram;
    }

    /**
     * Kinds 4, 5 and 6 share pic_vert.glsl and differ in their fragment shader.
     */
    private static Object get$5() {
        PicFrostShader picFrostShader = new PicFrostShader();
        picFrostShader.loadShaders("shader/picturepp/pic_vert.glsl", "shader/picturepp/pic_frost_frag.glsl");
        return picFrostShader;
    }

    private static Object get$6() {
        PicHoleShader picHoleShader = new PicHoleShader();
        picHoleShader.loadShaders("shader/picturepp/pic_vert.glsl", "shader/picturepp/pic_hole_frag.glsl");
        return picHoleShader;
    }

    /**
     * Kind 7 pairs dock_vert.glsl with dock_remove_bg_frag.glsl.
     */
    private static Object get$7() {
        BackgroundColorEffect backgroundColorEffect = new BackgroundColorEffect();
        backgroundColorEffect.loadShaders("shader/dock/dock_vert.glsl", "shader/dock/dock_remove_bg_frag.glsl");
        return backgroundColorEffect;
    }

    /**
     * Kind 8 passes no shader file paths here.
     */
    private static Object get$8() {
        return new OutlineEffect();
    }

    /**
     * Kind 9: EmptyNode built from the gen preview shader pair.
     */
    private static Object get$9() {
        return new EmptyNode("shader/gen/preview_vert.glsl", "shader/gen/preview_frag.glsl");
    }

    /**
     * Nothing is cached here, so reuse must come from the caller. Example: new
     * ShaderPassFactory(2).get() returns a new MixShader on each call, and kind 30 or -1 returns
     * the kind-29 preset.
     */
    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ShaderPassFactory.get$0();
            case 1:
                return ShaderPassFactory.get$1();
            case 2:
                return ShaderPassFactory.get$2();
            case 3:
                return ShaderPassFactory.get$3();
            case 4:
                return ShaderPassFactory.get$4();
            case 5:
                return ShaderPassFactory.get$5();
            case 6:
                return ShaderPassFactory.get$6();
            case 7:
                return ShaderPassFactory.get$7();
            case 8:
                return ShaderPassFactory.get$8();
            case 9:
                return ShaderPassFactory.get$9();
            case 10:
                return ShaderPassFactory.get$10();
            case 11:
                return ShaderPassFactory.get$11();
            case 12:
                return ShaderPassFactory.get$12();
            case 13:
                return ShaderPassFactory.get$13();
            case 14:
                return ShaderPassFactory.get$14();
            case 15:
                return ShaderPassFactory.get$15();
            case 16:
                return ShaderPassFactory.get$16();
            case 17:
                return ShaderPassFactory.get$17();
            case 18:
                return ShaderPassFactory.get$18();
            case 19:
                return ShaderPassFactory.get$19();
            case 20:
                return ShaderPassFactory.get$20();
            case 21:
                return ShaderPassFactory.get$21();
            case 22:
                return ShaderPassFactory.get$22();
            case 23:
                return ShaderPassFactory.get$23();
            case 24:
                return ShaderPassFactory.get$24();
            case 25:
                return ShaderPassFactory.get$25();
            case 26:
                return ShaderPassFactory.get$26();
            case 27:
                return ShaderPassFactory.get$27();
            case 28:
                return ShaderPassFactory.get$28();
            default:
                return ShaderPassFactory.get$29();
        }
    }
}
