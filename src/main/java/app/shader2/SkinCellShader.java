/*
 * Same uniforms as SkinCellAnimShader without uAnimZ and uViewPort: skin type, progress, rate,
 * inner cell position, plane color, randomMin, random and aspect ratio. All of them are uploaded
 * on each applyUniforms call once fetchLocations has run.
 */
package app.shader2;

import static android.opengl.GLES20.*;

import app.imagecache.ShaderProgram;

public final class SkinCellShader extends ShaderProgram {
    public int skinTypeLoc;
    public int cellPlaneColorLoc;
    public int progressLoc;
    public int rateLoc;
    public int innerCellPosLoc;
    public int randomMinLoc;
    public int randomLoc;
    public int aspectRatioLoc;
    public int noEffectLoc;

    public int skinType;
    public float progress;
    public float rate;
    /**
     * Both arrays are read as three components and have no default, so set them before the first
     * applyUniforms.
     */
    public float[] innerCellPos;
    public float[] cellPlaneColor;
    public float randomMin;
    public float random;
    public float aspectRatio;

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        skinTypeLoc = glGetUniformLocation(programId, "uSkinType");
        cellPlaneColorLoc = glGetUniformLocation(programId, "uCellPlaneColor");
        progressLoc = glGetUniformLocation(programId, "uProgress");
        rateLoc = glGetUniformLocation(programId, "uRate");
        innerCellPosLoc = glGetUniformLocation(programId, "uInnerCellPos");
        randomMinLoc = glGetUniformLocation(programId, "uRandomMin");
        randomLoc = glGetUniformLocation(programId, "uRandom");
        aspectRatioLoc = glGetUniformLocation(programId, "u_aspect_ratio");
        noEffectLoc = glGetUniformLocation(programId, "u_no_effect");
    }

    @Override
    public final void applyUniforms() {
        glUniform1i(skinTypeLoc, skinType);
        glUniform1f(progressLoc, progress);
        glUniform1f(rateLoc, rate);
        glUniform3f(innerCellPosLoc, innerCellPos[0], innerCellPos[1], innerCellPos[2]);
        glUniform3f(cellPlaneColorLoc, cellPlaneColor[0], cellPlaneColor[1], cellPlaneColor[2]);
        glUniform1f(randomMinLoc, randomMin);
        glUniform1f(randomLoc, random);
        glUniform1f(aspectRatioLoc, aspectRatio);
        // u_no_effect is sent as 0 on every call from this class.
        glUniform1i(noEffectLoc, 0);
    }
}
