package com.selvivex.belteza.bean;

import java.util.ArrayList;

import app.config4.AppStorage;

/**
 * How the home-screen picture changes: 0 static, 1 on swipe (slide), 2 on a timer (auto). The list
 * holds the tabs in the order they are shown; a paid effect has isFree false and is unlocked
 * through LockManager. The chosen type is saved in AppStorage.getIdCache() under
 * "pic_change_mode_type".
 */
public class PicChangeModeBean {

    public static final String KEY = "pic_change_mode_type";

    public static final ArrayList<PicChangeModeBean> picChangeMode = new ArrayList<>();

    static {
        picChangeMode.add(new PicChangeModeBean(0, "Static", true, false));
        picChangeMode.add(new PicChangeModeBean(1, "Slide", true, false));
        picChangeMode.add(new PicChangeModeBean(2, "Auto Change", true, false));
    }

    /** Effect id used by the factories, the pages and the feature keys. */
    public int type;
    /** Tab title. */
    public String name;
    public boolean isFree;
    /** Shows the "new" badge on the tab. */
    public boolean isNew;

    public PicChangeModeBean(int type, String name, boolean isFree, boolean isNew) {
        this.type = type;
        this.name = name;
        this.isFree = isFree;
        this.isNew = isNew;
    }

    /** The saved type, 0 when nothing was chosen yet. */
    public static int getPicChangeModeType() {
        return AppStorage.getIdCache().getInt(KEY, 0);
    }

    public static void setPicChangeModeType(int type) {
        AppStorage.getIdCache().putInt(KEY, type);
    }
}
