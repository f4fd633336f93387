/*
 * Holds one ThemeResource, created at class initialization and shared by every caller.
 */
package app.holder;

import resources.ThemeResource;

public abstract class SharedThemeHolder {
    public static final ThemeResource instance = new ThemeResource();
}
