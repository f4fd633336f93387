/*
 * Wraps a shader pair in the ShaderProgram base while sending no uniforms of its own, since
 * applyUniforms is empty.
 */
package app.render;

import app.imagecache.ShaderProgram;

public final class EmptyProgram extends ShaderProgram {
    public EmptyProgram(String vertexSource, String fragmentSource) {
        super(vertexSource, fragmentSource);
    }

    @Override
    public final void applyUniforms() {
    }
}
