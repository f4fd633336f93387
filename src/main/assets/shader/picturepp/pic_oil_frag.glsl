precision mediump float;

uniform sampler2D uMainTex;
uniform float uRadius;
uniform vec2 uTexelSize;
varying vec2 vTexCoord;

void main() {
    // oil paint (Kuwahara): mean of the 3x3-sample quadrant with the least variance
    vec2 t = uTexelSize * max(uRadius, 1.0) * 0.5;
    vec3 bestMean = vec3(0.0); float bestVar = 1e6;
    for (int q = 0; q < 4; q++) {
        vec2 dir = vec2(q == 0 || q == 2 ? -1.0 : 1.0, q < 2 ? -1.0 : 1.0);
        vec3 m = vec3(0.0); vec3 m2 = vec3(0.0);
        for (int j = 0; j < 3; j++) for (int i = 0; i < 3; i++) {
            vec3 c = texture2D(uMainTex, vTexCoord + dir * vec2(float(i), float(j)) * t).rgb;
            m += c; m2 += c * c;
        }
        m /= 9.0; m2 = abs(m2 / 9.0 - m * m);
        float v = m2.r + m2.g + m2.b;
        if (v < bestVar) { bestVar = v; bestMean = m; }
    }
    gl_FragColor = vec4(bestMean, 1.0);
}
