/*
 * Wraps a shader pair in ShaderProgram with no uniforms of its own, because applyUniforms does
 * nothing.
 */
package app.render;

import app.imagecache.ShaderProgram;

public final class NullProgram extends ShaderProgram {
    public NullProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void applyUniforms() {
    }
}
