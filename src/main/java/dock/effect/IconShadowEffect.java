/*
 * Shadow shader wrapper. The constructor loads the shared dock vertex shader with a shadow-color
 * fragment shader and converts a pixel offset into a fraction of the screen. applyUniforms uploads
 * a grey color and the two offsets as they stand.
 */
package dock.effect;

import android.opengl.GLES20;

import app.imagecache.ShaderProgram;

public final class IconShadowEffect extends ShaderProgram {

    // uniform locations
    public int shadowColorLoc;
    public int offsetXLoc;
    public int offsetYLoc;

    public final float[] shadowColor = {0.3f, 0.3f, 0.3f};
    public float offsetX = 5f;
    public float offsetY = 5f;
    public final float screenWidth;
    public final float screenHeight;

    public IconShadowEffect(int screenWidth, int screenHeight) {
        loadShaders("shader/dock/dock_vert.glsl", "shader/dock/dock_icon_shadow_color_frag.glsl");
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;

        // The offsets start as 5 pixels and are divided once here, e.g. 5 / 1080 ≈ 0.00463. Later
        // writes to offsetX or offsetY are sent unchanged, so they need the same screen-fraction
        // units.
        offsetX /= screenWidth;
        offsetY /= screenHeight;
    }

    @Override
    public final void applyUniforms() {
        GLES20.glUniform3f(shadowColorLoc, shadowColor[0], shadowColor[1], shadowColor[2]);
        GLES20.glUniform1f(offsetXLoc, offsetX);
        GLES20.glUniform1f(offsetYLoc, offsetY);
    }

    @Override
    public final void fetchLocations() {
        super.fetchLocations();
        shadowColorLoc = GLES20.glGetUniformLocation(programId, "uColor");
        offsetXLoc = GLES20.glGetUniformLocation(programId, "offsetX");
        offsetYLoc = GLES20.glGetUniformLocation(programId, "offsetY");
    }
}
