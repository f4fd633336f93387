attribute vec4 aPosition;
attribute vec2 aTextureCoord;
uniform mat4 uSTMatrix;
uniform vec2 uScale;
varying vec2 vTexCoord;

void main() {
    // SurfaceTexture transform for the frame, and a scale that makes it cover the screen
    vTexCoord = (uSTMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;
    vec2 sc = uScale; if (sc.x == 0.0 && sc.y == 0.0) sc = vec2(1.0);
    gl_Position = vec4(aPosition.xy * sc, 0.0, 1.0);
}
