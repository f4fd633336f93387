/*
 * Abstract, empty subclass at the top of the EffectLayerBase chain.
 */
package app.effects.layer;

public abstract class EffectLayerTop extends EffectLayerMid
{

}
