package glutil;

import android.opengl.GLES20;

/**
 * Compiles one GLSL shader. A failed compile prints the log, deletes the shader and returns 0.
 */
public final class ShaderLoader {
    private ShaderLoader() {
    }

    public static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source == null ? "" : source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            System.err.println(GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }
}
