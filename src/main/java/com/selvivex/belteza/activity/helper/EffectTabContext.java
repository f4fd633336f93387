/*
 * Holds what one strip of home-effect tabs needs: parent page helper, controller, activity,
 * binding, renderer and the selected position. TabSelectListener reads and updates this state.
 * bindTabView fills a single tab's view from a HomeEffectBean, setting its name and which of two
 * badges shows.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.bean.HomeEffectBean;
import com.selvivex.belteza.databinding.ActivityEffectBinding;
import com.selvivex.belteza.manager.LockManager;

import app.dock2.EffectFactory;
import app.wallpaper.effects.WallpaperRenderer;

public final class EffectTabContext {
    public final EffectPageHelper parent;
    /**
     * activity, binding and renderer are not set by the constructor; they must be assigned before
     * a tab selection arrives, since onTabSelected dereferences them.
     */
    public EffectActivity activity;
    public final EffectController2 controller;
    public ActivityEffectBinding binding;
    /**
     * Index of the current tab; TabSelectListener reads it as the previous tab before replacing
     * it.
     */
    public int selectedPosition;
    public WallpaperRenderer renderer;

    public EffectTabContext(EffectPageHelper effectPageActivity, EffectController2 effectHelper) {
        this.parent = effectPageActivity;
        this.controller = effectHelper;
    }

    public static void bindTabView(View view, HomeEffectBean homeEffectBean) {
        TextView textView = (TextView) view.findViewById(R.id.textViewName);
        ImageView imageViewLockOne = (ImageView) view.findViewById(R.id.imageViewLockOne);
        ImageView imageViewOne = (ImageView) view.findViewById(R.id.imageViewLockTow);
        if (textView != null) {
            textView.setText(homeEffectBean.name);
        }
        boolean isUnlocked = LockManager.getInstance().isUnlocked(EffectFactory.featureId("HOME_", homeEffectBean.type));
        // Badges change only when both image views exist (0 is VISIBLE, 8 is GONE). A new effect
        // shows the first badge even if locked, a paid locked one shows the second, and anything
        // else hides both.
        if (imageViewLockOne != null && imageViewOne != null) {
            if (homeEffectBean.isNew) {
                imageViewLockOne.setVisibility(0);
                imageViewOne.setVisibility(8);
            } else if (!homeEffectBean.isFree && !isUnlocked) {
                imageViewOne.setVisibility(0);
                imageViewLockOne.setVisibility(8);
            } else {
                imageViewOne.setVisibility(8);
                imageViewLockOne.setVisibility(8);
            }
        }
    }
}
