attribute vec4 aPosition;
attribute vec2 aTextureCoord;
uniform float uUpsetDown;
varying vec2 vTexCoord;

void main() {
    // uUpsetDown 1 flips the picture vertically (FBO vs bitmap orientation)
    vTexCoord = vec2(aTextureCoord.x, mix(aTextureCoord.y, 1.0 - aTextureCoord.y, uUpsetDown));
    gl_Position = aPosition;
}
