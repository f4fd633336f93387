precision mediump float;

uniform sampler2D uPassTex;
uniform float uRate;
varying vec2 vTexCoord;

float hash1(vec2 p) { return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453); }
float noise(vec2 p) { vec2 i = floor(p); vec2 f = fract(p); f = f * f * (3.0 - 2.0 * f);
    return mix(mix(hash1(i), hash1(i + vec2(1.0, 0.0)), f.x), mix(hash1(i + vec2(0.0, 1.0)), hash1(i + vec2(1.0, 1.0)), f.x), f.y); }

void main() {
    // frosted glass: jitter the lookup by a fine noise and lift the colour
    float k = clamp(uRate, 0.0, 1.0);
    vec2 j = (vec2(noise(vTexCoord * 500.0), noise(vTexCoord * 500.0 + 17.0)) - 0.5) * 0.02 * k;
    vec4 c = texture2D(uPassTex, vTexCoord + j);
    c.rgb = mix(c.rgb, vec3(1.0), 0.12 * k);
    gl_FragColor = c;
}
