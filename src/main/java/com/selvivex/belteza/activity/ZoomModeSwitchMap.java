/*
 * Lookup table from ZoomModeEnum ordinals to the fixed labels 1, 2 and 3 for MODE_NONE, MODE_1 and
 * MODE_2. A switch over the table keeps its case labels even if the enum constants are reordered.
 */
package com.selvivex.belteza.activity;

import com.selvivex.base.wallpaper.ZoomMode;

/**
 * Ordinal lookup table for switch statements over {@link ZoomMode.ZoomModeEnum}.
 */
public abstract class ZoomModeSwitchMap {
    public static final int[] $SwitchMap$com$along$base$wallpaper$ZoomMode$ZoomModeEnum = new int[ZoomMode.ZoomModeEnum.values().length];

    static {
        // Each entry has its own try. A constant missing at run time throws NoSuchFieldError,
        // which is swallowed, and any ordinal without an entry keeps the default 0, which matches
        // no case.
        try {
            $SwitchMap$com$along$base$wallpaper$ZoomMode$ZoomModeEnum[ZoomMode.ZoomModeEnum.MODE_NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$along$base$wallpaper$ZoomMode$ZoomModeEnum[ZoomMode.ZoomModeEnum.MODE_1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$along$base$wallpaper$ZoomMode$ZoomModeEnum[ZoomMode.ZoomModeEnum.MODE_2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
