/*
 * Exposes the generated-wallpaper panel's views through final fields set once in the constructor,
 * which stores its arguments as passed and looks nothing up. The GL texture preview, tab strip and
 * pager sit beside three action buttons inside a nested scroll root.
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
 * Views of the generated-wallpaper panel: the GL preview, the effect tabs and pages, and the
 * resolution, process and generate buttons. Built by {@link ActivityEffectBinding#inflate}.
 */
public final class BottomSheetSettingsGenBinding implements ViewBinding {
  @NonNull
  public final CustomNestedScrollView rootView;

  @NonNull
  public final RectButton resolutionButton;

  @NonNull
  public final RectButton processButton;

  @NonNull
  public final CustomNestedScrollView genScroll;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final GLESTextureView textureView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RectButton generateButton;

  /**
   * Three RectButtons and two CustomNestedScrollViews are passed by position, so a caller that
   * swaps two of the same type still compiles but binds the wrong view.
   */
  public BottomSheetSettingsGenBinding(@NonNull CustomNestedScrollView rootView,
      @NonNull RectButton resolutionButton, @NonNull RectButton processButton,
      @NonNull CustomNestedScrollView genScroll, @NonNull LinearLayoutCompat infoLayout,
      @NonNull GLESTextureView textureView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager, @NonNull RectButton generateButton) {
    this.rootView = rootView;
    this.resolutionButton = resolutionButton;
    this.processButton = processButton;
    this.genScroll = genScroll;
    this.infoLayout = infoLayout;
    this.textureView = textureView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.generateButton = generateButton;
  }

  @Override
  @NonNull
  public CustomNestedScrollView getRoot() {
    return rootView;
  }
}
