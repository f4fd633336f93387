/*
 * Provider whose result depends on kind. Kind 0 returns the stored target itself, kind 1 passes it
 * to ActivityResultCallerLauncher.a, and any other kind passes it to SnapshotStateObserver.a. The
 * target must match the cast for the chosen kind, or invoke throws ClassCastException.
 */
package core.util;

import androidx.activity.result.ActivityResultCallerLauncher;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;

import app.functional.Provider;

public final class ProviderAdapter implements Provider {
    public final int kind;
    public final Object target;

    public ProviderAdapter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.functional.Provider
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.target;
            case 1:
                return ActivityResultCallerLauncher.a((ActivityResultCallerLauncher) this.target);
            default:
                return SnapshotStateObserver.a((SnapshotStateObserver) this.target);
        }
    }
}
