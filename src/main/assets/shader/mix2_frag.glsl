precision mediump float;

uniform sampler2D uPassTex;
uniform sampler2D uMainTex;
uniform float uFade;
varying vec2 vTexCoord;

void main() {
    gl_FragColor = mix(texture2D(uPassTex, vTexCoord), texture2D(uMainTex, vTexCoord), clamp(uFade, 0.0, 1.0));
}
