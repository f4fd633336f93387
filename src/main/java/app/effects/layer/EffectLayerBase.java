/*
 * Abstract subclass of EffectLayer that adds no members; EffectLayerMid extends it.
 */
package app.effects.layer;

import render.glass.EffectLayer;

public abstract class EffectLayerBase extends EffectLayer
{
}
