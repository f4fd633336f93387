/*
 * Holds a MainActivity so that ActionClickListener2 type 0 can reach it.
 */
package com.selvivex.belteza.activity;

public final class MainActivityHolder {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
