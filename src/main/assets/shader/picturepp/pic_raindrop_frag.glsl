precision mediump float;

uniform sampler2D uMainTex;
uniform float uRainSize;
uniform float uRainDensity;
uniform float uRainTime;
uniform float uAspectRatio;
varying vec2 vTexCoord;

vec2 hash2(vec2 p) { p = vec2(dot(p, vec2(127.1, 311.7)), dot(p, vec2(269.5, 183.3))); return fract(sin(p) * 43758.5453); }

void main() {
    // raindrops on glass: each grid cell may hold a drop that refracts the picture
    float asp = uAspectRatio > 0.0 ? uAspectRatio : 1.0;
    float size = uRainSize > 0.0 ? uRainSize : 0.05;
    vec2 p = vec2(vTexCoord.x, vTexCoord.y * asp) / size;
    p.y += uRainTime * 0.2;
    vec2 cell = floor(p); vec2 f = fract(p) - 0.5;
    vec2 rnd = hash2(cell);
    vec2 d = f - (rnd - 0.5) * 0.5;
    float r = 0.15 + rnd.x * 0.2;
    float drop = step(rnd.y, clamp(uRainDensity, 0.0, 1.0)) * (1.0 - smoothstep(r * 0.8, r, length(d)));
    vec2 uv = vTexCoord - d * size * 0.8 * drop;
    vec4 c = texture2D(uMainTex, uv);
    c.rgb += drop * 0.05;
    gl_FragColor = c;
}
