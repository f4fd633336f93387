precision mediump float;

uniform sampler2D uPassTex;
uniform vec2 uTexelSize;
uniform float uOffsets;
uniform vec2 uResolution;
varying vec2 vTexCoord;

void main() {
    // dual-filter downsample: centre plus four diagonal taps
    vec2 h = uTexelSize * 0.5 * (1.0 + uOffsets);
    vec4 c = texture2D(uPassTex, vTexCoord) * 4.0;
    c += texture2D(uPassTex, vTexCoord - h);
    c += texture2D(uPassTex, vTexCoord + h);
    c += texture2D(uPassTex, vTexCoord + vec2(h.x, -h.y));
    c += texture2D(uPassTex, vTexCoord - vec2(h.x, -h.y));
    gl_FragColor = c / 8.0;
}
