/*
 * Bundles the preview sheet's eight views into final fields that the constructor sets once. The
 * constructor only stores what it is given and does no lookup or check of its own.
 */
package com.selvivex.belteza.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.selvivex.base.ui.widget.RectButton;

/**
 * Views of the sheet that previews one online wallpaper: the picture, its download progress, the
 * loading and error covers, the retry view and the import button. Built by
 * {@link ActivityEffectBinding#inflate}.
 */
public final class BottomSheetOnlinePicViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RectButton importButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final FrameLayout sheetContainer;

  @NonNull
  public final FrameLayout errorView;

  @NonNull
  public final ImageView retryView;

  /**
   * Arguments are positional and several share a type (four FrameLayouts and two ImageViews), so
   * swapping two of them compiles but wires the wrong view; keep callers in this order.
   */
  public BottomSheetOnlinePicViewBinding(@NonNull FrameLayout rootView,
      @NonNull RectButton importButton, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout loadingView, @NonNull ImageView previewImage,
      @NonNull FrameLayout sheetContainer, @NonNull FrameLayout errorView,
      @NonNull ImageView retryView) {
    this.rootView = rootView;
    this.importButton = importButton;
    this.progressBar = progressBar;
    this.loadingView = loadingView;
    this.previewImage = previewImage;
    this.sheetContainer = sheetContainer;
    this.errorView = errorView;
    this.retryView = retryView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
