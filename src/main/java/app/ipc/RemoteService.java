/*
 * Empty IInterface subtype implemented by both BinderProxy and BinderStub.
 */
package app.ipc;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
