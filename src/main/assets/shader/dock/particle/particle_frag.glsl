precision mediump float;

uniform sampler2D uMainTex;
uniform sampler2D uPassTex;
uniform vec3 uColor;
uniform float uStrength;
varying vec2 vTexCoord;

void main() {
    // one soft dot per particle, tinted
    vec4 dot = texture2D(uMainTex, vTexCoord);
    float k = uStrength > 0.0 ? uStrength : 1.0;
    gl_FragColor = vec4(uColor * dot.rgb, dot.a * k);
}
