/*
 * Shader program built from the two given shader sources, whose applyUniforms does nothing.
 */
package app.texture;

import app.imagecache.ShaderProgram;

public final class EmptyNode extends ShaderProgram {
    public EmptyNode(String vs, String fs) {
        super(vs, fs);
    }

    @Override
    public final void applyUniforms() {
    }
}
