/*
 * Passes only when the caller forces the check.
 */
package app.update;

public final class ForceCondition extends UpdateCondition {
    @Override
    public boolean check(boolean force) {
        return force;
    }
}
