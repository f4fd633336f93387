/*
 * Uses the same lookup-then-upload scheme as the cell animation program, but without the anim Z
 * and viewport uniforms. fetchLocations caches the locations after the base class lookup, and
 * applyUniforms writes the fields into the program currently in use.
 */
package app.shader3;

import android.opengl.GLES20;

import app.imagecache.ShaderProgram;

public final class CellSkinEffectProgram extends ShaderProgram {
        public int skinType;
        public float rate;
        /**
         * innerCellPos and cellPlaneColor each need at least three elements, because applyUniforms
         * reads indices 0 to 2 of both.
         */
        public float[] innerCellPos;
        public float[] cellPlaneColor;
        public float randomMin;
        public float random;
        public float aspectRatio;

        public int skinTypeLoc;
        public int progressLoc;
        public int rateLoc;
        public int innerCellPosLoc;
        public int cellPlaneColorLoc;
        public int randomMinLoc;
        public int randomLoc;
        public int aspectRatioLoc;
        public int noEffectLoc;

        @Override
        public final void applyUniforms() {
            GLES20.glUniform1i(skinTypeLoc, skinType);
            // uProgress and u_no_effect are fixed at 0 here rather than taken from a field.
            GLES20.glUniform1f(progressLoc, 0f);
            GLES20.glUniform1f(rateLoc, rate);
            GLES20.glUniform3f(innerCellPosLoc, innerCellPos[0], innerCellPos[1], innerCellPos[2]);
            GLES20.glUniform3f(cellPlaneColorLoc, cellPlaneColor[0], cellPlaneColor[1], cellPlaneColor[2]);
            GLES20.glUniform1f(randomMinLoc, randomMin);
            GLES20.glUniform1f(randomLoc, random);
            GLES20.glUniform1f(aspectRatioLoc, aspectRatio);
            GLES20.glUniform1i(noEffectLoc, 0);
        }

        @Override
        public final void fetchLocations() {
            super.fetchLocations();
            // For a name the linked shader lacks, the location is -1, which turns the matching
            // glUniform call into a no-op.
            skinTypeLoc = GLES20.glGetUniformLocation(programId, "uSkinType");
            cellPlaneColorLoc = GLES20.glGetUniformLocation(programId, "uCellPlaneColor");
            progressLoc = GLES20.glGetUniformLocation(programId, "uProgress");
            rateLoc = GLES20.glGetUniformLocation(programId, "uRate");
            innerCellPosLoc = GLES20.glGetUniformLocation(programId, "uInnerCellPos");
            randomMinLoc = GLES20.glGetUniformLocation(programId, "uRandomMin");
            randomLoc = GLES20.glGetUniformLocation(programId, "uRandom");
            aspectRatioLoc = GLES20.glGetUniformLocation(programId, "u_aspect_ratio");
            noEffectLoc = GLES20.glGetUniformLocation(programId, "u_no_effect");
        }
    }
