precision mediump float;

uniform sampler2D uLockTex;
uniform sampler2D uPassTex;
uniform float uRate;
uniform float uBgScale;
uniform vec2 uBgOffset;
varying vec2 vTexCoord;

void main() {
    // background of the clock: the lock picture scaled by uBgScale and moved by uBgOffset
    float s = uBgScale > 0.0 ? uBgScale : 1.0;
    vec2 uv = (vTexCoord - 0.5) * s + 0.5 + uBgOffset;
    gl_FragColor = mix(texture2D(uPassTex, vTexCoord), texture2D(uLockTex, uv), clamp(uRate, 0.0, 1.0));
}
