precision mediump float;

uniform sampler2D uPassTex;
varying vec2 vTexCoord;

void main() {
    gl_FragColor = texture2D(uPassTex, vTexCoord);
}
