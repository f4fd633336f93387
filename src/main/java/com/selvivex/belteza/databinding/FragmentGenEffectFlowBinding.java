package com.selvivex.belteza.databinding;

import android.view.View;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import com.selvivex.base.ui.widget.RectButton;

/**
 * Views of the gen effect flow page that GenEffectFlowFragment reads. The page looks them up itself
 * and hands them to the constructor; getRoot returns the root unchanged.
 */
public final class FragmentGenEffectFlowBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final RectButton color1Button;

  public final RectButton color2Button;

  public final View divider1;

  public final View divider2;

  public FragmentGenEffectFlowBinding(LinearLayoutCompat rootView, RectButton color1Button, RectButton color2Button, View divider1, View divider2) {
    this.rootView = rootView;
    this.color1Button = color1Button;
    this.color2Button = color2Button;
    this.divider1 = divider1;
    this.divider2 = divider2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
