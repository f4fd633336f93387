precision mediump float;

uniform sampler2D uMainTex;
uniform float rate;
uniform float blackBorderExtend;
uniform float blackBorderIntensity;
varying vec2 vTexCoord;

void main() {
    // black border around the screen edge: extend sets its width, intensity its darkness
    vec4 c = texture2D(uMainTex, vTexCoord);
    vec2 e = min(vTexCoord, 1.0 - vTexCoord);
    float w = max(blackBorderExtend, 0.0) * 0.01;
    float b = 1.0 - smoothstep(0.0, w + 0.0001, min(e.x, e.y));
    c.rgb *= 1.0 - b * clamp(blackBorderIntensity * 0.05, 0.0, 1.0) * clamp(rate, 0.0, 1.0);
    gl_FragColor = c;
}
