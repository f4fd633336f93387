/*
 * Registers the theme, device, settings and audio providers with EventReporter, in that order,
 * once, when this class is first initialized. Only the result of registering the audio provider is
 * kept, in registeredProvider.
 */
package app.holder;

import resources.DefaultStore;

public abstract class ProviderRegistry {

    public static final DefaultStore defaultStore;
    public static final shared.SharedResource registeredProvider;

    static {

        events.EventReporter.register(new ThemeProvider());

        events.EventReporter.register(new SharedDeviceProvider());

        events.EventReporter.register(new ColorPickerProvider());

        defaultStore = DefaultStore.INSTANCE;

        registeredProvider = events.EventReporter.register(new AudioProvider());

    }

}
