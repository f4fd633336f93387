/*
 * Update condition that always passes, forced or not.
 */
package app.update;

public final class ImmediateCondition extends UpdateCondition {
    @Override
    public boolean check(boolean force) {
        return true;
    }
}
