/*
 * Converts one Recyclable resource into another, given a BlurLayer argument.
 */
package app.transform;

import app.blur.BlurLayer;

import app.resource.Recyclable;

public interface ResourceTransformer {
    Recyclable transform(Recyclable recyclable, BlurLayer displayItem);
}
