precision mediump float;

uniform sampler2D currentTex;
uniform float u_aspect_ratio;
uniform vec4 u_uv_trans;
uniform float rate;
uniform int nightEyeProtection;
uniform float uScale;
varying vec2 vTexCoord;

void main() {
    vec2 uv = vTexCoord;
    float sc = uScale > 0.0 ? uScale : 1.0;
    uv = (uv - 0.5) / sc + 0.5;
    // u_uv_trans = (scale x, offset x, scale y, offset y) of the visible window
    vec4 t = u_uv_trans; if (t.x <= 0.0 || t.z <= 0.0) t = vec4(1.0, 0.0, 1.0, 0.0);
    uv = vec2(uv.x * t.x + t.y, uv.y * t.z + t.w);
    vec4 c = texture2D(currentTex, uv);
    // nightEyeProtection: 0 off, 1 on, or a level 2..100
    float n = float(nightEyeProtection);
    float night = n > 1.0 ? clamp(n / 100.0, 0.0, 1.0) : n;
    c.rgb *= mix(vec3(1.0), vec3(1.0, 0.82, 0.62), night);
    gl_FragColor = c;
}
