precision mediump float;

uniform sampler2D uNormalTex;
uniform sampler2D uPassTex;
uniform float uRate;
uniform float uScale;
varying vec2 vTexCoord;

void main() {
    float s = uScale > 0.0 ? uScale : 1.0;
    vec3 nrm = texture2D(uNormalTex, fract(vTexCoord * s)).xyz * 2.0 - 1.0;
    vec4 g = texture2D(uPassTex, vTexCoord + nrm.xy * 0.03 * 1.0);
    gl_FragColor = mix(texture2D(uPassTex, vTexCoord), g, clamp(uRate, 0.0, 1.0));
}
