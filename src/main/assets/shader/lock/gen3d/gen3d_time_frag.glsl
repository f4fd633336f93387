precision mediump float;

uniform sampler2D uKuduTex;
uniform sampler2D uMainTex;
uniform sampler2D uPassTex;
uniform sampler2D uSecondTex;
uniform float u_aspect_ratio;
uniform float uHour;
uniform float uMinute;
uniform float uSecond;
uniform float uClockPosY;
uniform float uClockRadius;
uniform float uDistortFreq;
uniform float uRate;
uniform float uSaturation;
uniform float uBrightness;
uniform vec3 uGlassColor;
varying vec2 vTexCoord;

vec3 saturate3(vec3 c, float s) { return mix(vec3(dot(c, vec3(0.299, 0.587, 0.114))), c, s); }

void main() {
    // glass clock: distorted picture inside the dial, tick texture and hands on top
    float asp = u_aspect_ratio > 0.0 ? u_aspect_ratio : 1.0;
    vec2 ctr = vec2(0.5, uClockPosY > 0.0 ? uClockPosY : 0.5);
    float R = uClockRadius > 0.0 ? uClockRadius : 0.35;
    vec2 p = (vTexCoord - ctr) * vec2(1.0, asp);
    float d = length(p);
    float inside = 1.0 - smoothstep(R - 0.003, R, d);
    vec2 uv = vTexCoord + p * sin(d * max(uDistortFreq, 1.0) * 6.2831853) * 0.01 * inside;
    vec4 c = texture2D(uMainTex, uv);
    c.rgb = saturate3(c.rgb, uSaturation > 0.0 ? uSaturation : 1.0) * (uBrightness > 0.0 ? uBrightness : 1.0);
    c.rgb = mix(c.rgb, uGlassColor, 0.15 * inside);
    vec2 tuv = p / (2.0 * R) + 0.5;
    vec4 ticks = texture2D(uKuduTex, tuv) * inside;
    c.rgb = mix(c.rgb, ticks.rgb, ticks.a);
    float ang = atan(p.x, p.y);
    float hA = uHour / 12.0 * 6.2831853, mA = uMinute / 60.0 * 6.2831853, sA = uSecond / 60.0 * 6.2831853;
    float hand = 0.0;
    hand = max(hand, (1.0 - smoothstep(0.0, 0.02, abs(sin(ang - hA)) * d)) * step(d, R * 0.5) * step(0.0, cos(ang - hA)));
    hand = max(hand, (1.0 - smoothstep(0.0, 0.015, abs(sin(ang - mA)) * d)) * step(d, R * 0.8) * step(0.0, cos(ang - mA)));
    c.rgb = mix(c.rgb, vec3(1.0), hand * inside);
    float sh = (1.0 - smoothstep(0.0, 0.008, abs(sin(ang - sA)) * d)) * step(d, R * 0.9) * step(0.0, cos(ang - sA));
    vec4 secTex = texture2D(uSecondTex, tuv);
    c.rgb = mix(c.rgb, vec3(1.0, 0.23, 0.19) * max(secTex.rgb, vec3(0.5)), sh * inside);
    gl_FragColor = mix(texture2D(uMainTex, vTexCoord), c, clamp(uRate, 0.0, 1.0));
}
