/*
 * Binds a CardView root to its single required RectButton child, throwing a NullPointerException
 * that names the ID when the button is absent; the public constructor stores both references
 * without checks, and getRoot returns the card.
 */
package com.selvivex.belteza.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selvivex.base.ui.widget.RectButton;

public final class LayoutDockEnableSwitchBinding implements ViewBinding {
  public final CardView rootView;

  public final RectButton switchButton;

  public LayoutDockEnableSwitchBinding(CardView rootView, RectButton switchButton) {
    this.rootView = rootView;
    this.switchButton = switchButton;
  }

  /**
   * Takes an already inflated view; the root is cast to CardView only after the button is found,
   * so a missing button is reported before a wrong root type could raise ClassCastException.
   */
  public static LayoutDockEnableSwitchBinding bind(View view) {
    int id;
    missingId: {
      id = 2131362134;
      RectButton switchButton = ViewBindings.findChildViewById(view, id);
      if (switchButton == null) {
        break missingId;
      }

      return new LayoutDockEnableSwitchBinding((CardView) view, switchButton);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
