package app.effects.layer;

/**
 * Declares no members; everything comes from EffectLayer itself.
 */
public abstract class EffectLayerBase extends EffectLayer
{
}
