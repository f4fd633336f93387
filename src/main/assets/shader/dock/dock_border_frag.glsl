precision mediump float;

uniform sampler2D uBorder;
uniform sampler2D uIcon;
uniform sampler2D uMainTex;
uniform sampler2D uShadow;
uniform float edgeThreshold;
uniform float edgeWidth;
uniform vec3 edgeColor;
uniform vec2 uTexelSize;
varying vec2 vTexCoord;

void main() {
    // outline: where the icon alpha changes within edgeWidth texels
    vec2 t = uTexelSize * max(edgeWidth, 1.0);
    float a = texture2D(uMainTex, vTexCoord).a;
    float m = max(max(texture2D(uMainTex, vTexCoord + vec2(t.x, 0.0)).a, texture2D(uMainTex, vTexCoord - vec2(t.x, 0.0)).a), max(texture2D(uMainTex, vTexCoord + vec2(0.0, t.y)).a, texture2D(uMainTex, vTexCoord - vec2(0.0, t.y)).a));
    float e = step(edgeThreshold, m) * (1.0 - step(edgeThreshold, a));
    gl_FragColor = vec4(edgeColor, 1.0) * e;
}
