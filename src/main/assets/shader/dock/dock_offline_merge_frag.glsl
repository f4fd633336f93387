precision mediump float;

uniform sampler2D uBorder;
uniform sampler2D uIcon;
uniform sampler2D uMainTex;
uniform sampler2D uShadow;
uniform vec4 uOutlineColor;
uniform float uThreshold;
varying vec2 vTexCoord;

void main() {
    // merge: keep the icon, paint the outline colour where alpha is below the threshold but not empty
    vec4 c = texture2D(uMainTex, vTexCoord);
    float o = step(0.001, c.a) * (1.0 - step(uThreshold, c.a));
    gl_FragColor = mix(c, uOutlineColor, o);
}
