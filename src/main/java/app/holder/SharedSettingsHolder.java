/*
 * Holds one SettingsResource, created at class initialization and shared by every caller.
 */
package app.holder;

public abstract class SharedSettingsHolder {
    public static final resources.SettingsResource instance = new resources.SettingsResource();
}
