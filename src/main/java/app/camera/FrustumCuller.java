/*
 * Derives six planes from a 4x4 matrix's float array, stores each in a TaggedCallback, then
 * normalizes them. Each plane is the group at indices 3, 7, 11 and 15 plus or minus one of the
 * groups starting at index 0, 1 or 2.
 */
package app.camera;

import app.belteza.listeners.TaggedCallback;
import app.math.Matrix4;
import app.vector.Vector3;

public final class FrustumCuller {
    public final TaggedCallback[] planes;

    public FrustumCuller() {
        planes = new TaggedCallback[6];
        for (int i = 0; i < 6; ++i) {
            var callback = new TaggedCallback(16, false);
            callback.target = new Vector3();
            planes[i] = callback;
        }
    }

    public void update(Matrix4 m) {
        var data = m.toFloatArray();
        var callbacks = planes;
        // Entries 0 and 1 use indices 0, 4, 8, 12, entries 2 and 3 use 1, 5, 9, 13, and entries 4
        // and 5 use 2, 6, 10, 14; the minus and plus forms give the two opposite planes of each
        // pair.
        callbacks[0].setColor(data[3] - data[0], data[7] - data[4], data[11] - data[8], data[15] - data[12]);
        callbacks[1].setColor(data[3] + data[0], data[7] + data[4], data[11] + data[8], data[15] + data[12]);
        callbacks[2].setColor(data[3] + data[1], data[7] + data[5], data[11] + data[9], data[15] + data[13]);
        callbacks[3].setColor(data[3] - data[1], data[7] - data[5], data[11] - data[9], data[15] - data[13]);
        callbacks[4].setColor(data[3] - data[2], data[7] - data[6], data[11] - data[10], data[15] - data[14]);
        callbacks[5].setColor(data[3] + data[2], data[7] + data[6], data[11] + data[10], data[15] + data[14]);

        // Normalizing runs only once all six planes hold their raw values from this matrix.
        callbacks[0].normalize();
        callbacks[1].normalize();
        callbacks[2].normalize();
        callbacks[3].normalize();
        callbacks[4].normalize();
        callbacks[5].normalize();
    }
}
