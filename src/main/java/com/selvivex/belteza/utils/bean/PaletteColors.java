package com.selvivex.belteza.utils.bean;

/**
 * The colours extracted from a wallpaper (androidx Palette, see ColorUtils.extractPalette); a
 * swatch the picture lacks stays null. Stored with the wallpaper items as JSON.
 */
public class PaletteColors {

    public ColorInfo dominant;
    public RGBA vibrant;
    public RGBA vibrantLight;
    public RGBA vibrantDark;
    public RGBA muted;
    public RGBA mutedLight;
    public RGBA mutedDark;
}
