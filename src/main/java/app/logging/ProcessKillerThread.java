/*
 * Waits delayMillis, then destroys the process field if one is set. process is read only after the
 * wait.
 */
package app.logging;

import com.bytedance.sdk.component.by.ak.q_2;
import com.bytedance.sdk.component.utils.sg;

public final class ProcessKillerThread extends q_2 {
    public Process process;
    public long delayMillis;

    @Override
    public final void run() {
        try {
            Thread.sleep(delayMillis);
        } catch (InterruptedException e) {
            // An interrupt cuts the wait short, and the process is then destroyed at once.
            sg.k(e);
        }
        Process process = this.process;
        if (process != null) process.destroy();
    }

    public ProcessKillerThread(String name) {
        super(name);
    }
}
