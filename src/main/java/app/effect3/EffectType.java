/*
 * Values returned by getType; BaseEffect reports PASS and MultiPassEffect reports MULTIPASS.
 */
package app.effect3;

public enum EffectType {
    PASS,
    EFFECT,
    MULTIPASS;

    EffectType() {
    }
}
