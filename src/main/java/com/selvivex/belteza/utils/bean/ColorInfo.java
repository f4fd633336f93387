package com.selvivex.belteza.utils.bean;

/**
 * One palette swatch: its colour, the title and body text colours readable on it, and how many
 * pixels it stands for.
 */
public class ColorInfo {

    public RGBA color;
    public RGBA titleTextColor;
    public RGBA bodyTextColor;
    public int population;

    public ColorInfo(RGBA color, RGBA titleTextColor, RGBA bodyTextColor, int population) {
        this.color = color;
        this.titleTextColor = titleTextColor;
        this.bodyTextColor = bodyTextColor;
        this.population = population;
    }
}
