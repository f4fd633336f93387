/*
 * Holds the activity, binding, renderer and selected tab index that EdgeTabListener reads and
 * updates, and binds an edge effect tab's label and badge icons.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.bean.EdgeEffectBean;
import com.selvivex.belteza.databinding.ActivityEffectBinding;
import com.selvivex.belteza.manager.LockManager;

import app.wallpaper.effects.WallpaperRenderer;
import app.dock2.EffectFactory;

public final class EdgeEffectController {
    public EffectActivity activity;
    public ActivityEffectBinding binding;
    public WallpaperRenderer renderer;
    public int tabPosition;

    /**
     * The new badge takes precedence: a bean marked new shows it even when locked. The lock shows
     * only for beans that are neither free nor unlocked; otherwise both badges are hidden.
     */
    public static void bindEdgeTabView(View view, EdgeEffectBean bean) {

        TextView tvName = view.findViewById(R.id.tv_tab_name);
        ImageView iconNew = view.findViewById(R.id.iv_icon_new);
        ImageView iconLock = view.findViewById(R.id.iv_icon_lock);

        if (tvName != null) tvName.setText(bean.name);
        // The unlock check keys on featureId built from the "EDGE_" prefix and the bean type.
        boolean unlocked = LockManager.getInstance().isUnlocked(EffectFactory.featureId("EDGE_", bean.type));

        // The name is set before this check, so the label still shows in a layout without the
        // badge views.
        if (iconNew == null || iconLock == null) return;

        if (bean.isNew) {
            iconNew.setVisibility(View.VISIBLE);
            iconLock.setVisibility(View.GONE);

        } else if (!bean.isFree && !unlocked) {
            iconLock.setVisibility(View.VISIBLE);
            iconNew.setVisibility(View.GONE);

        } else {
            iconLock.setVisibility(View.GONE);
            iconNew.setVisibility(View.GONE);
        }
    }
}
