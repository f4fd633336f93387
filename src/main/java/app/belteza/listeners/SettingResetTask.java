package app.belteza.listeners;

import com.selvivex.belteza.service.TWPWallpaperServicesR;

/**
 * Posted 300 ms after DockSettingActivity resumes (kind 1): pushes dock setting 0 to the live
 * wallpaper. Kind 0 does nothing.
 */
public final class SettingResetTask implements Runnable {
    // Selects which action run() performs; 0 does nothing.
    public final int kind;

    private void doNothing() { }

    public SettingResetTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                return;
            default:
                // Every nonzero kind behaves the same and applies setting 0; the kind value itself
                // is not used further.
                TWPWallpaperServicesR.applySetting(0);
                return;
        }
    }
}
