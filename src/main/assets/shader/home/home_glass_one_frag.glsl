precision mediump float;

uniform sampler2D uMainTex;
uniform sampler2D uPassTex;
uniform float transparency;
uniform vec3 glassColor;
uniform float u_aspect_ratio;
uniform float uRate;
uniform float uCircleRadius;
uniform vec2 uCircleOffset;
uniform float uRectCornerRadius;
uniform vec2 uRectSize;
uniform vec2 uRectPos;
uniform float uHighlightWidth;
uniform float uHighlightIntensity;
uniform float uTurbulenceStrength;
uniform float uDistortionStrength;
uniform float uBgBlur;
uniform float uLockBgType;
uniform float uGlassBlur;
uniform float uHomeGlassBlur;
uniform float uSaturation;
uniform float uBrightness;
varying vec2 vTexCoord;

float roundRect(vec2 p, vec2 halfSize, float r) { vec2 q = abs(p) - halfSize + r; return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r; }
vec3 saturate3(vec3 c, float s) { return mix(vec3(dot(c, vec3(0.299, 0.587, 0.114))), c, s); }

void main() {
    // glass panes (rounded rects, and a circle) refracting and tinting the wallpaper
    float asp = u_aspect_ratio > 0.0 ? u_aspect_ratio : 1.0;
    vec2 p = vTexCoord * vec2(1.0, asp);
    float d = roundRect(p - uRectPos * vec2(1.0, asp), uRectSize * 0.5 * vec2(1.0, asp), uRectCornerRadius);
    d = min(d, length(p - (vec2(0.5) + uCircleOffset) * vec2(1.0, asp)) - uCircleRadius);
    float inside = 1.0 - smoothstep(-0.002, 0.0, d);
    float rim = 1.0 - smoothstep(0.0, max(uHighlightWidth, 0.002), abs(d));
    vec2 uv = vTexCoord + vec2(sin(p.y * 40.0), cos(p.x * 40.0)) * uTurbulenceStrength * 0.01 * inside
            - normalize(p + 0.0001) * smoothstep(-0.05, 0.0, d) * uDistortionStrength * 0.02 * inside;
    vec4 c = texture2D(uMainTex, uv);
    vec3 g = saturate3(c.rgb, uSaturation > 0.0 ? uSaturation : 1.0) * (uBrightness > 0.0 ? uBrightness : 1.0);
    g = mix(g, glassColor, 0.2 * (1.0 - transparency)) + rim * uHighlightIntensity * 0.3;
    vec4 base = texture2D(uMainTex, vTexCoord);
    gl_FragColor = mix(base, vec4(g, 1.0), inside * clamp(uRate > 0.0 ? uRate : 1.0, 0.0, 1.0));
}
