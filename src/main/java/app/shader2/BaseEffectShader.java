/*
 * Shared base for effect programs: fetchLocations looks up four uniform locations once the program
 * exists, and applyUniforms copies the public fields into them for each draw. The subclasses shown
 * chain both methods through super before their own uniforms. A uniform the program does not
 * declare gets location -1, and GL ignores writes to -1.
 */
package app.shader2;

import static android.opengl.GLES20.*;

import app.imagecache.GlProgramBase;

public abstract class BaseEffectShader extends GlProgramBase {
    public int uvTransLoc;
    public int rateLoc;
    public int eyeProtectionLoc;
    public int scaleLoc;

    /**
     * Effect rate / strength.
     * In shader this is uniform `rate`
     */
    public float rate;
    public int eyeProtection; //Int as bool
    public final float[] color = new float[4];
    public float scale = 1;

    {
        color[0] = 0.935f;
        color[1] = 0;
        color[2] = 0.935f;
        color[3] = 0;
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        uvTransLoc = glGetUniformLocation(programId, "u_uv_trans");
        rateLoc = glGetUniformLocation(programId, "rate");
        eyeProtectionLoc = glGetUniformLocation(programId, "nightEyeProtection");
        scaleLoc = glGetUniformLocation(programId, "uScale");
    }

    @Override
    public void applyUniforms() {
        glUniform4f(uvTransLoc, color[0], color[1], color[2], color[3]);
        glUniform1f(rateLoc, rate);
        // Sent with glUniform1i to match the int-as-bool field.
        glUniform1i(eyeProtectionLoc, eyeProtection);
        glUniform1f(scaleLoc, scale);
    }
}
