package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.selvivex.base.render.surface.BaseGLSurfaceView;
import com.selvivex.base.ui.widget.RectButton;

/**
 * Views of the editor's main area (layout_main): the two preview tabs, the live preview surface in
 * its card, the notice and set-wallpaper buttons, and the system-settings hint. Built by
 * {@link ActivityEffectBinding#inflate}, which finds every view.
 */
public final class LayoutMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /** Card around the preview, shown while our live wallpaper is set. */
  @NonNull
  public final MaterialCardView currentWallpaperView;

  @NonNull
  public final TextView firstTab;

  @NonNull
  public final TextView secondTab;

  @NonNull
  public final BaseGLSurfaceView surfaceView;

  /** Server notice button in the header; hidden for members. */
  @NonNull
  public final RectButton notificationButton;

  /** The bar above the bottom sheet; its height sets the sheet's peek height. */
  @NonNull
  public final LinearLayoutCompat topBar;

  @NonNull
  public final RectButton setWallpaperButton;

  /** Text shown instead of the card when no live wallpaper is set. */
  @NonNull
  public final TextView emptyWallpaperView;

  /** Dismissable hint that leads to the system permission page. */
  @NonNull
  public final LinearLayout sysSetTag;

  @NonNull
  public final TextView sysSetText;

  public LayoutMainBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialCardView currentWallpaperView, @NonNull TextView firstTab,
      @NonNull TextView secondTab, @NonNull BaseGLSurfaceView surfaceView,
      @NonNull RectButton notificationButton, @NonNull LinearLayoutCompat topBar,
      @NonNull RectButton setWallpaperButton, @NonNull TextView emptyWallpaperView,
      @NonNull LinearLayout sysSetTag, @NonNull TextView sysSetText) {
    this.rootView = rootView;
    this.currentWallpaperView = currentWallpaperView;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.surfaceView = surfaceView;
    this.notificationButton = notificationButton;
    this.topBar = topBar;
    this.setWallpaperButton = setWallpaperButton;
    this.emptyWallpaperView = emptyWallpaperView;
    this.sysSetTag = sysSetTag;
    this.sysSetText = sysSetText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
