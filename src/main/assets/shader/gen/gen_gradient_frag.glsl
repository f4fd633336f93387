precision mediump float;

uniform sampler2D uMainTex;
uniform float uAngle;
uniform float uAspectRatio;
uniform vec3 uStartColor;
uniform vec3 uEndColor;
uniform float uCenterY;
varying vec2 vTexCoord;

void main() {
    // linear gradient at uAngle around (0.5, uCenterY)
    float asp = uAspectRatio > 0.0 ? uAspectRatio : 1.0;
    vec2 p = (vTexCoord - vec2(0.5, uCenterY)) * vec2(1.0, asp);
    float t = clamp(dot(p, vec2(cos(uAngle), sin(uAngle))) + 0.5, 0.0, 1.0);
    gl_FragColor = vec4(mix(uStartColor, uEndColor, t), 1.0);
}
