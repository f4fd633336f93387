precision mediump float;

uniform sampler2D uMainTex;
uniform vec2 uResolution;
uniform float uBorderWidth;
uniform vec4 uRect;
uniform vec4 uEdgeFlags;
uniform vec3 uBorderColor;
varying vec2 vTexCoord;

void main() {
    // one Mondrian cell: the picture inside uRect with borders on the flagged edges
    vec2 res = uResolution.x > 0.0 ? uResolution : vec2(1080.0, 1920.0);
    vec2 px = vTexCoord * res;
    vec4 c = texture2D(uMainTex, vTexCoord);
    float bw = uBorderWidth;
    float edge = 0.0;
    edge = max(edge, uEdgeFlags.x * step(px.x, uRect.x + bw));
    edge = max(edge, uEdgeFlags.y * step(px.y, uRect.y + bw));
    edge = max(edge, uEdgeFlags.z * step(uRect.z - bw, px.x));
    edge = max(edge, uEdgeFlags.w * step(uRect.w - bw, px.y));
    gl_FragColor = vec4(mix(c.rgb, uBorderColor, edge), 1.0);
}
