precision mediump float;

uniform sampler2D uBorder;
uniform sampler2D uIcon;
uniform sampler2D uMainTex;
uniform sampler2D uShadow;
uniform vec3 uColor;
uniform float offsetX;
uniform float offsetY;
varying vec2 vTexCoord;

void main() {
    // icon shadow: the icon alpha shifted by (offsetX, offsetY) filled with uColor
    float a = texture2D(uMainTex, vTexCoord - vec2(offsetX, offsetY)).a;
    gl_FragColor = vec4(uColor, 1.0) * a;
}
