precision mediump float;

uniform sampler2D uPassTex;
uniform sampler2D uNormalTex;
uniform float uDepth;
uniform vec2 uOffset;
uniform float uScale;
varying vec2 vTexCoord;

void main() {
    float s = uScale > 0.0 ? uScale : 1.0;
    vec3 nrm = texture2D(uNormalTex, fract(vTexCoord * s + uOffset)).xyz * 2.0 - 1.0;
    vec4 g = texture2D(uPassTex, vTexCoord + nrm.xy * 0.03 * uDepth);
    gl_FragColor = g;
}
