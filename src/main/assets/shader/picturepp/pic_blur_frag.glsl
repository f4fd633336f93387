precision mediump float;

uniform sampler2D uMainTex;
uniform vec2 uTexelSize;
uniform int uHorizontal;
uniform int uBlurRadius;
varying vec2 vTexCoord;

void main() {
    // box blur of radius uBlurRadius texels along one axis
    vec2 dir = uHorizontal == 1 ? vec2(uTexelSize.x, 0.0) : vec2(0.0, uTexelSize.y);
    vec4 c = vec4(0.0); float n = 0.0;
    for (int i = -16; i <= 16; i++) {
        if (i < -uBlurRadius || i > uBlurRadius) continue;
        c += texture2D(uMainTex, vTexCoord + dir * float(i)); n += 1.0;
    }
    gl_FragColor = c / max(n, 1.0);
}
