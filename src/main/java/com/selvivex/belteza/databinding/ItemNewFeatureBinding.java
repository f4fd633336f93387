/*
 * Implements ViewBinding with a getRoot that returns null; it holds no views.
 */
package com.selvivex.belteza.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class ItemNewFeatureBinding implements ViewBinding {
    @Override
    public final View getRoot() {
        return null;
    }
}
