/*
 * Wraps the normal_gen program from fixed asset paths. It sends the size of one texel of a texW by
 * texH texture as uOffset, along with intensity, orientation and scale.
 */
package app.shader2;

import static android.opengl.GLES20.*;

import app.imagecache.GlProgramBase;

public final class NormalGenShader extends GlProgramBase {
    public int offsetLoc;
    public int intensityLoc;
    public int orientationLoc;
    public int scaleLoc;

    public float intensity = 1.1f;
    public float orientation = 1;
    public float scale = 1;

    public final float[] texelSize = new float[2];

    {
        texelSize[0] = 0;
        texelSize[1] = 0;
    }

    public NormalGenShader(int texW, int texH) {
        super("shader/home/brushed/normal_gen_vert.glsl", "shader/home/brushed/normal_gen_frag.glsl");

        // These are the reciprocals of the texture size: a 512 by 256 texture gives 0.001953125
        // and 0.00390625. A zero size yields Infinity, because this is float division.
        texelSize[0] = 1f / texW;
        texelSize[1] = 1f / texH;
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        offsetLoc = glGetUniformLocation(programId, "uOffset");
        intensityLoc = glGetUniformLocation(programId, "uIntensity");
        orientationLoc = glGetUniformLocation(programId, "uOrientation");
        scaleLoc = glGetUniformLocation(programId, "uScale");
    }

    @Override
    public final void applyUniforms() {
        glUniform2f(offsetLoc, texelSize[0], texelSize[1]);
        glUniform1f(intensityLoc, intensity);
        glUniform1f(orientationLoc, orientation);
        glUniform1f(scaleLoc, scale);
    }
}
