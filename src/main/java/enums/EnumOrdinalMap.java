/*
 * Holds a static int table sized from IntArrays.values(6) and filled once at class load. Slots 4,
 * 2, 3, 5 and 1 receive 1 through 5, and every other slot keeps 0.
 */
package enums;

import app.util.IntArrays;

// switch map from enum ordinals to case indices
public abstract class EnumOrdinalMap {

    public static final int[] ordinalMap = new int[IntArrays.values(6).length];

    static {
        // Each store is wrapped on its own, so a NoSuchFieldError skips only that entry; slot 0 is
        // not set here and stays 0.
        try {ordinalMap[0b100] = 1;} catch (NoSuchFieldError e) {}
        try {ordinalMap[0b010] = 2;} catch (NoSuchFieldError e) {}
        try {ordinalMap[0b011] = 3;} catch (NoSuchFieldError e) {}
        try {ordinalMap[0b101] = 4;} catch (NoSuchFieldError e) {}
        try {ordinalMap[0b001] = 5;} catch (NoSuchFieldError e) {}
    }

}
