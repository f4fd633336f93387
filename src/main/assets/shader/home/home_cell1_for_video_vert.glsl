attribute vec4 aPosition;
attribute vec2 aTextureCoord;
attribute vec4 aTransform;
attribute vec4 aUVTransform;
attribute vec4 aExtra;
attribute vec4 aZAnim;
uniform mediump float uProgress;
varying vec2 vTexCoord;
varying vec2 vUV;
varying vec2 vLocal;
varying vec4 vExtra;

void main() {
    // aTransform = (centre x, centre y, scale x, scale y) of the cell in clip space;
    // aUVTransform = (u, v, width, height) of its part of the picture.
    vec4 tr = aTransform;
    vec4 uvt = aUVTransform;
    vec2 scale = tr.zw; if (scale.x == 0.0 && scale.y == 0.0) scale = vec2(1.0);
    vLocal = aPosition.xy * 0.5;
    gl_Position = vec4(aPosition.xy * scale + tr.xy, aZAnim.x * 0.0, 1.0);
    vec2 size = uvt.zw; if (size.x == 0.0 && size.y == 0.0) size = vec2(1.0);
    vUV = uvt.xy + aTextureCoord * size;
    vTexCoord = gl_Position.xy * 0.5 + 0.5;
    vExtra = aExtra;
}
