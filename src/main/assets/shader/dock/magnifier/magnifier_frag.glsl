precision mediump float;

uniform sampler2D uPassTex;
uniform float uFrost;
uniform float uMagnify;
uniform vec4 uDockRect;
varying vec2 vTexCoord;

float hash1(vec2 p) { return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453); }
float noise(vec2 p) { vec2 i = floor(p); vec2 f = fract(p); f = f * f * (3.0 - 2.0 * f);
    return mix(mix(hash1(i), hash1(i + vec2(1.0, 0.0)), f.x), mix(hash1(i + vec2(0.0, 1.0)), hash1(i + vec2(1.0, 1.0)), f.x), f.y); }

void main() {
    // magnifier: the picture under the dock is enlarged by uMagnify (plus a little frost)
    float inDock = step(min(uDockRect.x, uDockRect.y), vTexCoord.x) * step(vTexCoord.x, max(uDockRect.x, uDockRect.y))
                 * step(min(uDockRect.z, uDockRect.w), vTexCoord.y) * step(vTexCoord.y, max(uDockRect.z, uDockRect.w));
    if (uDockRect == vec4(0.0)) inDock = 1.0;
    vec2 ctr = vec2((uDockRect.x + uDockRect.y) * 0.5, (uDockRect.z + uDockRect.w) * 0.5);
    float m = uMagnify > 0.0 ? uMagnify : 1.5;
    vec2 uv = mix(vTexCoord, ctr + (vTexCoord - ctr) / m, inDock);
    uv += (noise(vTexCoord * 400.0) - 0.5) * 0.01 * uFrost * inDock;
    gl_FragColor = texture2D(uPassTex, uv);
}
