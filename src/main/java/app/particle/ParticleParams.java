package app.particle;

import android.opengl.GLES20;
import android.opengl.GLES30;

import app.imagecache.GlProgramBase;

/**
 * Dock particle program: draws one textured quad (uMainTex, a soft dot) per particle. The
 * particle positions come from the liquid simulation as two floats per instance in vertexBuffer,
 * bound to the attribute aOffset with divisor 1. Uniforms: uSize (quad size), uColor, uAspect,
 * uTime, uStrength.
 */
public class ParticleParams extends GlProgramBase {
    public float[] size = {0.0f, 0.0f};
    public float[] color = {1.0f, 1.0f, 1.0f};
    public float aspect = 1.0f;
    public float time;
    public float strength = 1.0f;
    /** GL buffer with the instance positions (-1 = none). */
    public int vertexBuffer = -1;
    /** Id of the quad's buffer this program was first bound with. */
    public int bufferId = -1;

    public int sizeLocation;
    public int colorLocation;
    public int aspectLocation;
    public int timeUniformLocation;
    public int strengthLocation;
    public int offsetAttribLocation;

    public ParticleParams(String vertexPath, String fragmentPath) {
        super(vertexPath, fragmentPath);
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        sizeLocation = GLES20.glGetUniformLocation(programId, "uSize");
        colorLocation = GLES20.glGetUniformLocation(programId, "uColor");
        aspectLocation = GLES20.glGetUniformLocation(programId, "uAspect");
        timeUniformLocation = GLES20.glGetUniformLocation(programId, "uTime");
        strengthLocation = GLES20.glGetUniformLocation(programId, "uStrength");
        offsetAttribLocation = GLES20.glGetAttribLocation(programId, "aOffset");
    }

    @Override
    public void applyUniforms() {
        GLES20.glUniform2f(sizeLocation, size[0], size[1]);
        GLES20.glUniform3f(colorLocation, color[0], color[1], color[2]);
        GLES20.glUniform1f(aspectLocation, aspect);
        GLES20.glUniform1f(timeUniformLocation, time);
        GLES20.glUniform1f(strengthLocation, strength);
        int buffer = vertexBuffer != -1 ? vertexBuffer : bufferId;
        if (buffer > 0 && offsetAttribLocation >= 0) {
            // Recorded into the bound vertex array: one vec2 per instance.
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer);
            GLES20.glEnableVertexAttribArray(offsetAttribLocation);
            GLES20.glVertexAttribPointer(offsetAttribLocation, 2, GLES20.GL_FLOAT, false, 8, 0);
            GLES30.glVertexAttribDivisor(offsetAttribLocation, 1);
        }
    }
}
