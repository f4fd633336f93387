precision mediump float;

uniform sampler2D uPassTex;
uniform sampler2D uMainTex;
varying vec2 vTexCoord;

void main() {
    // particles (uMainTex) over the frame (uPassTex)
    vec4 base = texture2D(uPassTex, vTexCoord);
    vec4 p = texture2D(uMainTex, vTexCoord);
    gl_FragColor = vec4(mix(base.rgb, p.rgb, p.a), base.a);
}
