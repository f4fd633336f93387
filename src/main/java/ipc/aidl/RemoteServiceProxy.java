/*
 * Client-side binder proxy whose asBinder simply returns the held remote binder.
 */
package ipc.aidl;

import android.os.IBinder;

public final class RemoteServiceProxy implements IRemoteService {
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }
}
