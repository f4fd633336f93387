/*
 * Binds a device-ID service's binder to a DeviceIdClient. When the connection comes up, the binder
 * becomes a callable object stored in the client's service field, and when the connection drops
 * that field is set to null. The kind value picks one of two interface descriptors and its
 * matching proxy type, so one connection class serves both variants. The owner client holds the
 * only reference this class hands out.
 */
package app.deviceid;

import app.ipc.BinderProxy;
import app.ipc.BinderStub;
import app.ipc.RemoteService;

import client.DeviceIdClient;

import zui.DeviceIdInterface;
import zui.DeviceIdProxy;
import zui.DeviceIdStub;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public final class DeviceIdServiceConnection implements ServiceConnection {

    /**
     * Any non-zero value selects the zui descriptor and the DeviceIdProxy path; zero selects the
     * repackaged descriptor and the BinderProxy path. owner must be a DeviceIdClient, since both
     * callbacks cast it without a check.
     */
    public final int kind;
    public final Object owner;

    public DeviceIdServiceConnection(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // Locked on this connection, so two connect callbacks on the same instance cannot
        // interleave their writes to the client.
        synchronized (this) {
            int kind = this.kind;
            if (kind != 0) {
                DeviceIdClient deviceId = (DeviceIdClient) owner;
                int transactionCode = DeviceIdStub.transactionCode;
                Object remote = null;
                // A null binder leaves remote null, so the client's service is set to null rather
                // than keeping an earlier value.
                if (service != null) {
                    // queryLocalInterface returns an object only when the service lives in this
                    // process. If that object has the expected type it is used directly; otherwise
                    // the raw binder is wrapped in a proxy that makes cross-process calls.
                    IInterface localInterface = service.queryLocalInterface("com.zui.deviceidservice.IDeviceidInterface");
                    if ((localInterface == null) || !(localInterface instanceof DeviceIdInterface)) {
                        DeviceIdProxy proxy = new DeviceIdProxy();
                        remote = proxy;
                        proxy.binder = service;
                    } else {
                        remote = (DeviceIdInterface) localInterface;
                    }
                }
                deviceId.service = remote;
                deviceId.getClass();
                deviceId.getClass();
            } else {
                DeviceIdClient deviceId = (DeviceIdClient) owner;
                int transactionCode = BinderStub.transactionCode;
                Object remote = null;
                if (service != null) {
                    // Same resolution as the other branch, but against the repackaged descriptor
                    // and the RemoteService type.
                    IInterface localInterface = service.queryLocalInterface("org.repackage.com.zui.deviceidservice.IDeviceidInterface");
                    if ((localInterface == null) || !(localInterface instanceof RemoteService)) {
                        BinderProxy binderProxy = new BinderProxy();
                        remote = binderProxy;
                        binderProxy.binder = service;
                    } else {
                        remote = (RemoteService) localInterface;
                    }
                }
                deviceId.service = remote;
                ((DeviceIdClient) this.owner).getClass();
                ((DeviceIdClient) this.owner).getClass();
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Both branches differ only in which cast they make; each sets the client's service to
        // null, so any later use needs a fresh onServiceConnected.
        if (kind != 0) {
            DeviceIdClient deviceId = (DeviceIdClient) this.owner;
            deviceId.service = null;
            deviceId.getClass();

        } else {

            DeviceIdClient deviceId = (DeviceIdClient) this.owner;
            deviceId.service = null;
            deviceId.getClass();
        }
    }
}
