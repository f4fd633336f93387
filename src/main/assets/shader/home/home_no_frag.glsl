precision mediump float;

uniform sampler2D currentTex;
uniform sampler2D nextTex;
uniform sampler2D dispTex;
uniform sampler2D uPassTex;
uniform float u_aspect_ratio;
uniform int u_no_effect;
uniform vec4 u_uv_trans;
uniform float rate;
uniform int nightEyeProtection;
uniform float uScale;
uniform float uAspectRatio;
varying vec2 vTexCoord;

void main() {
    vec2 uv = vTexCoord;
    float sc = uScale > 0.0 ? uScale : 1.0;
    uv = (uv - 0.5) / sc + 0.5;
    // u_uv_trans = (scale x, offset x, scale y, offset y) of the visible window
    vec4 t = u_uv_trans; if (t.x <= 0.0 || t.z <= 0.0) t = vec4(1.0, 0.0, 1.0, 0.0);
    uv = vec2(uv.x * t.x + t.y, uv.y * t.z + t.w);
    uv += (texture2D(dispTex, vTexCoord).rg - 0.5) * 0.05 * rate * float(1 - u_no_effect);
    vec4 c = mix(texture2D(currentTex, uv), texture2D(nextTex, uv), clamp(rate, 0.0, 1.0));
    // nightEyeProtection: 0 off, 1 on, or a level 2..100
    float n = float(nightEyeProtection);
    float night = n > 1.0 ? clamp(n / 100.0, 0.0, 1.0) : n;
    c.rgb *= mix(vec3(1.0), vec3(1.0, 0.82, 0.62), night);
    gl_FragColor = c;
}
