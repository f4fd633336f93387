/*
 * A mutable pair of ints that the resolution dialog code uses as width (min) and height (max).
 * toString formats only no-arg instances: min 1080 and max 2400 give range=1320.
 */
package com.selvivex.belteza.dialog;

public final class DepthRange {
    public int min;
    public int max;
    public final int kind;

    public DepthRange(int min, int max) {
        this.kind = 0;
        this.min = min;
        this.max = max;
    }
    
    public DepthRange() {
        this.kind = 1;
    }
    
    @Override
    public String toString() {
        int t = kind;
        switch (t) {
            case 1:
                return "DepthRange{min=" + min + ", max=" + max + ", range=" + (max - min) + "}";
            default:
                return super.toString();
        }
    }
}
