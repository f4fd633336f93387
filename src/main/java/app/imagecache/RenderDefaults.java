/*
 * Exposes normal, additive and multiply blend vectors as static fields, each set from clone() of
 * the matching Vector3 constant.
 */
package app.imagecache;

import app.vector.Vector3;

public abstract class RenderDefaults {
    public static final Vector3 blendNormal = Vector3.BLEND_NORMAL.clone();
    public static final Vector3 blendAdditive = Vector3.BLEND_ADDITIVE.clone();
    public static final Vector3 blendMultiply = Vector3.BLEND_MULTIPLY.clone();
}
