/*
 * Holds one DeviceResource, created at class initialization and shared by every caller.
 */
package app.holder;

public abstract class SharedDeviceHolder {
    public static final resources.DeviceResource instance = new resources.DeviceResource();
}
