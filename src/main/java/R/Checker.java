/*
 * Single-method test that says whether a resource object is acceptable, as a boxed Boolean.
 */
package R;

public interface Checker {
    Boolean check(Object resource);
}
