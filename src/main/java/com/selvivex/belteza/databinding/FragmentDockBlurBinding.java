/*
 * Keeps the dock blur page's seven views in public final fields, so once built the binding cannot
 * be pointed at other views.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the dock blur page that DockBlurFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the rootView unchanged.
 */
public final class FragmentDockBlurBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final RecyclerView colorList;

  public final SeekBar intensitySeekBar;

  public final SingleSelectToggleGroup colorModeGroup;

  public final SingleSelectToggleGroup blurModeGroup;

  /**
   * Typed as plain View, so only View methods are reachable without a cast.
   */
  public final View domainLayout;

  public final SeekBar seekTransparency;

  /**
   * Nothing is checked or annotated non-null, so a missing view passed here surfaces later as a
   * NullPointerException where the field is used. The two SeekBars and the two toggle groups are
   * positional and can be swapped without a compile error.
   */
  public FragmentDockBlurBinding(LinearLayoutCompat rootView, RecyclerView colorList, SeekBar intensitySeekBar, SingleSelectToggleGroup colorModeGroup, SingleSelectToggleGroup blurModeGroup, View domainLayout, SeekBar seekTransparency) {
    this.rootView = rootView;
    this.colorList = colorList;
    this.intensitySeekBar = intensitySeekBar;
    this.colorModeGroup = colorModeGroup;
    this.blurModeGroup = blurModeGroup;
    this.domainLayout = domainLayout;
    this.seekTransparency = seekTransparency;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
