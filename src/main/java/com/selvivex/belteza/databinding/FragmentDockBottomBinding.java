/*
 * Keeps the dock bottom page's views in public final fields. These include two nested bindings,
 * for the dock content and the enable switch, so the page reaches those sub-layouts through their
 * own bindings.
 */
package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.belteza.widget.CustomNestedScrollView;

/**
 * Views of the dock bottom page that BottomDockFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the rootView unchanged.
 */
public final class FragmentDockBottomBinding implements ViewBinding {
  public final CustomNestedScrollView rootView;

  public final SeekBar seekOutline;

  public final SeekBar seekShadowExpand;

  public final SeekBar seekShadowIntensity;

  public final SeekBar seekShadowX;

  public final SeekBar seekShadowY;

  public final ImageView dockImage;

  public final RectButton btnResetIcon;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  public final View maskView;

  public final TextView tvTip;

  /**
   * Binding for the dock content sub-layout, held whole rather than as single views.
   */
  public final LayoutDockContentBinding content;

  public final LayoutDockEnableSwitchBinding enableSwitch;

  /**
   * The five SeekBars are passed by position and share a type, so two swapped arguments compile
   * but drive the wrong setting; nothing is checked for null.
   */
  public FragmentDockBottomBinding(CustomNestedScrollView rootView, SeekBar seekOutline, SeekBar seekShadowExpand, SeekBar seekShadowIntensity, SeekBar seekShadowX, SeekBar seekShadowY, ImageView dockImage, RectButton btnResetIcon, View maskView, TextView tvTip, LayoutDockContentBinding content, LayoutDockEnableSwitchBinding enableSwitch) {
    this.rootView = rootView;
    this.seekOutline = seekOutline;
    this.seekShadowExpand = seekShadowExpand;
    this.seekShadowIntensity = seekShadowIntensity;
    this.seekShadowX = seekShadowX;
    this.seekShadowY = seekShadowY;
    this.dockImage = dockImage;
    this.btnResetIcon = btnResetIcon;
    this.maskView = maskView;
    this.tvTip = tvTip;
    this.content = content;
    this.enableSwitch = enableSwitch;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
