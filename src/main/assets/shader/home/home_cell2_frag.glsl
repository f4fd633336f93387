precision mediump float;

uniform sampler2D currentTex;
uniform sampler2D nextTex;
uniform sampler2D uCellTex;
uniform int uSkinType;
uniform float uAnimZ;
uniform vec3 uCellPlaneColor;
uniform float uProgress;
uniform float uRate;
uniform vec3 uInnerCellPos;
uniform float uRandomMin;
uniform float uRandom;
uniform vec2 uViewPort;
uniform float u_aspect_ratio;
uniform int u_no_effect;
varying vec2 vTexCoord;
varying vec2 vUV;
varying vec2 vLocal;
varying vec4 vExtra;
varying float vFace;

void main() {
    // one cell: its part of the picture (the next picture on the back face), shaded by the
    // cell skin texture and the plane colour on its rim
    vec4 c = vFace >= 0.0 ? texture2D(currentTex, vUV) : texture2D(nextTex, vUV);
    vec4 skin = texture2D(uCellTex, vLocal + 0.5);
    float edge = max(abs(vLocal.x), abs(vLocal.y)) * 2.0;
    float rim = smoothstep(0.85, 1.0, edge) * step(0.5, vExtra.x + 0.5);
    vec3 shaded = mix(c.rgb, uCellPlaneColor, rim * 0.5);
    if (uSkinType != 0) shaded *= mix(vec3(1.0), skin.rgb, skin.a);
    c.rgb = u_no_effect == 1 ? c.rgb : shaded;
    gl_FragColor = c;
}
