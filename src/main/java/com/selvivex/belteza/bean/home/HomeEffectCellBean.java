package com.selvivex.belteza.bean.home;

import com.selvivex.belteza.bean.BeanStore;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Home-screen cell effect settings: the grid geometry, the switch animation and the list of cell
 * styles (built-in ones and those the user created, whose pictures live under
 * WallpaperItem.switchEffectCellPath/<id>).
 * Saved as JSON in AppStorage.getIdCache() under "HomeEffectCellBean"; a missing or unreadable
 * entry gives the defaults below.
 */
public class HomeEffectCellBean {

    public static final String KEY = "HomeEffectCellBean";

    /** Picture switch animation: 0 or 1 (1 shows the preview strip). */
    public int switchAnim = 0;
    /** Columns kept when the screen is locked, 1 + seek bar. */
    public int lockCols = 2;
    /** Random brightness amount, seek bar / 200. */
    public float randomBrightnessIntensity = 0.3f;
    /** Random brightness level, seek bar / 200. */
    public float randomBrightness = 0.5f;
    /** Grid top edge, in camera units above the screen centre (0..half the view height). */
    public float topPosition = 1.2f;
    /** Grid bottom edge, in camera units, at or below the centre. */
    public float bottomPosition = -1.2f;
    /** Grid width in camera units (up to the view width). */
    public float width = 1.5f;
    /** Gap between cells, 0..0.03. */
    public float space = 0.01f;
    public int columnCount = 4;
    public int rowCount = 6;
    public ArrayList<CellStyleItem> cellStyles = defaultStyles();

    /** One cell style: a name, a stable id (its folder name), and whether it is built in. */
    public static class CellStyleItem {
        public String id;
        public String name;
        public boolean isSelected;
        public boolean isBuiltIn;
        /** Pictures of a user style, by slot (0 inner, 1 outer). */
        public ArrayList<String> imagePaths = new ArrayList<>();
        /** 0 uses the second picture for the outer cells, 1 uses the first for all. */
        public int outerTextureMode = 0;

        /** Used by Gson, so the list defaults above also apply to stored styles. */
        private CellStyleItem() {
        }

        public CellStyleItem(String name, boolean isSelected, boolean isBuiltIn) {
            this.id = UUID.randomUUID().toString();
            this.name = name;
            this.isSelected = isSelected;
            this.isBuiltIn = isBuiltIn;
        }
    }

    private static ArrayList<CellStyleItem> defaultStyles() {
        ArrayList<CellStyleItem> styles = new ArrayList<>();
        CellStyleItem first = new CellStyleItem("Default", true, true);
        first.id = "builtin_0";
        styles.add(first);
        return styles;
    }

    /** The style currently in use is the selected one. */
    public static boolean isVisibleStyle(CellStyleItem style) {
        return style != null && style.isSelected;
    }

    public static HomeEffectCellBean get() {
        HomeEffectCellBean bean = BeanStore.load(KEY, HomeEffectCellBean.class);
        return bean != null ? bean : new HomeEffectCellBean();
    }

    public static void set(HomeEffectCellBean bean) {
        BeanStore.save(KEY, bean);
    }
}
