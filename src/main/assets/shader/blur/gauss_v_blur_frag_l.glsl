precision mediump float;

uniform sampler2D uPassTex;
uniform vec2 uTexelSize;
uniform float uBlurStrength;
varying vec2 vTexCoord;

void main() {
    // 9-tap gaussian along one axis
    vec2 step = vec2(0.0, 1.0) * uTexelSize * max(uBlurStrength, 0.0);
    vec4 c = texture2D(uPassTex, vTexCoord) * 0.2270270270;
    c += (texture2D(uPassTex, vTexCoord + step * 1.3846153846) + texture2D(uPassTex, vTexCoord - step * 1.3846153846)) * 0.3162162162;
    c += (texture2D(uPassTex, vTexCoord + step * 3.2307692308) + texture2D(uPassTex, vTexCoord - step * 3.2307692308)) * 0.0702702703;
    gl_FragColor = c;
}
