attribute vec4 aPosition;
attribute vec2 aTextureCoord;
varying vec2 vTexCoord;

void main() {
    vTexCoord = aTextureCoord;
    gl_Position = aPosition;
}
