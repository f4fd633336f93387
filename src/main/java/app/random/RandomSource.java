/*
 * Abstract supplier of a Random; subclasses implement getRandom.
 */
package app.random;

import java.util.Random;

public abstract class RandomSource extends RandomSourceHolder {
    public abstract Random getRandom();

    public RandomSource() {
        super(0);
    }
}
