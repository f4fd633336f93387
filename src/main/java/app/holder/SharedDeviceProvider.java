/*
 * Returns the shared DeviceResource from SharedDeviceHolder, the same instance on every call.
 */
package app.holder;

import java.util.concurrent.Callable;

public final class SharedDeviceProvider implements Callable<shared.SharedResource> {
    @Override
    public final shared.SharedResource call() {
        return SharedDeviceHolder.instance;
    }
}
