/*
 * Reads text lines from a stream on its own thread and appends them to a caller-supplied
 * CopyOnWriteArrayList, so other threads can read the list while lines arrive. Reading ends at the
 * end of the stream, when the byte budget runs out, or on an IOException. On each of these paths
 * the reader is passed to EffectFactory.closeQuietly.
 */
package app.logging;

import com.bytedance.sdk.component.by.ak.q_2;

import app.dock.EffectFactory;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LogDumperThread extends q_2 {
    public final InputStream stream;
    public final CopyOnWriteArrayList lines;

    public LogDumperThread(InputStream input, CopyOnWriteArrayList output) {
        super("LogcatDump$LogDumperThread");
        this.stream = input;
        this.lines = output;
    }

    @Override
    public final void run() {
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
        // Collects at most 32768 bytes of log text, skipping separator lines.
        int availableBuffer = 32768;
        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) break;
                if (!line.startsWith("---------")) {
                    // Only the line's UTF-8 bytes count, not its terminator. With 8 bytes left, a
                    // 10-byte line brings the budget to -2, so that line is dropped and reading
                    // stops.
                    availableBuffer -= line.getBytes("UTF-8").length;
                    if (availableBuffer >= 0) lines.add(line);
                    else break;
                }
            }
            EffectFactory.closeQuietly(reader);
        } catch (IOException e) {
            EffectFactory.closeQuietly(reader);
        } catch (Throwable th) {
            EffectFactory.closeQuietly(reader);
            throw th;
        }
    }
}
