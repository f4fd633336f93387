/*
 * Holds the values and cached uniform locations for a cell animation shader. fetchLocations runs
 * the base class lookup and then resolves each uniform name in the linked programId. applyUniforms
 * then uploads the current field values. Because glUniform calls target the program bound with
 * glUseProgram, applyUniforms must run while this program is in use and after fetchLocations.
 */
package app.shader3;

import android.opengl.GLES20;

import app.imagecache.ShaderProgram;

public final class CellAnimEffectProgram extends ShaderProgram {
        public int skinType;
        public float animZValue;
        public float rateValue;
        /**
         * Must be non-null with at least three elements, since applyUniforms reads indices 0 to 2.
         * The same holds for cellPlaneColorValue, and viewPortValue needs two elements.
         */
        public float[] innerCellPosValue;
        public float[] cellPlaneColorValue;
        public float randomMinValue;
        public float randomValue;
        public float[] viewPortValue;
        public float aspectRatioValue;

        public int skinTypeLoc;
        public int animZLoc;
        public int progressLoc;
        public int rateLoc;
        public int innerCellPosLoc;
        public int cellPlaneColorLoc;
        public int randomMinLoc;
        public int randomLoc;
        public int viewPortLoc;
        public int aspectRatioLoc;
        public int noEffectLoc;

        @Override
        public final void applyUniforms() {
            GLES20.glUniform1i(skinTypeLoc, skinType);
            GLES20.glUniform1f(animZLoc, animZValue);
            // uProgress and u_no_effect are always sent as 0, whatever the fields hold.
            GLES20.glUniform1f(progressLoc, 0f);
            GLES20.glUniform1f(rateLoc, rateValue);
            GLES20.glUniform3f(innerCellPosLoc, innerCellPosValue[0], innerCellPosValue[1], innerCellPosValue[2]);
            GLES20.glUniform3f(cellPlaneColorLoc, cellPlaneColorValue[0], cellPlaneColorValue[1], cellPlaneColorValue[2]);
            GLES20.glUniform1f(randomMinLoc, randomMinValue);
            GLES20.glUniform1f(randomLoc, randomValue);
            GLES20.glUniform2f(viewPortLoc, viewPortValue[0], viewPortValue[1]);
            GLES20.glUniform1f(aspectRatioLoc, aspectRatioValue);
            GLES20.glUniform1i(noEffectLoc, 0);
        }

        @Override
        public final void fetchLocations() {
            super.fetchLocations();
            // A name the linked shader does not have yields -1, and GL ignores glUniform calls at
            // location -1, so that value is silently dropped.
            skinTypeLoc = GLES20.glGetUniformLocation(programId, "uSkinType");
            animZLoc = GLES20.glGetUniformLocation(programId, "uAnimZ");
            cellPlaneColorLoc = GLES20.glGetUniformLocation(programId, "uCellPlaneColor");
            progressLoc = GLES20.glGetUniformLocation(programId, "uProgress");
            rateLoc = GLES20.glGetUniformLocation(programId, "uRate");
            innerCellPosLoc = GLES20.glGetUniformLocation(programId, "uInnerCellPos");
            randomMinLoc = GLES20.glGetUniformLocation(programId, "uRandomMin");
            randomLoc = GLES20.glGetUniformLocation(programId, "uRandom");
            viewPortLoc = GLES20.glGetUniformLocation(programId, "uViewPort");
            aspectRatioLoc = GLES20.glGetUniformLocation(programId, "u_aspect_ratio");
            noEffectLoc = GLES20.glGetUniformLocation(programId, "u_no_effect");
        }
    }
