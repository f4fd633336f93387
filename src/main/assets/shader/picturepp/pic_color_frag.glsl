precision mediump float;

uniform sampler2D uMainTex;
uniform vec3 hsb;
uniform vec3 uHsb;
uniform float uAspectRatio;
varying vec2 vTexCoord;

void main() {
    // HSB adjust: x hue shift (turns), y saturation, z brightness (uHsb, or hsb for the older program)
    vec3 h = uHsb != vec3(0.0) ? uHsb : hsb;
    vec4 c = texture2D(uMainTex, vTexCoord);
    float a = h.x * 6.2831853;
    mat3 toYiq = mat3(0.299, 0.596, 0.211, 0.587, -0.274, -0.523, 0.114, -0.322, 0.312);
    mat3 toRgb = mat3(1.0, 1.0, 1.0, 0.956, -0.272, -1.106, 0.621, -0.647, 1.703);
    vec3 yiq = toYiq * c.rgb;
    yiq.yz = mat2(cos(a), sin(a), -sin(a), cos(a)) * yiq.yz * (h.y > 0.0 ? h.y : 1.0);
    c.rgb = clamp(toRgb * yiq * (h.z > 0.0 ? h.z : 1.0), 0.0, 1.0);
    gl_FragColor = c;
}
