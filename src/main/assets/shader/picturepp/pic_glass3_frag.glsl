precision mediump float;

uniform sampler2D uMainTex;
uniform sampler2D uNormalTex;
uniform float uDepth;
uniform float uScale;
uniform vec2 uOffset;
varying vec2 vTexCoord;

void main() {
    // refraction by the normal texture
    vec3 nrm = texture2D(uNormalTex, vTexCoord * max(uScale, 0.0001) + uOffset).xyz * 2.0 - 1.0;
    vec2 uv = vTexCoord + nrm.xy * uDepth * 0.05;
    gl_FragColor = texture2D(uMainTex, uv);
}
