precision mediump float;

uniform sampler2D uBlurTex;
uniform sampler2D uPassTex;
uniform vec3 u_translation;
uniform float u_lens_scale;
uniform float u_lens_y_offset;
uniform float u_aspect_ratio;
uniform float u_edge_smoothness;
uniform vec3 strokeColor;
uniform vec3 bgColor;
uniform int u_show_blur_bg;
varying vec2 vTexCoord;

void main() {
    // lens disc: sharp picture inside the lens, blurred (or bgColor) outside, stroke on the rim
    float asp = u_aspect_ratio > 0.0 ? u_aspect_ratio : 1.0;
    vec2 ctr = vec2(0.5, 0.5 + u_lens_y_offset) + u_translation.xy;
    float r = u_lens_scale > 0.0 ? u_lens_scale * 0.3 : 0.3;
    float d = length((vTexCoord - ctr) * vec2(1.0, asp));
    float sm = max(u_edge_smoothness, 0.002);
    vec4 inner = texture2D(uPassTex, vTexCoord);
    vec4 outer = u_show_blur_bg == 1 ? texture2D(uBlurTex, vTexCoord) : vec4(bgColor, 1.0);
    vec4 c = mix(inner, outer, smoothstep(r - sm, r, d));
    c.rgb = mix(c.rgb, strokeColor, 1.0 - smoothstep(0.0, sm, abs(d - r)));
    gl_FragColor = c;
}
