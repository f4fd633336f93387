/*
 * Drives a shader with one float uniform, uRate. fetchLocations caches its location after the base
 * class lookup, and applyUniforms uploads rate to the program in use.
 */
package app.shader3;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

public final class RateEffectProgram extends GlProgramBase {
        public float rate;
        public int rateLoc;

        @Override
        public final void applyUniforms() {
            GLES20.glUniform1f(rateLoc, rate);
        }

        @Override
        public final void fetchLocations() {
            super.fetchLocations();
            rateLoc = GLES20.glGetUniformLocation(programId, "uRate");
        }
    }
