precision mediump float;

uniform sampler2D uNormalTex;
uniform sampler2D uPassTex;
uniform vec2 uOffset;
uniform float uDepth;
varying vec2 vTexCoord;

void main() {
    // normal map from the depth/height texture by central differences
    vec2 e = vec2(0.002, 0.0);
    float hx = texture2D(uNormalTex, vTexCoord + uOffset + e.xy).r - texture2D(uNormalTex, vTexCoord + uOffset - e.xy).r;
    float hy = texture2D(uNormalTex, vTexCoord + uOffset + e.yx).r - texture2D(uNormalTex, vTexCoord + uOffset - e.yx).r;
    vec3 nrm = normalize(vec3(-hx * uDepth, -hy * uDepth, 0.05));
    gl_FragColor = vec4(nrm * 0.5 + 0.5, 1.0);
}
