precision mediump float;

uniform sampler2D uPassTex;
uniform float uRate;
uniform vec2 uResolution;
uniform float uDotSize;
uniform float uDotSpace;
uniform vec3 uDotBgColor;
uniform float uSaturation;
uniform float uDotShadowStrength;
varying vec2 vTexCoord;

vec3 saturate3(vec3 c, float s) { return mix(vec3(dot(c, vec3(0.299, 0.587, 0.114))), c, s); }

void main() {
    // dot matrix: each cell shows a disc in its average colour on the background colour
    vec2 res = (uResolution.x > 0.0 ? uResolution : vec2(1080.0, 1920.0));
    float cell = max(uDotSize + uDotSpace, 2.0);
    vec2 px = vTexCoord * res;
    vec2 centre = (floor(px / cell) + 0.5) * cell;
    vec4 src = texture2D(uPassTex, centre / res);
    src.rgb = saturate3(src.rgb, uSaturation > 0.0 ? uSaturation : 1.0);
    float d = length(px - centre);
    float r = max(uDotSize, 1.0) * 0.5;
    float inside = 1.0 - smoothstep(r - 1.0, r, d);
    float shadow = (1.0 - smoothstep(r, r + 2.0, length(px - centre - vec2(1.5, -1.5)))) * uDotShadowStrength;
    vec3 base = uDotBgColor * (1.0 - shadow * 0.5);
    vec4 dots = vec4(mix(base, src.rgb, inside), 1.0);
    gl_FragColor = mix(texture2D(uPassTex, vTexCoord), dots, clamp(uRate, 0.0, 1.0));
}
