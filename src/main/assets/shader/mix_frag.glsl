precision mediump float;

uniform sampler2D uPassTex;
uniform sampler2D uMainTex;
uniform float uAlpha;
varying vec2 vTexCoord;

void main() {
    gl_FragColor = mix(texture2D(uMainTex, vTexCoord), texture2D(uPassTex, vTexCoord), clamp(uAlpha, 0.0, 1.0));
}
