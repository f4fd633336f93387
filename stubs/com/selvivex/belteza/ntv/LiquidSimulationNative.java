package com.selvivex.belteza.ntv;

import android.graphics.Bitmap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * STAND-IN for the app's native liquid particle simulation (a JNI library that can't be had here).
 * Replaces com.selvivex.belteza.ntv.LiquidSimulationNative. Only the members the app calls; there
 * is no simulation, so the vertex buffer is empty and the dock particle pass uploads nothing.
 */
public final class LiquidSimulationNative {
    private final Buffer buffer = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder()).asFloatBuffer();

    /** Would seed the particles from the bitmap's opaque pixels; nothing to seed here. */
    public void initFromBitmap(Bitmap bitmap, float centerY) {
    }

    /** Would move the particle field's centre. */
    public void setCenterY(float centerY, int mode) {
    }

    /**
     * Would resize the particle field to count particles (two floats each) moved with the given
     * strength; with no simulation the buffer stays empty.
     */
    public void resize(float strength, int count) {
    }

    /** Would step the simulation by dt. */
    public void update(float dt) {
    }

    /** The particle vertex positions (empty here). */
    public Buffer getBuffer() {
        return buffer;
    }

    /** Would transform the particles by the 4x4 matrix. */
    public void applyMatrix(float[] matrix) {
    }

    /** Would free the native memory. */
    public void release() {
    }
}
