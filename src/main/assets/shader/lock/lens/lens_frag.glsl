precision mediump float;

uniform sampler2D uBlurTex;
uniform sampler2D uMainTex2;
uniform sampler2D uPassTex;
uniform mat4 u_decorator_matrix;
uniform mat4 u_texture_matrix;
uniform vec3 u_translation;
uniform float u_lens_scale;
uniform float u_aspect_ratio;
uniform float u_aspect_ratio_r;
uniform float u_distortion;
uniform float u_zoom;
uniform float da;
uniform float ds;
uniform float s;
uniform float uRate;
varying vec2 vTexCoord;

void main() {
    // lens distortion: barrel-warp the picture inside the lens
    vec2 uv = (u_texture_matrix * vec4(vTexCoord, 0.0, 1.0)).xy;
    if (u_texture_matrix[0][0] == 0.0) uv = vTexCoord;
    vec2 ctr = vec2(0.5) + u_translation.xy;
    vec2 p = (uv - ctr) * vec2(1.0, u_aspect_ratio > 0.0 ? u_aspect_ratio : 1.0);
    float r2 = dot(p, p);
    float z = u_zoom > 0.0 ? u_zoom : 1.0;
    vec2 w = ctr + (uv - ctr) * (1.0 - u_distortion * r2) / z;
    vec4 c = texture2D(uPassTex, w);
    gl_FragColor = mix(texture2D(uBlurTex, vTexCoord), c, clamp(uRate, 0.0, 1.0));
}
