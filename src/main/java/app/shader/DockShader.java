/*
 * Sets up a GL program whose uniforms describe a rectangle with radius, border, outer and inner
 * shadows, colour, brightness and transparency. The constructor sets defaults, loads a vertex and
 * fragment shader pair and reads the default aspect ratio; fetchLocations looks up one uniform per
 * field and applyUniforms sends them. The upload happens only while needsUniformUpload is true and
 * then clears the flag, so later field changes reach GL only after the flag is set again. The
 * shown subclasses call both parent methods first and then add their own uniforms.
 */
package app.shader;

import static android.opengl.GLES20.glGetUniformLocation;
import static android.opengl.GLES20.glUniform1f;
import static android.opengl.GLES20.glUniform3f;
import static android.opengl.GLES20.glUniform4f;

import app.constants.ImageUtils;
import app.imagecache.GlProgramBase;

public class DockShader extends GlProgramBase {

    public final float[] bgBorderColor;
    public final float[] color;
    /**
     * Sent as one vec4 to uRectBounds; defaults are 0.1, 0.9, 0.5 and 0.2.
     */
    public final float[] rectBounds;
    public float brightness;
    public float rectRadius;
    /**
     * This and the next three floats go to the uShow uniforms; defaults are 1 for icon effect and
     * border and 0 for both shadows.
     */
    public float iconEffect;
    public float bgShadow;
    public float bgInnerShadow;
    public float showBorder;
    public float bgBorderWidth;
    public float bgShadowIntensity;
    public float bgInnerShadowIntensity;
    public float transparency;
    public float aspectRatio;
    /**
     * Gate for applyUniforms: true after construction, false after the first upload, so edits to
     * the fields above do not reach GL until it is set true again.
     */
    public boolean needsUniformUpload;
    /**
     * No default is set, so it starts at 0.
     */
    public float rectExpand;
    /**
     * Filled by fetchLocations; a name the linked program lacks yields -1, and GL ignores uploads
     * to location -1.
     */
    public int aspectRatioLocation;
    public int rectBoundsLocation;
    public int rectRadiusLocation;
    public int rectExpandLocation;
    public int showIconEffectLocation;
    public int bgShadowLocation;
    public int bgInnerShadowLocation;
    public int showBorderLocation;
    public int bgBorderWidthLocation;
    public int bgBorderColorLocation;
    public int bgShadowIntensityLocation;
    public int bgInnerShadowIntensityLocation;
    public int brightnessLocation;
    public int transparencyLocation;
    public int colorLocation;

    public DockShader() {
        super();

        rectBounds = new float[]{
                0.1f,
                0.9f,
                0.5f,
                0.2f
        };
        rectRadius = 0.1f;
        iconEffect = 1.0f;
        bgShadow = 0.0f;
        bgInnerShadow = 0.0f;
        showBorder = 1.0f;
        bgBorderWidth = 0.009f;
        bgShadowIntensity = 1.0f;
        bgInnerShadowIntensity = 1.0f;
        bgBorderColor = new float[]{
                0.0f,
                0.0f,
                0.0f,
                1.0f
        };
        transparency = 1.0f;
        color = new float[]{
                1.0f,
                1.0f,
                1.0f
        };
        brightness = 1.0f;
        needsUniformUpload = true;

        // Shaders are loaded only after every default above is set.
        loadShaders("shader/dock/dock_merge_vert.glsl", "shader/dock/dock_merge_frag.glsl");

        aspectRatio = ImageUtils.getDefaultAspectRatio();
    }

    @Override
    public void applyUniforms() {
        if (needsUniformUpload) {
            glUniform1f(aspectRatioLocation, aspectRatio);
            glUniform4f(rectBoundsLocation,
                    rectBounds[0], rectBounds[1],
                    rectBounds[2], rectBounds[3]);
            glUniform1f(rectRadiusLocation, rectRadius);
            glUniform1f(rectExpandLocation, rectExpand);
            glUniform1f(showIconEffectLocation, iconEffect);
            glUniform1f(bgShadowLocation, bgShadow);
            glUniform1f(bgInnerShadowLocation, bgInnerShadow);
            glUniform1f(showBorderLocation, showBorder);
            glUniform1f(bgBorderWidthLocation, bgBorderWidth);
            glUniform1f(bgShadowIntensityLocation, bgShadowIntensity);
            glUniform1f(bgInnerShadowIntensityLocation, bgInnerShadowIntensity);
            glUniform4f(bgBorderColorLocation,
                    bgBorderColor[0], bgBorderColor[1],
                    bgBorderColor[2], bgBorderColor[3]);
            glUniform1f(brightnessLocation, brightness);
            glUniform1f(transparencyLocation, transparency);
            glUniform3f(colorLocation,
                    color[0], color[1], color[2]);
            // Cleared only after every upload, so one call sends the full set.
            needsUniformUpload = false;
        }
    }

    @Override
    public void fetchLocations() {
        // Parent lookups run first; each lookup below reads programId.
        super.fetchLocations();
        aspectRatioLocation = glGetUniformLocation(programId, "uAspectRatio");
        rectBoundsLocation = glGetUniformLocation(programId, "uRectBounds");
        rectRadiusLocation = glGetUniformLocation(programId, "uRectRadius");
        rectExpandLocation = glGetUniformLocation(programId, "uRectExpand");
        showIconEffectLocation = glGetUniformLocation(programId, "uShowIconEffect");
        bgShadowLocation = glGetUniformLocation(programId, "uShowBgShadow");
        bgInnerShadowLocation = glGetUniformLocation(programId, "uShowBgInnerShadow");
        showBorderLocation = glGetUniformLocation(programId, "uShowBorder");
        bgBorderWidthLocation = glGetUniformLocation(programId, "uBgBorderWidth");
        bgBorderColorLocation = glGetUniformLocation(programId, "uBgBorderColor");
        bgShadowIntensityLocation = glGetUniformLocation(programId, "uBgShadowIntensity");
        bgInnerShadowIntensityLocation = glGetUniformLocation(programId, "uBgInnerShadowIntensity");
        brightnessLocation = glGetUniformLocation(programId, "dockBrightness");
        // "transparency" is also looked up by BlurShader and DistortionShader, whose later uploads
        // replace this value.
        transparencyLocation = glGetUniformLocation(programId, "transparency");
        colorLocation = glGetUniformLocation(programId, "color");
    }
}
