precision mediump float;

uniform sampler2D uPassTex;
uniform sampler2D uDockImageTex;
uniform vec4 uColor;
uniform float uAspectRatio;
uniform vec4 uDockRect;
varying vec2 vTexCoord;

void main() {
    // the dock picture inside uDockRect (left, right, top, bottom), tinted by uColor
    vec4 bg = texture2D(uPassTex, vTexCoord);
    vec4 r = uDockRect;
    vec2 local = vec2((vTexCoord.x - r.x) / max(r.y - r.x, 0.0001), (vTexCoord.y - r.w) / max(r.z - r.w, 0.0001));
    float inside = step(0.0, local.x) * step(local.x, 1.0) * step(0.0, local.y) * step(local.y, 1.0);
    vec4 img = texture2D(uDockImageTex, clamp(local, 0.0, 1.0));
    vec4 tint = uColor.a > 0.0 ? uColor : vec4(1.0);
    gl_FragColor = vec4(mix(bg.rgb, img.rgb * tint.rgb, img.a * tint.a * inside), bg.a);
}
