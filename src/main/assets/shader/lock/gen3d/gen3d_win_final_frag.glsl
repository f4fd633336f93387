precision mediump float;

uniform sampler2D uPassTex;
uniform float uRate;
uniform float uAspect;
uniform vec2 uScale;
uniform vec2 uSize;
uniform vec2 uRotation;
varying vec2 vTexCoord;

void main() {
    // the 3D window: a rotated, scaled rectangle of the picture over the background
    vec2 sz = uSize.x > 0.0 ? uSize : vec2(0.8);
    vec2 sc = uScale.x > 0.0 ? uScale : vec2(1.0);
    vec2 p = (vTexCoord - 0.5) / sc;
    p += uRotation * p.yx * 0.2;
    vec2 uv = p / sz + 0.5;
    float inside = step(0.0, uv.x) * step(uv.x, 1.0) * step(0.0, uv.y) * step(uv.y, 1.0);
    vec4 c = texture2D(uPassTex, clamp(uv, 0.0, 1.0));
    gl_FragColor = vec4(c.rgb, c.a * inside * clamp(uRate, 0.0, 1.0));
}
