/*
 * Holds the views of a settings screen: two buttons, a tab strip and a pager, with the root frame
 * returned as the binding root. The class finds no views itself, so whoever builds it must pass
 * views that are already looked up.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selvivex.base.ui.widget.RectButton;

/**
 * Views of the cell settings screen: back-to-editor and close buttons, the page tabs and pager.
 * CellSettingActivity.inflateBinding finds the views and builds this.
 */
public final class ActivityCellSettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RectButton firstButton;

  @NonNull
  public final RectButton secondButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityCellSettingBinding(@NonNull FrameLayout rootView, @NonNull RectButton firstButton,
      @NonNull RectButton secondButton, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
