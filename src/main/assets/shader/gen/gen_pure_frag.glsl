precision mediump float;

uniform sampler2D uMainTex;
uniform vec3 color1;
uniform vec3 color2;
uniform vec2 touchBeginPos;
uniform vec2 touchEndPos;
varying vec2 vTexCoord;

void main() {
    // two-colour gradient from the touch-begin point to the touch-end point
    vec2 d = touchEndPos - touchBeginPos;
    float t = clamp(dot(vTexCoord - touchBeginPos, d) / max(dot(d, d), 0.0001), 0.0, 1.0);
    gl_FragColor = vec4(mix(color1, color2, t), 1.0);
}
