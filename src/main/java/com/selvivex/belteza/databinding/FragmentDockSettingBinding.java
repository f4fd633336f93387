/*
 * Holds the thirteen view references of the dock setting page as public final fields set once by
 * the constructor: a scroll container, four seek bars and eight buttons. getRoot returns the
 * ScrollView, so this page's root is a scroll container rather than the linear layout that most
 * sibling bindings here use.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;

/**
 * Views of the dock setting page that DockSettingFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentDockSettingBinding implements ViewBinding {
  /**
   * The only field of type ScrollView; getRoot widens it to View, so callers need a cast to use
   * scrolling methods through getRoot.
   */
  public final ScrollView rootView;

  public final RectButton increaseBottom;

  public final RectButton increaseTop;

  public final SeekBar bottomPosition;

  public final SeekBar radiusProgress;

  public final SeekBar topPosition;

  public final SeekBar widthProgress;

  public final RectButton widthReduce;

  public final RectButton widthReduce5;

  public final RectButton widthTopIncrease;

  public final RectButton widthTopReduce;

  public final RectButton widthdecrease;

  public final RectButton widthincrease;

  /**
   * Thirteen positional parameters in which several RectButton and SeekBar arguments sit side by
   * side, so two swapped arguments still compile; match each argument to the field of the same
   * name.
   */
  public FragmentDockSettingBinding(ScrollView rootView, RectButton increaseBottom, RectButton increaseTop, SeekBar bottomPosition, SeekBar radiusProgress, SeekBar topPosition, SeekBar widthProgress, RectButton widthReduce, RectButton widthReduce5, RectButton widthTopIncrease, RectButton widthTopReduce, RectButton widthdecrease, RectButton widthincrease) {
    this.rootView = rootView;
    this.increaseBottom = increaseBottom;
    this.increaseTop = increaseTop;
    this.bottomPosition = bottomPosition;
    this.radiusProgress = radiusProgress;
    this.topPosition = topPosition;
    this.widthProgress = widthProgress;
    this.widthReduce = widthReduce;
    this.widthReduce5 = widthReduce5;
    this.widthTopIncrease = widthTopIncrease;
    this.widthTopReduce = widthTopReduce;
    this.widthdecrease = widthdecrease;
    this.widthincrease = widthincrease;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
