/*
 * Turns gyroscope readings into a springy tilt offset: applyGyro smooths each reading and adds its
 * change to the velocity, and step, once per frame, pulls the offset toward zero, damps it,
 * integrates it and clamps it.
 */
package depth;

import app.math.table.TrigTables;

public final class TiltParallax {
    public float offsetX = 0f, offsetY = 0f;
    public float velX = 0f, velY = 0f;
    public float smoothGyroX = 0f, smoothGyroY = 0f;

    public void applyGyro(float[] gyro) {
        if (gyro == null || gyro.length < 2) return;
        float dx = -gyro[0] * 0.15f;
        float dy = -gyro[1] * 0.15f;
        float prevX = smoothGyroX, prevY = smoothGyroY;
        // Low-pass filter with factor 0.3: from rest, gyro[0] = 2 gives dx = -0.3, smoothGyroX =
        // -0.09 and velX += -0.108.
        smoothGyroX = smoothGyroX + (dx - smoothGyroX) * 0.3f;
        smoothGyroY = smoothGyroY + (dy - smoothGyroY) * 0.3f;
        velX += (smoothGyroX - prevX) * 1.2f;
        velY += (smoothGyroY - prevY) * 1.2f;
    }

    public void step() {
        float spring = 0.1f, damp = 0.5f;
        velX += (-offsetX) * spring;
        velY += (-offsetY) * spring;
        // Velocity halves each step; with offset 0 and velX = -0.108, velX becomes -0.054 and
        // offsetX moves to -0.054.
        velX *= damp;
        velY *= damp;
        offsetX += velX;
        offsetY += velY;
        double[] table = TrigTables.SIN_TABLE;
        // Clamp the offsets to their allowed ranges
        if (offsetX < -0.356f) {
            offsetX = -0.356f;
        } else if (offsetX > 0.356f) {
            offsetX = 0.356f;
        }
        if (offsetY < -1.2f) {
            offsetY = -1.2f;
        } else if (offsetY > 1.2f) {
            offsetY = 1.2f;
        }
    }
}
