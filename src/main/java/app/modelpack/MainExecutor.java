package app.modelpack;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Runs each command on the main thread's looper. */
public final class MainExecutor implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
