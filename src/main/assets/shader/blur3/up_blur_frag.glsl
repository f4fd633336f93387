precision mediump float;

uniform sampler2D uPassTex;
uniform vec2 uTexelSize;
uniform float uOffset;
uniform float uAspectRatio;
uniform float uOffsets;
uniform vec2 uResolution;
varying vec2 vTexCoord;

void main() {
    // dual-filter upsample: eight taps on a ring
    vec2 h = uTexelSize * 0.5 * (1.0 + uOffset);
    vec4 c = texture2D(uPassTex, vTexCoord + vec2(-h.x * 2.0, 0.0));
    c += texture2D(uPassTex, vTexCoord + vec2(-h.x, h.y)) * 2.0;
    c += texture2D(uPassTex, vTexCoord + vec2(0.0, h.y * 2.0));
    c += texture2D(uPassTex, vTexCoord + vec2(h.x, h.y)) * 2.0;
    c += texture2D(uPassTex, vTexCoord + vec2(h.x * 2.0, 0.0));
    c += texture2D(uPassTex, vTexCoord + vec2(h.x, -h.y)) * 2.0;
    c += texture2D(uPassTex, vTexCoord + vec2(0.0, -h.y * 2.0));
    c += texture2D(uPassTex, vTexCoord + vec2(-h.x, -h.y)) * 2.0;
    gl_FragColor = c / 12.0;
}
