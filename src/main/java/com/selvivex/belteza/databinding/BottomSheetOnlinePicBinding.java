package com.selvivex.belteza.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.selvivex.base.ui.widget.TWPLoading;
import com.selvivex.belteza.widget.CustomFramelayout;
import com.selvivex.belteza.widget.CustomRecyclerView;
import com.selvivex.belteza.widget.CustomSwipeRefreshLayout;

/**
 * Views of the online wallpaper sheet: the paged grid with pull-to-refresh, the loading cover and
 * the retry text. Built by {@link ActivityEffectBinding#inflate}.
 */
public final class BottomSheetOnlinePicBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /** Cover shown while a page loads. */
  @NonNull
  public final FrameLayout progressBar;

  /** "Loading… / tap to retry" text. */
  @NonNull
  public final TWPLoading retryText;

  @NonNull
  public final CustomFramelayout contentLayout;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  /** The sheet itself, a direct child of the coordinator. */
  @NonNull
  public final LinearLayoutCompat sheetContainer;

  @NonNull
  public final ImageView btnClose;

  public BottomSheetOnlinePicBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout progressBar, @NonNull TWPLoading retryText,
      @NonNull CustomFramelayout contentLayout, @NonNull CustomRecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout refreshLayout, @NonNull LinearLayoutCompat sheetContainer,
      @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.retryText = retryText;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sheetContainer = sheetContainer;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
