/*
 * Copies a usable device id from the shared DeviceInfoManager source into its preferences under
 * "device_id". Until one is available, the task reposts itself on its handler every 15 seconds.
 */
package app.device;

import deviceinfo.DeviceIdSource;
import deviceinfo.DeviceInfoManager;

import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

public final class DeviceIdTask implements Runnable {
    public Handler handler;

    @Override
    public void run() {
        DeviceIdSource source = (DeviceIdSource) DeviceInfoManager.instance.source;
        String did = source.getDeviceId();
        // An empty id and the literal "0" both count as not yet available, so either one schedules
        // a retry instead of a write.
        if (!TextUtils.isEmpty(did) && !"0".equals(did)) {
            ((SharedPreferences) DeviceInfoManager.get().prefs).edit().putString("device_id", did).apply();
            "[DeviceIdTask] did is ".concat(String.valueOf(did));
        } else {
            // No device id yet, try again later
            handler.postDelayed(this, 15000L);
        }
    }


}
