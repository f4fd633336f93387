precision mediump float;

uniform sampler2D uMainTex;
uniform vec3 uColorA;
uniform vec3 uColorB;
uniform vec4 uWaves;
uniform float uAspectRatio;
uniform float uFlowTime;
varying vec2 vTexCoord;

void main() {
    // waves of two colours: uWaves = (amplitude, frequency, speed, phase)
    float asp = uAspectRatio > 0.0 ? uAspectRatio : 1.0;
    vec4 w = uWaves; if (w.y == 0.0) w = vec4(0.1, 3.0, 1.0, 0.0);
    vec2 p = vec2(vTexCoord.x, vTexCoord.y * asp);
    float y = p.y + w.x * sin(p.x * w.y * 6.2831853 + uFlowTime * w.z + w.w);
    float t = 0.5 + 0.5 * sin(y * w.y * 3.1415927);
    gl_FragColor = vec4(mix(uColorA, uColorB, t), 1.0);
}
