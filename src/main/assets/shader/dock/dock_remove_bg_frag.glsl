precision mediump float;

uniform sampler2D uBorder;
uniform sampler2D uIcon;
uniform sampler2D uMainTex;
uniform sampler2D uPassTex;
uniform sampler2D uShadow;
uniform vec3 uBackgroundColor;
varying vec2 vTexCoord;

void main() {
    // cut away pixels close to the background colour
    vec4 c = texture2D(uMainTex, vTexCoord);
    float d = distance(c.rgb, uBackgroundColor);
    gl_FragColor = c * smoothstep(0.05, 0.15, d);
}
