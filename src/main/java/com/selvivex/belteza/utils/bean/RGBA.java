package com.selvivex.belteza.utils.bean;

import android.graphics.Color;

/**
 * A colour as red, green, blue and alpha channels in 0..1, the form the GL effects upload.
 */
public class RGBA {

    public float r;
    public float g;
    public float b;
    public float a = 1.0f;

    public RGBA() {
    }

    /** From an ARGB colour int. */
    public RGBA(int color) {
        r = Color.red(color) / 255.0f;
        g = Color.green(color) / 255.0f;
        b = Color.blue(color) / 255.0f;
        a = Color.alpha(color) / 255.0f;
    }

    /** Sets this colour to from + (to - from) * fraction, channel by channel. */
    public void interpolateRGB(RGBA from, RGBA to, float fraction) {
        r = from.r + (to.r - from.r) * fraction;
        g = from.g + (to.g - from.g) * fraction;
        b = from.b + (to.b - from.b) * fraction;
        a = from.a + (to.a - from.a) * fraction;
    }
}
