precision mediump float;

uniform sampler2D uPassTex;
uniform float rate;
varying vec2 vTexCoord;

void main() {
    vec4 c = texture2D(uPassTex, vTexCoord);
    gl_FragColor = c * clamp(rate, 0.0, 1.0);
}
