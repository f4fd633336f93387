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
varying float vFace;

void main() {
    // per cell: aTransform = (centre x, centre y, half width, half height) in clip space,
    // aUVTransform = (u, v offset, u, v scale) of its part of the picture, aExtra = edge code
    // aZAnim = (z lift, flip angle, delay, alpha): the cell turns about its vertical axis
    float ang = aZAnim.y;
    vec2 hs = aTransform.zw; if (hs.x == 0.0 && hs.y == 0.0) hs = vec2(0.5);
    vec2 local = aPosition.xy * 2.0;
    vec2 p = vec2(local.x * cos(ang), local.y) * hs + aTransform.xy;
    gl_Position = vec4(p, -aZAnim.x * 0.1, 1.0);
    vFace = cos(ang);
    vec4 uvt = aUVTransform;
    vec2 size = uvt.zw; if (size.x == 0.0 && size.y == 0.0) size = vec2(1.0);
    vUV = uvt.xy + aTextureCoord * size;
    vLocal = aPosition.xy;
    vTexCoord = gl_Position.xy * 0.5 + 0.5;
    vExtra = aExtra;
}
