precision mediump float;

uniform sampler2D uPassTex;
uniform sampler2D uMainTex;
uniform float uRate;
uniform float uAspect;
uniform float uRotateAngle;
uniform float uScale;
uniform float uBorderWidth;
uniform vec2 uOffset;
uniform vec2 uUVOffset;
varying vec2 vTexCoord;

float roundRect(vec2 p, vec2 halfSize, float r) { vec2 q = abs(p) - halfSize + r; return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r; }

void main() {
    // a rotated card (rounded rect with border) showing the picture, over the background
    float asp = uAspect > 0.0 ? uAspect : 1.0;
    float s = uScale > 0.0 ? uScale : 0.8;
    vec2 p = (vTexCoord - vec2(0.5, 0.5)) * vec2(1.0, asp);
    float ca = cos(uRotateAngle), sa = sin(uRotateAngle);
    p = mat2(ca, sa, -sa, ca) * p / s;
    float d = roundRect(p, vec2(0.4, 0.4 * asp), 0.04);
    vec2 cuv = p / vec2(0.8, 0.8 * asp) + 0.5 + uUVOffset;
    vec4 card = texture2D(uMainTex, cuv);
    card.rgb = mix(card.rgb, vec3(1.0), step(-uBorderWidth, d));
    vec4 bg = texture2D(uPassTex, vTexCoord);
    float k = (1.0 - smoothstep(-0.002, 0.0, d)) * clamp(uRate, 0.0, 1.0);
    gl_FragColor = mix(bg, card, k);
}
