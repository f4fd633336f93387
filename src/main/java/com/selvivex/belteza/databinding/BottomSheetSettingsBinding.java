package com.selvivex.belteza.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the editor's settings sheet: its header buttons and titles and the four content panels
 * (base settings and effect tabs, dock, generated wallpapers, picture processor), each with its own
 * binding. Built by {@link ActivityEffectBinding#inflate}.
 */
public final class BottomSheetSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView privatePicButton;

  @NonNull
  public final LinearLayoutCompat settingTop;

  @NonNull
  public final ImageView backButton;

  /** Base panel: wallpaper source, engine options and the home/lock/edge/picture-mode tabs. */
  @NonNull
  public final BottomSheetSettingsBaseBinding contentLayout;

  @NonNull
  public final BottomSheetSettingsDockBinding dockPanel;

  @NonNull
  public final BottomSheetSettingsGenBinding genSettings;

  /** Picture processor ("SolviNor") panel. */
  @NonNull
  public final BottomSheetSettingsIpBinding picturePanel;

  @NonNull
  public final TextView cropPhonePicText;

  @NonNull
  public final TextView customCropPicText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView wallpaperHideText;

  public BottomSheetSettingsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView privatePicButton, @NonNull LinearLayoutCompat settingTop,
      @NonNull ImageView backButton, @NonNull BottomSheetSettingsBaseBinding contentLayout,
      @NonNull BottomSheetSettingsDockBinding dockPanel,
      @NonNull BottomSheetSettingsGenBinding genSettings,
      @NonNull BottomSheetSettingsIpBinding picturePanel, @NonNull TextView cropPhonePicText,
      @NonNull TextView customCropPicText, @NonNull TextView titleText,
      @NonNull TextView wallpaperHideText) {
    this.rootView = rootView;
    this.privatePicButton = privatePicButton;
    this.settingTop = settingTop;
    this.backButton = backButton;
    this.contentLayout = contentLayout;
    this.dockPanel = dockPanel;
    this.genSettings = genSettings;
    this.picturePanel = picturePanel;
    this.cropPhonePicText = cropPhonePicText;
    this.customCropPicText = customCropPicText;
    this.titleText = titleText;
    this.wallpaperHideText = wallpaperHideText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
