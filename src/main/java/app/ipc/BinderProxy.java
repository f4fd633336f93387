/*
 * Returns its held IBinder as the RemoteService binder; this is null until _remote is assigned.
 */
package app.ipc;

import android.os.IBinder;

public final class BinderProxy implements RemoteService {
    public IBinder _remote;

    // 返回持有的 IBinder 实例。
    @Override
    public final IBinder asBinder() {
        return _remote;
    }
}
