/*
 * Holds the ten view references of the home cell page: a style list, three seek bars, two image
 * views, a button, a toggle group, a nested image layout and the root. The constructor stores each
 * one in a public final field, and getRoot returns the root.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the home cell page that HomeCellFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentHomeCellBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final RecyclerView styleList;

  public final SeekBar lockColsSeekBar;

  public final ImageView firstImage;

  public final ImageView secondImage;

  public final SeekBar intensitySeekBar;

  public final SeekBar brightnessSeekBar;

  public final RectButton rectButton;

  public final SingleSelectToggleGroup switchAnimGroup;

  /**
   * A platform LinearLayout, unlike the root, which is LinearLayoutCompat; code that expects one
   * of these types cannot be handed the other.
   */
  public final LinearLayout customImageLayout;

  /**
   * firstImage and secondImage sit next to each other, as do the intensity and brightness bars,
   * and both pairs share a type, so swapping either pair compiles and binds the wrong view.
   */
  public FragmentHomeCellBinding(LinearLayoutCompat rootView, RecyclerView styleList, SeekBar lockColsSeekBar, ImageView firstImage, ImageView secondImage, SeekBar intensitySeekBar, SeekBar brightnessSeekBar, RectButton rectButton, SingleSelectToggleGroup switchAnimGroup, LinearLayout customImageLayout) {
    this.rootView = rootView;
    this.styleList = styleList;
    this.lockColsSeekBar = lockColsSeekBar;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.intensitySeekBar = intensitySeekBar;
    this.brightnessSeekBar = brightnessSeekBar;
    this.rectButton = rectButton;
    this.switchAnimGroup = switchAnimGroup;
    this.customImageLayout = customImageLayout;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
