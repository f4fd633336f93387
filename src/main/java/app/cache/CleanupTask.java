/*
 * Background job that, holding the DiskCache's monitor, processes the journal and rebuilds it when
 * the cache requires it. It does nothing once journalWriter is null.
 */
package app.cache;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class CleanupTask implements Callable<Void> {
    public final DiskCache owner;

    public CleanupTask(DiskCache owner) {
        this.owner = owner;
    }

    @Override
    public Void call() throws IOException {
        synchronized (owner) {
            if (owner.journalWriter == null) {
                return null;
            }
            owner.processJournal();
            if (owner.journalRebuildRequired()) {
                owner.rebuildJournal();
                // The count is reset only after a rebuild, so it keeps growing between rebuilds.
                owner.redundantOpCount = 0;
            }
            return null;
        }
    }
}
