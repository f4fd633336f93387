package app.ipc;

import android.os.Binder;

// 继承 Binder 并实现 RemoteService 接口。
public abstract class BinderStub extends Binder implements RemoteService{
    /**
     * Zero-valued code constant available to every stub subclass.
     */
    public static final int DEFAULT_CODE = 0;
}
