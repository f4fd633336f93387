package com.selvivex.base.wallpaper;

/**
 * Wallpaper zoom modes of the live wallpaper: how the picture scales while the launcher zooms
 * (stored as the ordinal/id under "zoomMode").
 */
public final class ZoomMode {
    private ZoomMode() {
    }

    /** MODE_NONE keeps the picture still, MODE_1 eases it in, MODE_2 scales it linearly. */
    public enum ZoomModeEnum {
        MODE_NONE(0),
        MODE_1(1),
        MODE_2(2);

        /** The value saved under "zoomMode"; equal to the ordinal. */
        public final int id;

        ZoomModeEnum(int id) {
            this.id = id;
        }
    }
}
