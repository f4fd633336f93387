precision mediump float;

uniform sampler2D uMainTex;
uniform sampler2D uPassTex;
uniform float uRate;
uniform float uAspectRatio;
uniform float uSquares;
uniform float uAngle;
varying vec2 vTexCoord;

void main() {
    // reeded glass: the picture is split into uSquares strips at uAngle, each refracting its part
    float asp = uAspectRatio > 0.0 ? uAspectRatio : 1.0;
    float n = uSquares > 0.0 ? uSquares : 10.0;
    vec2 dir = vec2(cos(uAngle), sin(uAngle));
    vec2 p = vec2(vTexCoord.x, vTexCoord.y * asp);
    float t = fract(dot(p, dir) * n) - 0.5;
    vec2 uv = vTexCoord + dir * t * 0.5 * 0.08;
    vec4 g = texture2D(uMainTex, uv);
    g.rgb += (0.25 - t * t) * 0.12;
    gl_FragColor = mix(texture2D(uMainTex, vTexCoord), g, clamp(uRate, 0.0, 1.0));
}
