precision mediump float;

uniform sampler2D uMainTex;
uniform float uRate;
varying vec2 vTexCoord;

void main() {
    // fades the layer in with uRate
    vec4 c = texture2D(uMainTex, vTexCoord);
    gl_FragColor = vec4(c.rgb, c.a * clamp(uRate, 0.0, 1.0));
}
