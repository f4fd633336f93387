/*
 * Holds the ten view references of the lock card 2 page: an outline bar, two picture position
 * bars, six image views and the root, each stored once by the constructor in a public final field.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the lock card 2 page that LockCard2Fragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentLockCard2Binding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final SeekBar outlineSeekBar;

  public final SeekBar picXSeekBar;

  public final SeekBar picYSeekBar;

  /**
   * The six image fields run in order from p1Image to p6Image, and the constructor expects its
   * image arguments in that same order.
   */
  public final ImageView p1Image;

  public final ImageView p2Image;

  public final ImageView p3Image;

  public final ImageView p4Image;

  public final ImageView p5Image;

  public final ImageView p6Image;

  /**
   * All six ImageView parameters are consecutive and share a type, so a reordered argument
   * compiles and puts an image in the wrong slot.
   */
  public FragmentLockCard2Binding(LinearLayoutCompat rootView, SeekBar outlineSeekBar, SeekBar picXSeekBar, SeekBar picYSeekBar, ImageView p1Image, ImageView p2Image, ImageView p3Image, ImageView p4Image, ImageView p5Image, ImageView p6Image) {
    this.rootView = rootView;
    this.outlineSeekBar = outlineSeekBar;
    this.picXSeekBar = picXSeekBar;
    this.picYSeekBar = picYSeekBar;
    this.p1Image = p1Image;
    this.p2Image = p2Image;
    this.p3Image = p3Image;
    this.p4Image = p4Image;
    this.p5Image = p5Image;
    this.p6Image = p6Image;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
