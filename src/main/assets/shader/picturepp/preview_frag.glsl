precision mediump float;

uniform sampler2D uMainTex;
uniform float uImageAspect;
uniform float uScreenAspect;
varying vec2 vTexCoord;

void main() {
    // fit the picture into the screen: scale the axis whose aspect is larger
    float ia = (uImageAspect > 0.0 ? uImageAspect : 1.0); float sa = (uScreenAspect > 0.0 ? uScreenAspect : 1.0);
    vec2 uv = vTexCoord - 0.5;
    if (ia > sa) uv.y *= ia / sa; else uv.x *= sa / ia;
    uv += 0.5;
    vec4 c = texture2D(uMainTex, uv);
    if (uv.x < 0.0 || uv.x > 1.0 || uv.y < 0.0 || uv.y > 1.0) c = vec4(0.0, 0.0, 0.0, 1.0);
    gl_FragColor = c;
}
