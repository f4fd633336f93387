precision mediump float;

uniform sampler2D uMainTex;
uniform float transparency;
uniform vec3 blurColor;
uniform float uAspectRatio;
uniform vec4 uRectBounds;
uniform float uRectRadius;
uniform float uRectExpand;
uniform float uShowIconEffect;
uniform float uShowBgShadow;
uniform float uShowBgInnerShadow;
uniform float uShowBorder;
uniform float uBgBorderWidth;
uniform vec4 uBgBorderColor;
uniform float uBgShadowIntensity;
uniform float uBgInnerShadowIntensity;
uniform float dockBrightness;
uniform vec3 color;
varying vec2 vTexCoord;

float roundRect(vec2 p, vec2 halfSize, float r) { vec2 q = abs(p) - halfSize + r; return length(max(q, 0.0)) + min(max(q.x, q.y), 0.0) - r; }

void main() {
    // the dock bar: a rounded rect (uRectBounds = left, top, right, bottom) over the blurred
    // background, tinted, with optional border and shadows
    float asp = uAspectRatio > 0.0 ? uAspectRatio : 1.0;
    vec2 c0 = (uRectBounds.xy + uRectBounds.zw) * 0.5;
    vec2 hs = abs(uRectBounds.zw - uRectBounds.xy) * 0.5 + uRectExpand;
    vec2 p = (vTexCoord - c0) * vec2(1.0, 1.0 / asp);
    float d = roundRect(p, hs * vec2(1.0, 1.0 / asp), uRectRadius);
    vec2 uv = vTexCoord;
    vec4 bg = texture2D(uMainTex, uv);
    vec3 dock = bg.rgb * mix(vec3(1.0), blurColor, 0.3) * (dockBrightness > 0.0 ? dockBrightness : 1.0);
    float inside = 1.0 - smoothstep(-0.002, 0.0, d);
    float border = uShowBorder * (1.0 - smoothstep(0.0, 0.002, abs(d + uBgBorderWidth * 0.5) - uBgBorderWidth * 0.5));
    float shadow = uShowBgShadow * uBgShadowIntensity * (1.0 - smoothstep(0.0, 0.03, d)) * (1.0 - inside);
    float inner = uShowBgInnerShadow * uBgInnerShadowIntensity * smoothstep(-0.03, 0.0, d) * inside;
    vec4 outc = texture2D(uMainTex, vTexCoord) * (1.0 - shadow * 0.5);
    vec3 inc = dock * (1.0 - inner * 0.4);
    vec4 c = mix(outc, vec4(inc, 1.0), inside * (1.0 - transparency));
    c = mix(c, uBgBorderColor, border * uBgBorderColor.a);
    gl_FragColor = c;
}
