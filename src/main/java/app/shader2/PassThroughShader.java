/*
 * Adds nothing to BaseEffectShader and uses its inherited uniforms and default construction.
 */
package app.shader2;

public final class PassThroughShader extends BaseEffectShader {}
