package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

import java.io.File;

import app.model.WallpaperItem;

/**
 * Lock-screen 3D-window effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "Lock3DWindowBean"; a missing or unreadable entry gives the defaults below.
 */
public class Lock3DWindowBean extends LockBeanBase {

    public static final String KEY = "Lock3DWindowBean";

    /** Clock layer shown. */
    public boolean isClockOpen = true;
    /** Depth layer the clock sits behind (seek bar). */
    public int clockDepth = 3;
    /** Clock radius, 0.1 + seek bar / 750. */
    public float clockRadius = 0.3f;
    /** Vertical clock position, -1..1. */
    public float clockPosY = 0f;
    /** Brightness, 1 + seek bar / 500. */
    public float clockBrightness = 1.2f;
    /** Saturation, seek bar / 100. */
    public float clockSaturation = 1f;
    /** Clock colour. */
    public int clockColor = 0xFFFFFFFF;
    /** Tick sound: 0 none (the default), 1 audio/clock1.m4a, 2 audio/clock2.m4a. */
    public int clockSound = 0;
    /** Wave frequency, 0..50. */
    public float clockWaveFreq = 20f;
    /** Wallpaper picture the depth layers are made from; the first of "g_0" until one is chosen. */
    public WallpaperItem localPicBean = WallpaperItem.loadGroup("g_0").stream().findFirst().orElse(null);
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String clockColorType = "common";
    /** Index of the chosen colour in that tab. */
    public int clockColorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int clockColorBrightness = 100;

    public static Lock3DWindowBean get() {
        Lock3DWindowBean bean = BeanStore.load(KEY, Lock3DWindowBean.class);
        return bean != null ? bean : new Lock3DWindowBean();
    }

    public static void set(Lock3DWindowBean bean) {
        BeanStore.save(KEY, bean);
    }

    /** Copy of the picture chosen for this effect (not part of the saved JSON). */
    public static String originPath = WallpaperItem.mainEffect3DWindowPath + File.separator + "origin.jpg";
    /** Cropped picture drawn by this effect (not part of the saved JSON). */
    public static String cropPath = WallpaperItem.mainEffect3DWindowPath + File.separator + "crop.jpg";

    /**
     * Maps the checked toggle of the sound group (ids pinned in public.xml, shared by the clock,
     * gen3d and 3D-window pages) to the stored sound: 0 none, 1 audio/clock1.m4a, 2 clock2.m4a.
     */
    public static int getSound(int checkedId) {
        switch (checkedId) {
            case 2131362039: // first sound toggle: audio/clock1.m4a
                return 1;
            case 2131362040: // second sound toggle: audio/clock2.m4a
                return 2;
            case 2131362042: // no-sound toggle
                return 0;
            default:
                return 0;
        }
    }

    public static int getSoundCheckId(int value) {
        switch (value) {
            case 1:
                return 2131362039; // first sound toggle: audio/clock1.m4a
            case 2:
                return 2131362040; // second sound toggle: audio/clock2.m4a
            case 0:
                return 2131362042; // no-sound toggle
            default:
                return 2131362042;
        }
    }
}
