/*
 * Returns the shared ThemeResource from SharedThemeHolder, the same instance on every call.
 */
package app.holder;

import java.util.concurrent.Callable;

public final class ThemeProvider implements Callable<shared.SharedResource> {
    @Override
    public final shared.SharedResource call() { return SharedThemeHolder.instance; }
}
