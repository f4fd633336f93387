precision mediump float;

uniform sampler2D uMainTex;
uniform float uFocus;
uniform float uAperture;
uniform float uAspectRatio;
varying vec2 vTexCoord;

void main() {
    // disc blur whose radius grows away from the focus line (golden-angle samples)
    float asp = uAspectRatio > 0.0 ? uAspectRatio : 1.0;
    float r = uAperture * abs(vTexCoord.y - uFocus) * 0.05;
    vec4 c = vec4(0.0);
    for (int i = 0; i < 24; i++) {
        float fi = float(i);
        float a = fi * 2.3999632;
        vec2 o = vec2(cos(a), sin(a) / asp) * r * sqrt((fi + 0.5) / 24.0);
        c += texture2D(uMainTex, vTexCoord + o);
    }
    gl_FragColor = c / 24.0;
}
