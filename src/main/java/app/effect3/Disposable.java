/*
 * Contract for effects that can be deleted and report an EffectType.
 */
package app.effect3;

public interface Disposable {
    void delete();

    EffectType getType();
}
