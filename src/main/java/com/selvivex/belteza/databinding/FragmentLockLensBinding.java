package com.selvivex.belteza.databinding;

import android.view.View;
import android.widget.SeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;

/**
 * Views of the lock lens page that LockLensFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentLockLensBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final View seekBg;

  public final SingleSelectToggleGroup toggleColorMode;

  public final RectButton btnColorBg;

  public final RectButton btnColorStroke;

  public final SeekBar seekPosY;

  public final SeekBar seekSaturation;

  public FragmentLockLensBinding(LinearLayoutCompat rootView, View seekBg, SingleSelectToggleGroup toggleColorMode, RectButton btnColorBg, RectButton btnColorStroke, SeekBar seekPosY, SeekBar seekSaturation) {
    this.rootView = rootView;
    this.seekBg = seekBg;
    this.toggleColorMode = toggleColorMode;
    this.btnColorBg = btnColorBg;
    this.btnColorStroke = btnColorStroke;
    this.seekPosY = seekPosY;
    this.seekSaturation = seekSaturation;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
