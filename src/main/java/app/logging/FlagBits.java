package app.logging;

import java.util.concurrent.atomic.AtomicReference;

public abstract class FlagBits {
    public static final AtomicReference bits;

    /**
     * ORs flags into bits. After five failed attempts it returns without setting them.
     */
    public static void orFlags(long flags) {
        // Up to five attempts; a new attempt starts only when another thread changed the value.
        for (int i = 0; i < 5; i++) {
            AtomicReference currentBits = bits;
            Long current = (Long) currentBits.get();
            // compareAndSet compares references, so current must stay the exact Long object read
            // above.
            Long newValue = current | flags;
            do {
                if (currentBits.compareAndSet(current, newValue)) {
                    return;
                }
            } while (currentBits.get() == current);
        }
    }

    static {
        bits = new AtomicReference(0L);
    }

}
