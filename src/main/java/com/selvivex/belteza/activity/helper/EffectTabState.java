/*
 * Public holder read by PicModeTabListener: the activity, its view binding, the renderer
 * controller and the position of the chosen picture-mode tab.
 */
package com.selvivex.belteza.activity.helper;

import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.databinding.ActivityEffectBinding;

import app.wallpaper.effects.WallpaperRenderer;

public final class EffectTabState {
    public EffectActivity activity;
    public ActivityEffectBinding binding;
    public int selectedTab;
    public WallpaperRenderer controller;
}
