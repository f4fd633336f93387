precision mediump float;

uniform sampler2D uPassTex;
uniform vec2 uTexelSize;
uniform float uSpeed;
uniform float uWaveTime;
varying vec2 vTexCoord;

void main() {
    // downsample with a gentle moving wave offset
    float w = sin(vTexCoord.x * 40.0 + uWaveTime * uSpeed) * uTexelSize.y * 2.0;
    vec2 h = uTexelSize;
    vec4 c = texture2D(uPassTex, vTexCoord + vec2(0.0, w)) * 4.0;
    c += texture2D(uPassTex, vTexCoord + vec2(-h.x, -h.y + w)) + texture2D(uPassTex, vTexCoord + vec2(h.x, h.y + w));
    c += texture2D(uPassTex, vTexCoord + vec2(h.x, -h.y + w)) + texture2D(uPassTex, vTexCoord + vec2(-h.x, h.y + w));
    gl_FragColor = c / 8.0;
}
