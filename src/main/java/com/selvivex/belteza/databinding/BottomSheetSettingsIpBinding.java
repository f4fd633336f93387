/*
 * Holds the picture-processor panel's ten views in final fields that the constructor fills once
 * from its arguments, without any lookup or check. It has the same shape as the
 * generated-wallpaper panel, a GL texture preview with a tab strip and pager inside a nested
 * scroll root, but carries four action buttons instead of three.
 */
package com.selvivex.belteza.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.belteza.render.textureview.GLESTextureView;
import com.selvivex.belteza.widget.CustomNestedScrollView;

/**
 * Views of the picture-processor ("SolviNor") panel: the GL preview of the phone picture, the
 * effect tabs and pages, and the save, save-as-wallpaper, pick and reset buttons. Built by
 * {@link ActivityEffectBinding#inflate}.
 */
public final class BottomSheetSettingsIpBinding implements ViewBinding {
  @NonNull
  public final CustomNestedScrollView rootView;

  @NonNull
  public final RectButton saveButton;

  @NonNull
  public final RectButton saveWallpaperButton;

  @NonNull
  public final CustomNestedScrollView pictureScroll;

  @NonNull
  public final LinearLayoutCompat useLayout;

  @NonNull
  public final RectButton pickButton;

  @NonNull
  public final GLESTextureView textureView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RectButton resetButton;

  /**
   * Four RectButtons and two CustomNestedScrollViews arrive by position, so two of the same type
   * swapped by a caller compile fine yet wire the wrong view.
   */
  public BottomSheetSettingsIpBinding(@NonNull CustomNestedScrollView rootView,
      @NonNull RectButton saveButton, @NonNull RectButton saveWallpaperButton,
      @NonNull CustomNestedScrollView pictureScroll, @NonNull LinearLayoutCompat useLayout,
      @NonNull RectButton pickButton, @NonNull GLESTextureView textureView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull RectButton resetButton) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.saveWallpaperButton = saveWallpaperButton;
    this.pictureScroll = pictureScroll;
    this.useLayout = useLayout;
    this.pickButton = pickButton;
    this.textureView = textureView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public CustomNestedScrollView getRoot() {
    return rootView;
  }
}
