package com.selvivex.belteza.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.selvivex.belteza.widget.CustomNestedScrollView;

/**
 * Views of the dock panel: the on/off switch bar, the dock options (tabs, pages, preview) and the
 * frame that gets a cover while the dock effect is off. Built by
 * {@link ActivityEffectBinding#inflate}.
 */
public final class BottomSheetSettingsDockBinding implements ViewBinding {
  @NonNull
  public final CustomNestedScrollView rootView;

  @NonNull
  public final CustomNestedScrollView dockScroll;

  /** Frame over the dock options; holds the cover view while the effect is off. */
  @NonNull
  public final FrameLayout coverContainer;

  @NonNull
  public final LinearLayoutCompat dockContainer;

  @NonNull
  public final LayoutDockContentBinding dockContent;

  @NonNull
  public final LayoutDockEnableSwitchBinding toggleBar;

  public BottomSheetSettingsDockBinding(@NonNull CustomNestedScrollView rootView,
      @NonNull CustomNestedScrollView dockScroll, @NonNull FrameLayout coverContainer,
      @NonNull LinearLayoutCompat dockContainer, @NonNull LayoutDockContentBinding dockContent,
      @NonNull LayoutDockEnableSwitchBinding toggleBar) {
    this.rootView = rootView;
    this.dockScroll = dockScroll;
    this.coverContainer = coverContainer;
    this.dockContainer = dockContainer;
    this.dockContent = dockContent;
    this.toggleBar = toggleBar;
  }

  @Override
  @NonNull
  public CustomNestedScrollView getRoot() {
    return rootView;
  }
}
