precision mediump float;

uniform sampler2D uPassTex;
uniform vec2 uTexelSize;
uniform float uSpeed;
uniform float uWaveTime;
varying vec2 vTexCoord;

void main() {
    // mirrored reflection (flip about the middle), rippled and softened
    vec2 uv = vec2(vTexCoord.x, 1.0 - vTexCoord.y);
    uv.x += sin(uv.y * 30.0 + uWaveTime * uSpeed) * uTexelSize.x * 3.0;
    vec2 h = uTexelSize * 1.5;
    vec4 c = texture2D(uPassTex, uv) * 2.0 + texture2D(uPassTex, uv + h) + texture2D(uPassTex, uv - h);
    gl_FragColor = c / 4.0;
}
