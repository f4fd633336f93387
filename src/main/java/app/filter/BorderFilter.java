/*
 * A GL shader program with three float uniforms. fetchLocations, after the base lookup, stores the
 * locations of rate, blackBorderExtend and blackBorderIntensity, and applyUniforms uploads the
 * matching fields. Locations must be fetched before uniforms are applied, and glUniform affects
 * only the program currently in use.
 */
package app.filter;

import android.opengl.GLES20;

import app.imagecache.GlProgramBase;

public final class BorderFilter extends GlProgramBase {
    public float borderExtend;
    public int extendLocation;
    public float borderIntensity;
    public int intensityLocation;
    public float rate;
    public int rateLocation;

    @Override
    public final void applyUniforms() {
        GLES20.glUniform1f(this.rateLocation, this.rate);
        GLES20.glUniform1f(this.extendLocation, this.borderExtend);
        GLES20.glUniform1f(this.intensityLocation, this.borderIntensity);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        this.rateLocation = GLES20.glGetUniformLocation(this.programId, "rate");
        this.extendLocation = GLES20.glGetUniformLocation(this.programId, "blackBorderExtend");
        this.intensityLocation = GLES20.glGetUniformLocation(this.programId, "blackBorderIntensity");
    }
}
