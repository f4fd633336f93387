/*
 * Abstract Binder base implementing IRemoteService, with a zero DEFAULT_CODE constant.
 */
package ipc.aidl;

import android.os.Binder;

public abstract class RemoteServiceStub extends Binder implements IRemoteService {
    public static final int DEFAULT_CODE = 0;
}
