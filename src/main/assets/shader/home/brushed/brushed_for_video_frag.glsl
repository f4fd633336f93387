precision mediump float;

uniform sampler2D uMainTex;
uniform sampler2D uNormalTex;
uniform sampler2D uPassTex;
uniform float uRate;
uniform float uScale;
uniform float uBrightness;
varying vec2 vTexCoord;

void main() {
    float s = uScale > 0.0 ? uScale : 1.0;
    vec3 nrm = texture2D(uNormalTex, fract(vTexCoord * s)).xyz * 2.0 - 1.0;
    vec4 c = texture2D(uMainTex, vTexCoord + nrm.xy * 0.01);
    c.rgb = c.rgb * (uBrightness > 0.0 ? uBrightness : 1.0) + nrm.x * 0.08;
    c = mix(texture2D(uMainTex, vTexCoord), c, clamp(uRate, 0.0, 1.0));
    gl_FragColor = c;
}
