precision mediump float;

uniform sampler2D uMainTex;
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

void main() {
    // one cell of the grid: its part of the picture, shaded on its sides by the skin
    vec4 c = texture2D(uMainTex, vUV);
    float edge = max(abs(vLocal.x), abs(vLocal.y)) * 2.0;
    float shade = uSkinType == 1 ? 1.0 - smoothstep(0.8, 1.0, edge) * 0.4 : 1.0;
    vec3 plane = mix(c.rgb, uCellPlaneColor, clamp(vExtra.x, 0.0, 1.0) * 0.5);
    c.rgb = u_no_effect == 1 ? c.rgb : plane * shade;
    gl_FragColor = mix(texture2D(uMainTex, vTexCoord), c, clamp(uRate > 0.0 ? uRate : 1.0, 0.0, 1.0));
}
