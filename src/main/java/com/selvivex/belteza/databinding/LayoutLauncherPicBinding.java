/*
 * A ViewBinding whose getRoot always returns null; it holds no fields or view references.
 */
package com.selvivex.belteza.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class LayoutLauncherPicBinding implements ViewBinding {
    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return null;
    }
}
