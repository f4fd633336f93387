precision mediump float;

uniform sampler2D uBorder;
uniform sampler2D uIcon;
uniform sampler2D uMainTex;
uniform sampler2D uShadow;
uniform float uCornerRadius;
uniform float uAspectRatio;
varying vec2 vTexCoord;

float roundRect(vec2 p, vec2 halfSize, float r) { vec2 q = abs(p) - halfSize + r; return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r; }

void main() {
    // rounded corners: alpha 0 outside a rounded rect of radius uCornerRadius
    float asp = uAspectRatio > 0.0 ? uAspectRatio : 1.0;
    vec2 p = (vTexCoord - 0.5) * vec2(asp, 1.0);
    float d = roundRect(p, vec2(0.5 * asp, 0.5), uCornerRadius);
    gl_FragColor = texture2D(uMainTex, vTexCoord) * (1.0 - smoothstep(-0.005, 0.0, d));
}
