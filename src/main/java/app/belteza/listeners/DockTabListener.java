/*
 * Keeps a dock settings screen in step with its tab strip. Selecting a tab moves the pager,
 * recolors the tab label, records the chosen dock effect type and position, and pushes the change
 * to the preview renderer and the running wallpaper service. The tabs list must match the tab
 * order, since the tab position indexes it directly.
 */
package app.belteza.listeners;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvivex.base.wallpaper.TWPBaseRender;
import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.DockEffectBean;
import com.selvivex.belteza.fragment.dock.BaseDockFragment;
import com.selvivex.belteza.service.TWPWallpaperServicesR;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.config4.AppStorage;

public final class DockTabListener implements TabLayout.OnTabSelectedListener {
    public final BaseDockFragment fragment;
    /**
     * Parallel to the tabs of the layout; each entry is a DockEffectBean read by tab position.
     */
    public final ArrayList tabs;

    public DockTabListener(BaseDockFragment baseDockFragment, ArrayList arrayList) {
        this.fragment = baseDockFragment;
        this.tabs = arrayList;
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        BaseDockFragment baseDockFragment = this.fragment;
        baseDockFragment.dockEffectPos = position;
        // Passing false switches the page without the smooth-scroll animation.
        baseDockFragment.getViewPager().setCurrentItem(baseDockFragment.dockEffectPos, false);
        ((TextView) tab.getCustomView().findViewById(R.id.name)).setTextColor(ContextCompat.getColor(baseDockFragment.requireContext(), R.color.cl_FF000000));
        ArrayList tabs = this.tabs;
        DockEffectBean.setDockEffectType(((DockEffectBean) tabs.get(baseDockFragment.dockEffectPos)).type);
        AppStorage.getIdCache().putInt("dock_effect_pos", baseDockFragment.dockEffectPos);
        TWPBaseRender tWPBaseRender = baseDockFragment.effectHolder;
        // The GL event and render request are skipped when no renderer or surface exists yet; the
        // wallpaper service is notified either way.
        if (tWPBaseRender != null && tWPBaseRender.mSurface != null) {
            tWPBaseRender.mSurface.queueEvent(new BackgroundTask(0, baseDockFragment, tabs));
            baseDockFragment.effectHolder.requestRender();
        }
        TWPWallpaperServicesR.notifySettingsChanged(baseDockFragment.getActivity());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        ((TextView) tab.getCustomView().findViewById(R.id.name)).setTextColor(ContextCompat.getColor(this.fragment.requireContext(), R.color.cl_FF999999));
    }
}
