/*
 * Update condition that passes every check, whatever the flag.
 */
package app.update;

public final class AlwaysCondition extends UpdateCondition {
    @Override
    public boolean check(boolean opt) {
        return true;
    }
}
