package com.selvivex.belteza.bean.lock;

import com.selvivex.belteza.bean.BeanStore;

/**
 * Lock-screen layered-echo effect settings. Saved as JSON in AppStorage.getIdCache() under
 * "LockLayeredEchoBean"; a missing or unreadable entry gives the defaults below.
 */
public class LockLayeredEchoBean extends LockBeanBase {

    public static final String KEY = "LockLayeredEchoBean";

    /** Blur, seek bar / 20. */
    public float blur = 1f;
    /** Saturation, seek bar / 100. */
    public float saturate = 1f;
    /** A video is shown instead of the pictures. */
    public boolean isVideo = false;
    /** Uri of the chosen video. */
    public String videoPath = "";
    /** Switch animation: 0, 1 or 2. */
    public int swEffect = 0;
    /** Pictures shown: 3 or 5. */
    public int imageCount = 3;
    /** Copy of picture 1. */
    public String pic1OriginPath = "";
    /** Cropped picture 1. */
    public String pic1CropPath = "";
    /** Copy of picture 2. */
    public String pic2OriginPath = "";
    /** Cropped picture 2. */
    public String pic2CropPath = "";
    /** Copy of picture 3. */
    public String pic3OriginPath = "";
    /** Cropped picture 3. */
    public String pic3CropPath = "";
    /** Copy of picture 4. */
    public String pic4OriginPath = "";
    /** Cropped picture 4. */
    public String pic4CropPath = "";
    /** Copy of picture 5. */
    public String pic5OriginPath = "";
    /** Cropped picture 5. */
    public String pic5CropPath = "";

    public static LockLayeredEchoBean get() {
        LockLayeredEchoBean bean = BeanStore.load(KEY, LockLayeredEchoBean.class);
        return bean != null ? bean : new LockLayeredEchoBean();
    }

    public static void set(LockLayeredEchoBean bean) {
        BeanStore.save(KEY, bean);
    }
}
