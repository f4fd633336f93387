attribute vec4 aPosition;
attribute vec2 aTextureCoord;
uniform mat4 uMVPMatrix;
varying vec2 vTexCoord;

void main() {
    vTexCoord = aTextureCoord;
    gl_Position = uMVPMatrix * aPosition;
}
