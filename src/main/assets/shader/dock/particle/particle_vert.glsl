attribute vec4 aPosition;
attribute vec2 aTextureCoord;
attribute vec2 aOffset;
uniform vec2 uSize;
uniform float uAspect;
varying vec2 vTexCoord;

void main() {
    // one small quad per particle, centred on its simulated position (instanced aOffset)
    vTexCoord = aPosition.xy * 0.5 + 0.5;
    vec2 size = uSize; if (size.x == 0.0 && size.y == 0.0) size = vec2(0.02);
    float asp = uAspect > 0.0 ? uAspect : 1.0;
    gl_Position = vec4(aOffset + aPosition.xy * size * vec2(1.0, asp), 0.0, 1.0);
}
