/*
 * Extends the dock shader with transparency, blur colour, distortion strength, saturation and time
 * uniforms, all sent on every applyUniforms call rather than only when the parent's upload flag is
 * set.
 */
package app.shader;

import static android.opengl.GLES20.glGetUniformLocation;
import static android.opengl.GLES20.glUniform1f;
import static android.opengl.GLES20.glUniform3f;

public final class DistortionShader extends DockShader {

    public float[] blurColor;
    public float distortionTransparency;
    public float distortionStrength;
    public float saturation;
    public float time;
    public int distortionTransparencyLocation;
    public int blurColorLocation;
    public int distortionStrengthLocation;
    public int saturationLocation;
    public int timeLocation;

    @Override
    public final void applyUniforms() {
        super.applyUniforms();

        // The parent also writes "transparency", but this call comes after it, so
        // distortionTransparency is what the shader sees.
        glUniform1f(distortionTransparencyLocation, distortionTransparency);
        // blurColor must hold at least three floats.
        glUniform3f(blurColorLocation, blurColor[0], blurColor[1], blurColor[2]);
        glUniform1f(distortionStrengthLocation, distortionStrength);
        glUniform1f(saturationLocation, saturation);
        // Because this runs on every call, a new time value reaches the shader at the next apply
        // without touching needsUniformUpload.
        glUniform1f(timeLocation, time);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        distortionTransparencyLocation = glGetUniformLocation(programId, "transparency");
        blurColorLocation = glGetUniformLocation(programId, "blurColor");
        distortionStrengthLocation = glGetUniformLocation(programId, "uDistortionStrength");
        saturationLocation = glGetUniformLocation(programId, "uSaturation");
        timeLocation = glGetUniformLocation(programId, "uTime");
    }
}
