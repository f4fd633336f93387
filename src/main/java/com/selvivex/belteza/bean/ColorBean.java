package com.selvivex.belteza.bean;

import android.graphics.Color;

/**
 * A colour offered by the colour picker and the effect pages: name, hex text, ARGB value and the
 * selection flag of the list it is shown in. The static tables are the picker tabs ("common",
 * "china", "he", "mld", see ColorPickerDialog.getTabIndex) and the dock blur / particle choices.
 */
public class ColorBean {

    /** Tab "common": basic colours. */
    public static final ColorBean[] colorCommonList = {
            new ColorBean("White", "#FFFFFF"),
            new ColorBean("Black", "#000000"),
            new ColorBean("Gray", "#9E9E9E"),
            new ColorBean("Red", "#F44336"),
            new ColorBean("Pink", "#E91E63"),
            new ColorBean("Purple", "#9C27B0"),
            new ColorBean("Indigo", "#3F51B5"),
            new ColorBean("Blue", "#2196F3"),
            new ColorBean("Cyan", "#00BCD4"),
            new ColorBean("Teal", "#009688"),
            new ColorBean("Green", "#4CAF50"),
            new ColorBean("Lime", "#CDDC39"),
            new ColorBean("Yellow", "#FFEB3B"),
            new ColorBean("Amber", "#FFC107"),
            new ColorBean("Orange", "#FF9800"),
            new ColorBean("Brown", "#795548"),
    };

    /** Tab "china": traditional Chinese colours. */
    public static final ColorBean[] colorTraditionalList = {
            new ColorBean("朱红", "#FF4C00"),
            new ColorBean("胭脂", "#9D2933"),
            new ColorBean("石榴红", "#F20C00"),
            new ColorBean("杏黄", "#FFA631"),
            new ColorBean("鹅黄", "#FFF143"),
            new ColorBean("柳绿", "#AFDD22"),
            new ColorBean("竹青", "#789262"),
            new ColorBean("碧色", "#1BD1A5"),
            new ColorBean("天青", "#88ADA6"),
            new ColorBean("靛青", "#177CB0"),
            new ColorBean("黛", "#4A4266"),
            new ColorBean("藕荷", "#E4C6D0"),
            new ColorBean("月白", "#D6ECF0"),
            new ColorBean("墨色", "#50616D"),
    };

    /** Tab "he": harmonious colours. */
    public static final ColorBean[] colorHarmonyList = {
            new ColorBean("Sunset", "#FF7E5F"),
            new ColorBean("Peach", "#FEB47B"),
            new ColorBean("Sky", "#86A8E7"),
            new ColorBean("Mint", "#91EAE4"),
            new ColorBean("Lavender", "#B993D6"),
            new ColorBean("Rose", "#F78CA0"),
            new ColorBean("Ocean", "#2E86DE"),
            new ColorBean("Forest", "#27AE60"),
            new ColorBean("Sand", "#F6D365"),
            new ColorBean("Coral", "#FF6B6B"),
            new ColorBean("Plum", "#8E44AD"),
            new ColorBean("Slate", "#34495E"),
    };

    /** Tab "mld": Morandi colours. */
    public static final ColorBean[] colorMorandiList = {
            new ColorBean("Morandi Gray", "#A49E97"),
            new ColorBean("Dusty Pink", "#C9A9A6"),
            new ColorBean("Sage", "#A3B18A"),
            new ColorBean("Haze Blue", "#8E9AAF"),
            new ColorBean("Oat", "#D8CBB5"),
            new ColorBean("Mauve", "#B5A1A8"),
            new ColorBean("Olive Gray", "#9A9B86"),
            new ColorBean("Clay", "#B9917E"),
            new ColorBean("Mist", "#C7CCCF"),
            new ColorBean("Teal Gray", "#7C9A92"),
            new ColorBean("Rose Taupe", "#A68A8A"),
            new ColorBean("Stone", "#8A8580"),
    };

    /** Tint colours of the dock blur effect (DockBlurBean.blurColorIndex). */
    public static final ColorBean[] color1List = {
            new ColorBean("White", "#FFFFFF"),
            new ColorBean("Black", "#000000"),
            new ColorBean("Warm", "#FFE0B2"),
            new ColorBean("Cool", "#BBDEFB"),
            new ColorBean("Rose", "#F8BBD0"),
            new ColorBean("Mint", "#C8E6C9"),
            new ColorBean("Lilac", "#E1BEE7"),
            new ColorBean("Gray", "#9E9E9E"),
    };

    /** The dock blur page shows the same tints, so an index means the same colour in both. */
    public static final ColorBean[] color2List = color1List;

    /** Colours of the dock particle effect. */
    public static final ColorBean[] color3List = {
            new ColorBean("White", "#FFFFFF"),
            new ColorBean("Gold", "#FFD54F"),
            new ColorBean("Cyan", "#4DD0E1"),
            new ColorBean("Pink", "#F06292"),
            new ColorBean("Green", "#81C784"),
            new ColorBean("Violet", "#9575CD"),
            new ColorBean("Orange", "#FFB74D"),
            new ColorBean("Blue", "#64B5F6"),
    };

    public String name;
    /** "#RRGGBB". */
    public String colorHex;
    public int color;
    public boolean hasChoose;

    public ColorBean(int color) {
        this.color = color;
        this.name = "";
        this.colorHex = String.format("#%06X", 0xFFFFFF & color);
    }

    private ColorBean(String name, String colorHex) {
        this.name = name;
        this.colorHex = colorHex;
        this.color = Color.parseColor(colorHex);
    }

    /** Red channel, 0..1. */
    public float getR() {
        return Color.red(color) / 255.0f;
    }

    /** Green channel, 0..1. */
    public float getG() {
        return Color.green(color) / 255.0f;
    }

    /** Blue channel, 0..1. */
    public float getB() {
        return Color.blue(color) / 255.0f;
    }
}
