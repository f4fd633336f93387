/*
 * Returns the shared SettingsResource from SharedSettingsHolder, the same instance on every call.
 */
package app.holder;

import java.util.concurrent.Callable;

public final class ColorPickerProvider implements Callable<shared.SharedResource> {

    @Override
    public final shared.SharedResource call() {

        return SharedSettingsHolder.instance;
    }
}
