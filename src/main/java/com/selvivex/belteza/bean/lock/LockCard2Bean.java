package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

import java.io.File;

import app.model.WallpaperItem;

/**
 * Lock-screen card2 (six pictures) effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "LockCard2Bean"; a missing or unreadable entry gives the defaults below.
 */
public class LockCard2Bean extends LockBeanBase {

    public static final String KEY = "LockCard2Bean";

    /** Picture x offset, 0.25 - seek bar / 400. */
    public float picX = 0f;
    /** Picture y offset, 0.25 - seek bar / 400. */
    public float picY = 0f;
    /** Outline width, 0..0.05. */
    public float outlineWitch = 0.01f;
    /** Copy of the picture picked for slot 1. */
    public String p1OriginPath = WallpaperItem.mainEffectCard2Path + File.separator + "p1_origin.jpg";
    /** Cropped picture of slot 1. */
    public String p1CropPath = WallpaperItem.mainEffectCard2Path + File.separator + "p1_crop.jpg";
    /** Copy of the picture picked for slot 2. */
    public String p2OriginPath = WallpaperItem.mainEffectCard2Path + File.separator + "p2_origin.jpg";
    /** Cropped picture of slot 2. */
    public String p2CropPath = WallpaperItem.mainEffectCard2Path + File.separator + "p2_crop.jpg";
    /** Copy of the picture picked for slot 3. */
    public String p3OriginPath = WallpaperItem.mainEffectCard2Path + File.separator + "p3_origin.jpg";
    /** Cropped picture of slot 3. */
    public String p3CropPath = WallpaperItem.mainEffectCard2Path + File.separator + "p3_crop.jpg";
    /** Copy of the picture picked for slot 4. */
    public String p4OriginPath = WallpaperItem.mainEffectCard2Path + File.separator + "p4_origin.jpg";
    /** Cropped picture of slot 4. */
    public String p4CropPath = WallpaperItem.mainEffectCard2Path + File.separator + "p4_crop.jpg";
    /** Copy of the picture picked for slot 5. */
    public String p5OriginPath = WallpaperItem.mainEffectCard2Path + File.separator + "p5_origin.jpg";
    /** Cropped picture of slot 5. */
    public String p5CropPath = WallpaperItem.mainEffectCard2Path + File.separator + "p5_crop.jpg";
    /** Copy of the picture picked for slot 6. */
    public String p6OriginPath = WallpaperItem.mainEffectCard2Path + File.separator + "p6_origin.jpg";
    /** Cropped picture of slot 6. */
    public String p6CropPath = WallpaperItem.mainEffectCard2Path + File.separator + "p6_crop.jpg";

    public static LockCard2Bean get() {
        LockCard2Bean bean = BeanStore.load(KEY, LockCard2Bean.class);
        return bean != null ? bean : new LockCard2Bean();
    }

    public static void set(LockCard2Bean bean) {
        BeanStore.save(KEY, bean);
    }
}
