/*
 * Shader wrapper that sends one RGB color uniform to its program. The color is kept in a static
 * array shared by every instance, so updateColorFromDockIcon has to run before applyUniforms for a
 * new choice to reach the next draw.
 */
package dock.effect;

import android.opengl.GLES20;

import app.imagecache.ShaderProgram;

import com.selvivex.belteza.bean.dock.DockIconBean;

public final class BackgroundColorEffect extends ShaderProgram {

    // uniform locations
    public int backgroundColorLoc;

    /**
     * Shared RGB triple that starts as pure red; updateColorFromDockIcon overwrites its entries in
     * place, so the array reference never changes.
     */
    public static final float[] maskColor = {1, 0, 0};

    public static void updateColorFromDockIcon() {
        int choose = DockIconBean.get(0).maskChoose;
        // A value of 0 picks red and 1 picks green; any other value, negative or 2 and above,
        // falls through to blue.
        if (choose == 0) {
            maskColor[0] = 1f;
            maskColor[1] = 0f;
            maskColor[2] = 0f;
        } else if (choose == 1) {
            maskColor[0] = 0f;
            maskColor[1] = 1f;
            maskColor[2] = 0f;
        } else {
            maskColor[0] = 0f;
            maskColor[1] = 0f;
            maskColor[2] = 1f;
        }
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform3f(backgroundColorLoc, maskColor[0], maskColor[1], maskColor[2]);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        // Looked up by name after the base locations are resolved; a name the shader lacks gives
        // -1, and GL ignores uploads to that location.
        backgroundColorLoc = GLES20.glGetUniformLocation(programId, "uBackgroundColor");
    }
}
