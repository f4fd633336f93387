precision mediump float;

uniform sampler2D uPassTex;
uniform float uRate;
uniform float uScreenRatio;
uniform float uCellSize;
varying vec2 vTexCoord;

vec2 hash2(vec2 p) { p = vec2(dot(p, vec2(127.1, 311.7)), dot(p, vec2(269.5, 183.3))); return fract(sin(p) * 43758.5453); }

void main() {
    // voronoi cells: each pixel takes the colour at its nearest random cell point
    float ratio = uScreenRatio > 0.0 ? uScreenRatio : 1.0;
    float size = uCellSize > 0.0 ? uCellSize : 20.0;
    vec2 p = vec2(vTexCoord.x, vTexCoord.y * ratio) * size;
    vec2 ip = floor(p); vec2 best = vec2(0.0); float md = 8.0;
    for (int j = -1; j <= 1; j++) for (int i = -1; i <= 1; i++) {
        vec2 g = vec2(float(i), float(j)); vec2 o = hash2(ip + g);
        float dd = length(g + o - fract(p));
        if (dd < md) { md = dd; best = ip + g + o; }
    }
    vec2 uv = vec2(best.x, best.y / ratio) / size;
    vec4 cellc = texture2D(uPassTex, clamp(uv, 0.0, 1.0));
    gl_FragColor = mix(texture2D(uPassTex, vTexCoord), cellc, clamp(uRate, 0.0, 1.0));
}
