package ui;

/**
 * Something the account dialog can reach the effect screen through (EffectActivityHolder).
 */
public interface UiCallback {
}
