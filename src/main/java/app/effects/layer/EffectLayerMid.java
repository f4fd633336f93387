/*
 * Abstract subclass of EffectLayerBase that adds no members or behaviour.
 */
package app.effects.layer;

public abstract class EffectLayerMid extends EffectLayerBase
{
}
