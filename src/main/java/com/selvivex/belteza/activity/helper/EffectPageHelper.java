/*
 * Keeps the selected tab position for the effects pager and recolors tab labels when the selection
 * moves. It also offers a static binder that fills a lock-effect tab item's title and chooses
 * between its new badge and its lock icon. selectedPos is shared with EffectTabListener, which
 * reads and writes it, and with TaskRunnable kind 0, which reads it on the GL thread.
 */
package com.selvivex.belteza.activity.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.bean.LockEffectBean;
import com.selvivex.belteza.databinding.ActivityEffectBinding;
import com.selvivex.belteza.manager.LockManager;
import com.google.android.material.tabs.TabLayout;

import app.dock2.EffectFactory;
import app.wallpaper.effects.WallpaperRenderer;

/**
 * Tab selection state for the effects ViewPager of {@link EffectActivity}.
 */
public final class EffectPageHelper {

    public EffectActivity activity;
    public ActivityEffectBinding binding;
    public WallpaperRenderer renderer;
    public int selectedPos;

    public static void bindLockItem(View itemView, LockEffectBean bean) {
        TextView title = itemView.findViewById(R.id.text);
        ImageView iconNew = itemView.findViewById(R.id.iv_mark);
        ImageView ivLock = itemView.findViewById(R.id.iv_lock);

        if (title != null) title.setText(bean.name);

        String element = EffectFactory.featureId("LOCK_", bean.type);
        boolean isAdLock = LockManager.getInstance().isUnlocked(element);

        // The badge logic runs only when both icon views exist. A new effect shows the badge and
        // never the lock, a free or unlocked effect shows neither, and anything else shows the
        // lock.
        if (iconNew != null && ivLock != null) {
            if (bean.isNew) {
                iconNew.setVisibility(View.VISIBLE);
                ivLock.setVisibility(View.GONE);
            } else if (bean.isFree || isAdLock) {
                ivLock.setVisibility(View.GONE);
                iconNew.setVisibility(View.GONE);
            } else {
                ivLock.setVisibility(View.VISIBLE);
                iconNew.setVisibility(View.GONE);
            }
        }
    }

    public void selectTab(int position) {
        // The previous tab is looked up before selectedPos is overwritten; if position equals
        // selectedPos, both lookups hit the same tab and the later selected color wins.
        TabLayout.Tab old = binding.settingsSheet.contentLayout.tabLayoutOne.getTabAt(selectedPos);
        if (old != null) {
            TextView textOld = old.view.findViewById(R.id.text);
            textOld.setTextColor(App.instance.getColor(R.color.tab_text_unselected));
        }
        TabLayout.Tab current = binding.settingsSheet.contentLayout.tabLayoutOne.getTabAt(position);
        if (current != null) {
            TextView textNew = current.view.findViewById(R.id.text);
            textNew.setTextColor(App.instance.getColor(R.color.tab_text_selected));
        }
        selectedPos = position;
        // false switches pages without a scroll animation.
        binding.settingsSheet.contentLayout.viewPagerOne.setCurrentItem(position, false);
    }
}
