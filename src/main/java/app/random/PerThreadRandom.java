/*
 * Gives each thread its own Random, created on that thread's first get().
 */
package app.random;

import java.util.Random;

public final class PerThreadRandom extends ThreadLocal<Random> {
    @Override
    public final Random initialValue() {
        return new Random();
    }
}
