attribute vec4 aPosition;
attribute vec2 aTextureCoord;
attribute vec4 aTransform;
attribute vec4 aUVTransform;
attribute vec4 aExtra;
attribute vec4 aEndTransform;
attribute vec4 aLockUVTransform;
uniform mediump float uProgress;
varying vec2 vTexCoord;
varying vec2 vUV;
varying vec2 vLocal;
varying vec4 vExtra;
varying float vFace;

void main() {
    // per cell: aTransform = (centre x, centre y, half width, half height) in clip space,
    // aUVTransform = (u, v offset, u, v scale) of its part of the picture, aExtra = edge code
    // flat grid: the cell moves from aTransform to aEndTransform and its picture part from
    // aUVTransform to aLockUVTransform as uProgress goes 0 -> 1
    float k = clamp(uProgress, 0.0, 1.0);
    vec4 tr = mix(aTransform, aEndTransform, k);
    vec2 hs = tr.zw; if (hs.x == 0.0 && hs.y == 0.0) hs = vec2(0.5);
    vec2 local = aPosition.xy * 2.0;
    gl_Position = vec4(local * hs + tr.xy, 0.0, 1.0);
    vFace = 1.0;
    vec4 uvt = mix(aUVTransform, aLockUVTransform, k);
    vec2 size = uvt.zw; if (size.x == 0.0 && size.y == 0.0) size = vec2(1.0);
    vUV = uvt.xy + aTextureCoord * size;
    vLocal = aPosition.xy;
    vTexCoord = gl_Position.xy * 0.5 + 0.5;
    vExtra = aExtra;
}
