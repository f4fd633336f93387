package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.SeekBar;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the cell setting page that CellSettingFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentCellSettingBinding implements ViewBinding {
  public final ScrollView rootView;

  public final SeekBar sbBottomPos;

  public final SeekBar sbColumns;

  public final SeekBar sbRows;

  public final SeekBar sbSpace;

  public final SeekBar sbTopPos;

  public final SeekBar sbMaskScale;

  public FragmentCellSettingBinding(ScrollView rootView, SeekBar sbBottomPos, SeekBar sbColumns, SeekBar sbRows, SeekBar sbSpace, SeekBar sbTopPos, SeekBar sbMaskScale) {
    this.rootView = rootView;
    this.sbBottomPos = sbBottomPos;
    this.sbColumns = sbColumns;
    this.sbRows = sbRows;
    this.sbSpace = sbSpace;
    this.sbTopPos = sbTopPos;
    this.sbMaskScale = sbMaskScale;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
