/*
 * Serves two roles for GenEffectPanel. As the TabLayoutMediator strategy it titles each tab from
 * the panel's effects list. As the GL touch listener it passes preview touches to the adapter's
 * current fragment. The creator picks the role through kind: 0 for tab titles, 1 for touch, and 2
 * or 3 for the resolution dialog's export task.
 */
package com.selvivex.belteza.activity.helper;

import android.view.MotionEvent;

import com.selvivex.belteza.bean.GenEffectBean;
import com.selvivex.belteza.fragment.GenEffectBaseFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import effect.GLTouchListener;

public final class GenTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy, GLTouchListener {
    public final int kind;
    public final GenEffectPanel panel;

    public GenTabConfigurator(GenEffectPanel panel, int kind) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // position indexes panel.effects directly, so the list needs an entry for every adapter
        // position.
        tab.setText(((GenEffectBean) panel.effects.get(position)).name);
    }

    /** Kind 1: a touch on the preview goes to the selected effect page. */
    @Override
    public final void onGLTouch(MotionEvent event, int width, int height) {
        // Touches that arrive before the adapter exists, or while no fragment is current, are
        // dropped.
        GenEffectBaseFragment fragment = panel.adapter != null ? panel.adapter.currentFragment : null;
        if (fragment != null) {
            fragment.onEffectTouch(event, width, height);
        }
    }
}
