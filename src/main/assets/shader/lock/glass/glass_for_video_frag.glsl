precision mediump float;

uniform sampler2D uPassTex;
uniform float uRate;
uniform float bump;
uniform float distortIntensity;
uniform int shapeMode;
varying vec2 vTexCoord;

void main() {
    // bumped glass pane: shapeMode 0 circle, 1 rounded bars; bump lifts the highlight
    vec2 p = vTexCoord - 0.5;
    float h = shapeMode == 0 ? 1.0 - length(p) * 2.0 : cos(p.x * 12.566);
    vec2 uv = vTexCoord + p * h * distortIntensity * 0.1;
    vec4 g = texture2D(uPassTex, uv);
    g.rgb += max(h, 0.0) * bump * 0.1;
    gl_FragColor = mix(texture2D(uPassTex, vTexCoord), g, clamp(uRate, 0.0, 1.0));
}
