precision mediump float;

uniform sampler2D uMainTex;
uniform float uStrength;
uniform float uScale;
uniform float uAspectRatio;
varying vec2 vTexCoord;

float hash1(vec2 p) { return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453); }
float noise(vec2 p) { vec2 i = floor(p); vec2 f = fract(p); f = f * f * (3.0 - 2.0 * f);
    return mix(mix(hash1(i), hash1(i + vec2(1.0, 0.0)), f.x), mix(hash1(i + vec2(0.0, 1.0)), hash1(i + vec2(1.0, 1.0)), f.x), f.y); }

void main() {
    // frosted glass: jitter by a noise of size uScale and strength uStrength
    float asp = uAspectRatio > 0.0 ? uAspectRatio : 1.0;
    float sc = uScale > 0.0 ? uScale : 1.0;
    vec2 p = vec2(vTexCoord.x, vTexCoord.y * asp) * 400.0 / sc;
    vec2 j = (vec2(noise(p), noise(p + 17.0)) - 0.5) * 0.03 * uStrength;
    gl_FragColor = texture2D(uMainTex, vTexCoord + j);
}
