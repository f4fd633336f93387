/*
 * Client-side Binder proxy that fetches a device id string from a remote service through a single
 * transaction.
 */
package deviceid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class DeviceIdServiceProxy implements DeviceIdService {

    /**
     * This must be set before getDeviceId is called; DeviceIdServiceStub.asInterface fills it in.
     */
    public IBinder binder;

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    public String getDeviceId() throws RemoteException {
        Parcel send = Parcel.obtain();
        Parcel send2 = Parcel.obtain();
        try {
            send.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            this.binder.transact(1, send, send2, 0);
            // readException rethrows any exception the service wrote into the reply, before the id
            // string is read.
            send2.readException();
            return send2.readString();
        } finally {
            send2.recycle();
            send.recycle();
        }
    }
}
