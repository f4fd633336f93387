package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

import java.io.File;

import app.model.WallpaperItem;

/**
 * Lock-screen clock ("dof") effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "LockClockBean"; a missing or unreadable entry gives the defaults below.
 */
public class LockClockBean extends LockBeanBase {

    public static final String KEY = "LockClockBean";

    /** Second hand: 0, 1 or 2 (image/second1..3.png). */
    public int clockSecond = 0;
    /** Clock colour. */
    public int clockColor = 0xFFFFFFFF;
    /** Dial: 0 image/kedu.png, 1 image/kedu2.png. */
    public int clockIndices = 0;
    /** Vertical clock position, -1..1. */
    public float clockPosY = 0f;
    /** Clock radius, 0.1 + seek bar / 750. */
    public float clockRadius = 0.3f;
    /** Glass turbulence of the clock. */
    public float clockTurbulence = 0.5f;
    /** Wave frequency, 0..50. */
    public float clockWaveFreq = 20f;
    /** Distortion, 0..0.5. */
    public float clockDistort = 0.1f;
    /** Brightness, 1 + seek bar / 500. */
    public float clockBrightness = 1.2f;
    /** Blur, 0..5. */
    public float clockBlur = 1f;
    /** Saturation, seek bar / 100. */
    public float clockSaturation = 1f;
    /** Highlight width, 0..0.0035. */
    public float hlWidth = 0.0015f;
    /** Tick sound: 0 none (the default), 1 audio/clock1.m4a, 2 audio/clock2.m4a. */
    public int clockSound = 0;
    /** Colour picker tab of the chosen colour (ColorPickerDialog.selectedTab). */
    public String clockColorType = "common";
    /** Index of the chosen colour in that tab. */
    public int clockColorIndex = 0;
    /** Brightness (alpha seek bar value, 0..100) chosen with it. */
    public int clockColorBrightness = 100;

    public static LockClockBean get() {
        LockClockBean bean = BeanStore.load(KEY, LockClockBean.class);
        return bean != null ? bean : new LockClockBean();
    }

    public static void set(LockClockBean bean) {
        BeanStore.save(KEY, bean);
    }

    /** Copy of the picture chosen for this effect (not part of the saved JSON). */
    public static String originPath = WallpaperItem.mainEffectClockPath + File.separator + "origin.jpg";
    /** Cropped picture drawn by this effect (not part of the saved JSON). */
    public static String cropPath = WallpaperItem.mainEffectClockPath + File.separator + "crop.jpg";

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

    public static int getSecond(int checkedId) {
        switch (checkedId) {
            case 2131362035: // second hand image/second1.png
                return 0;
            case 2131362036: // second hand image/second2.png
                return 1;
            case 2131362037: // second hand image/second3.png
                return 2;
            default:
                return 0;
        }
    }

    public static int getSecondCheckId(int value) {
        switch (value) {
            case 0:
                return 2131362035; // second hand image/second1.png
            case 1:
                return 2131362036; // second hand image/second2.png
            case 2:
                return 2131362037; // second hand image/second3.png
            default:
                return 2131362035;
        }
    }

    public static int getIndices(int checkedId) {
        switch (checkedId) {
            case 2131362026: // dial image/kedu.png
                return 0;
            case 2131362027: // dial image/kedu2.png
                return 1;
            default:
                return 0;
        }
    }

    public static int getIndicesCheckId(int value) {
        switch (value) {
            case 0:
                return 2131362026; // dial image/kedu.png
            case 1:
                return 2131362027; // dial image/kedu2.png
            default:
                return 2131362026;
        }
    }
}
