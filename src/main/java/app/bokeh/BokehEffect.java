package app.bokeh;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

/**
 * Bokeh picture filter: disc blur of uMainTex (golden-angle samples) with the given focus and aperture; blur, radius and intensity come from the settings.
 * Uniforms: uFocus, uAperture, uAspectRatio, uBlur, uRadius, uIntensity.
 */
public class BokehEffect extends GlProgramBase {
    public float focus = 1.8f;
    public float aperture = 2.4f;
    public float aspectRatio = 1.0f;
    public float blur = 10.0f;
    public float radius = 3.0f;
    public float intensity = 2.0f;
    public int focusLocation;
    public int apertureLocation;
    public int aspectRatioLocation;
    public int blurLocation;
    public int radiusLocation;
    public int intensityLocation;

    /** The caller loads the shader pair with loadShaders. */
    public BokehEffect() {
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        focusLocation = GLES20.glGetUniformLocation(programId, "uFocus");
        apertureLocation = GLES20.glGetUniformLocation(programId, "uAperture");
        aspectRatioLocation = GLES20.glGetUniformLocation(programId, "uAspectRatio");
        blurLocation = GLES20.glGetUniformLocation(programId, "uBlur");
        radiusLocation = GLES20.glGetUniformLocation(programId, "uRadius");
        intensityLocation = GLES20.glGetUniformLocation(programId, "uIntensity");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform1f(focusLocation, focus);
        GLES20.glUniform1f(apertureLocation, aperture);
        GLES20.glUniform1f(aspectRatioLocation, aspectRatio);
        GLES20.glUniform1f(blurLocation, blur);
        GLES20.glUniform1f(radiusLocation, radius);
        GLES20.glUniform1f(intensityLocation, intensity);
    }
}
