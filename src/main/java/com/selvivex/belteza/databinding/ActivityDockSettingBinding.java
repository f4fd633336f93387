package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selvivex.base.ui.widget.RectButton;

/**
 * Views of the dock settings screen: back-to-editor and close buttons, the tip button that opens
 * the dock icon dialog, the page tabs and pager. DockSettingActivity.inflateBinding builds this.
 */
public final class ActivityDockSettingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RectButton firstButton;

  @NonNull
  public final RectButton secondButton;

  @NonNull
  public final RectButton tipButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityDockSettingBinding(@NonNull FrameLayout rootView, @NonNull RectButton firstButton,
      @NonNull RectButton secondButton, @NonNull RectButton tipButton,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.tipButton = tipButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
