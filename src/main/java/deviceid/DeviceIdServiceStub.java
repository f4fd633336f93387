/*
 * Converts a Binder from a bound service into a DeviceIdService. It returns the in-process
 * implementation when the binder has one and otherwise wraps the binder in a DeviceIdServiceProxy.
 */
package deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class DeviceIdServiceStub extends Binder implements DeviceIdService {

    public static DeviceIdService asInterface(IBinder binder) {
        // A null binder gives null, so callers must check the result before use.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.samsung.android.deviceidservice.IDeviceIdService");
        if (localInterface != null && (localInterface instanceof DeviceIdService)) {
            return (DeviceIdService) localInterface;
        }
        // Remote service: wrap the binder in a proxy
        DeviceIdServiceProxy deviceIdServiceProxy = new DeviceIdServiceProxy();
        deviceIdServiceProxy.binder = binder;
        return deviceIdServiceProxy;
    }
}
