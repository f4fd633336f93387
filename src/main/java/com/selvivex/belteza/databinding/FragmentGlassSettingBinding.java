/*
 * Holds the thirteen view references of the glass setting page: a scroll container, four seek bars
 * and eight buttons, stored once by the constructor in public final fields. It has the same shape
 * as the dock setting binding, with a ScrollView root that getRoot returns as a View.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;

/**
 * Views of the glass setting page that GlassSettingFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentGlassSettingBinding implements ViewBinding {
  public final ScrollView rootView;

  public final RectButton btnBottomUp;

  public final RectButton btnBottomDown;

  public final SeekBar sbBottomY;

  public final SeekBar sbCornerRadius;

  public final SeekBar sbTopY;

  public final SeekBar sbWidth;

  public final RectButton btnCornerUp;

  public final RectButton btnCornerDown;

  public final RectButton btnTopUp;

  public final RectButton btnTopDown;

  public final RectButton btnLeft;

  public final RectButton btnRight;

  /**
   * The corner buttons come after the four seek bars rather than next to the bottom pair, and most
   * neighbouring parameters share a type, so the argument order must follow this signature exactly
   * or views end up in the wrong fields without any compile error.
   */
  public FragmentGlassSettingBinding(ScrollView rootView, RectButton btnBottomUp, RectButton btnBottomDown, SeekBar sbBottomY, SeekBar sbCornerRadius, SeekBar sbTopY, SeekBar sbWidth, RectButton btnCornerUp, RectButton btnCornerDown, RectButton btnTopUp, RectButton btnTopDown, RectButton btnLeft, RectButton btnRight) {
    this.rootView = rootView;
    this.btnBottomUp = btnBottomUp;
    this.btnBottomDown = btnBottomDown;
    this.sbBottomY = sbBottomY;
    this.sbCornerRadius = sbCornerRadius;
    this.sbTopY = sbTopY;
    this.sbWidth = sbWidth;
    this.btnCornerUp = btnCornerUp;
    this.btnCornerDown = btnCornerDown;
    this.btnTopUp = btnTopUp;
    this.btnTopDown = btnTopDown;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
