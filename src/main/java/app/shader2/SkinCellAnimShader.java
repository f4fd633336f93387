/*
 * Sends every uniform of a cell program on each applyUniforms call: skin type, animZ, progress,
 * rate, inner cell position, plane color, randomMin, random, viewport size and aspect ratio. It
 * extends ShaderProgram rather than GlProgramBase and relies on the default constructor.
 * fetchLocations must run once the program is linked, before any applyUniforms call.
 */
package app.shader2;

import static android.opengl.GLES20.*;

import app.imagecache.ShaderProgram;

public final class SkinCellAnimShader extends ShaderProgram {
    public int skinTypeLoc;
    public int cellPlaneColorLoc;
    public int progressLoc;
    public int rateLoc;
    public int innerCellPosLoc;
    public int randomMinLoc;
    public int randomLoc;
    public int animZLoc;
    public int viewPortLoc;
    public int aspectRatioLoc;
    public int noEffectLoc;

    public int skinType;
    public float progress;
    public float rate;
    public float animZ;
    /**
     * innerCellPos and cellPlaneColor need at least three floats and viewPort at least two. None
     * of them has a default, so all three must be set before applyUniforms.
     */
    public float[] innerCellPos;
    public float[] cellPlaneColor;
    public float randomMin;
    public float random;
    public float[] viewPort;
    public float aspectRatio;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        skinTypeLoc = glGetUniformLocation(programId, "uSkinType");
        animZLoc = glGetUniformLocation(programId, "uAnimZ");
        cellPlaneColorLoc = glGetUniformLocation(programId, "uCellPlaneColor");
        progressLoc = glGetUniformLocation(programId, "uProgress");
        rateLoc = glGetUniformLocation(programId, "uRate");
        innerCellPosLoc = glGetUniformLocation(programId, "uInnerCellPos");
        randomMinLoc = glGetUniformLocation(programId, "uRandomMin");
        randomLoc = glGetUniformLocation(programId, "uRandom");
        viewPortLoc = glGetUniformLocation(programId, "uViewPort");
        aspectRatioLoc = glGetUniformLocation(programId, "u_aspect_ratio");
        noEffectLoc = glGetUniformLocation(programId, "u_no_effect");
    }

    @Override
    public final void applyUniforms() {
        glUniform1i(skinTypeLoc, skinType);
        glUniform1f(animZLoc, animZ);
        glUniform1f(progressLoc, progress);
        glUniform1f(rateLoc, rate);
        glUniform3f(innerCellPosLoc, innerCellPos[0], innerCellPos[1], innerCellPos[2]);
        glUniform3f(cellPlaneColorLoc, cellPlaneColor[0], cellPlaneColor[1], cellPlaneColor[2]);
        glUniform1f(randomMinLoc, randomMin);
        glUniform1f(randomLoc, random);
        glUniform2f(viewPortLoc, viewPort[0], viewPort[1]);
        glUniform1f(aspectRatioLoc, aspectRatio);
        // u_no_effect is sent as 0 on every call, and no field changes it.
        glUniform1i(noEffectLoc, 0);
    }
}
