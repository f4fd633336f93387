package com.selvivex.belteza.dialog;

/**
 * Receives the confirmed hour, 0 to 23, and the minute chosen in the picker.
 */
public interface TimeSetCallback {
    void onTimeSet(int hour, int minute);
}
