/*
 * Iterates integers from first toward last in fixed steps and stops after it yields last itself.
 */
package app.range;

import app.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    public boolean hasNext;
    public final int last;
    public int next;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean notEmpty = true;
        // Empty when first already lies beyond last in the direction of the step
        if (step <= 0 ? first < last : first > last) {
            notEmpty = false;
        }
        this.hasNext = notEmpty;
        // An empty iterator parks next on last, so nextInt reaches the last check with hasNext
        // false and throws.
        this.next = !notEmpty ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public final int nextInt() {
        int i = this.next;
        // Reaching last ends iteration: first 1, last 5, step 2 yields 1, 3 and 5, then throws.
        // Values must land exactly on last, because the loop stops only on equality.
        if (i == this.last) {
            if (this.hasNext) {
                this.hasNext = false;
                return i;
            }
            throw new NoSuchElementException();
        }
        this.next = this.step + i;
        return i;
    }
}
