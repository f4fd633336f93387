precision mediump float;

uniform sampler2D uMainTex;
uniform sampler2D uNormalTex;
uniform sampler2D uPassTex;
uniform vec2 uOffset;
uniform float uIntensity;
uniform float uOrientation;
uniform float uScale;
varying vec2 vTexCoord;

float hash1(vec2 p) { return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453); }
float noise(vec2 p) { vec2 i = floor(p); vec2 f = fract(p); f = f * f * (3.0 - 2.0 * f);
    return mix(mix(hash1(i), hash1(i + vec2(1.0, 0.0)), f.x), mix(hash1(i + vec2(0.0, 1.0)), hash1(i + vec2(1.0, 1.0)), f.x), f.y); }

void main() {
    // normal map of brushed metal: noise stretched along uOrientation
    float s = uScale > 0.0 ? uScale : 1.0;
    vec2 dir = vec2(cos(uOrientation), sin(uOrientation));
    vec2 p = (vTexCoord + uOffset) * vec2(400.0, 4.0) * s;
    vec2 q = vec2(dot(p, dir), dot(p, vec2(-dir.y, dir.x)));
    float h = noise(q);
    float dx = noise(q + vec2(1.0, 0.0)) - h;
    vec3 nrm = normalize(vec3(dx * uIntensity, 0.0, 1.0));
    gl_FragColor = vec4(nrm * 0.5 + 0.5, 1.0);
}
