precision mediump float;

uniform sampler2D uMainTex;
uniform float uFocus;
uniform float uAperture;
uniform float uAspectRatio;
uniform float uBlur;
uniform float uRadius;
uniform float uIntensity;
varying vec2 vTexCoord;

void main() {
    // disc blur whose radius grows away from the focus line (golden-angle samples)
    float asp = uAspectRatio > 0.0 ? uAspectRatio : 1.0;
    float base = (uRadius > 0.0 ? uRadius : 8.0) / 1000.0 * (uBlur > 0.0 ? uBlur : 1.0);
    float r = base * (0.2 + uAperture * abs(vTexCoord.y - uFocus));
    vec4 c = vec4(0.0);
    for (int i = 0; i < 24; i++) {
        float fi = float(i);
        float a = fi * 2.3999632;
        vec2 o = vec2(cos(a), sin(a) / asp) * r * sqrt((fi + 0.5) / 24.0);
        c += texture2D(uMainTex, vTexCoord + o);
    }
    c /= 24.0;
    c.rgb *= 1.0 + uIntensity * 0.1 * smoothstep(0.7, 1.0, dot(c.rgb, vec3(0.333)));
    gl_FragColor = c;
}
