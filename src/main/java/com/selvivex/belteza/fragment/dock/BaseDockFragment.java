/*
 * Abstract base for a dock settings screen: each subclass supplies its views and its two beans,
 * and this class wires the shared controls. It wires an enable button, a shadow toggle group, a
 * reset button and a tab-driven pager of dock effects. onCreate registers with RxBus and onDestroy
 * unregisters it and stops any render thread. onViewCreated reads both beans before calling
 * initViews, because initViews reads dockExtra. refreshState turns dockEnabled into the button's
 * text and colour, the mask's visibility and the enabled state of the whole content tree.
 */
package com.selvivex.belteza.fragment.dock;

import app.config4.AppStorage;

import app.belteza.listeners.CallbackDispatcher;
import app.belteza.listeners.DockFragmentClickListener;
import app.belteza.listeners.DockTabListener;
import app.belteza.listeners.TabTitleConfigurator;

import app.image.render.RenderThread;

import app.wallpaper.effects.WallpaperRenderer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.selvivex.base.common.rxbus.RxBus;
import com.selvivex.base.ui.activities.ABaseActivity;
import com.selvivex.base.ui.widget.RectButton;
import com.selvivex.base.ui.widget.togglebuttongroup.SingleSelectToggleGroup;
import com.selvivex.base.wallpaper.TWPWallpaperServices;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.adapter.main.DockVPAdapter;
import com.selvivex.belteza.bean.DockEffectBean;
import com.selvivex.belteza.bean.dock.DockExtraBean;
import com.selvivex.belteza.bean.dock.DockIconBean;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

public abstract class BaseDockFragment extends Fragment {
    /**
     * Taken from the hosting activity in initViews, so this fragment must be attached to an
     * EffectActivity or the cast throws ClassCastException.
     */
    public WallpaperRenderer effectHolder;
    /**
     * Background render thread started by a subclass; onDestroy stops and joins it if one was
     * created.
     */
    public RenderThread renderTask;
    /**
     * Read by refreshState; while true the mask is hidden and the content views stay enabled.
     */
    public boolean dockEnabled = true;
    /**
     * Index of the selected effect tab, loaded in initViews from "dock_effect_pos" with 1 as the
     * default.
     */
    public int dockEffectPos;

    public boolean firstLoad = true;
    public RenderThread pendingTask;

    /**
     * Depth-first walk that applies the flag to the view and every descendant, because setEnabled
     * on a ViewGroup does not reach its children.
     */
    public static void setEnabledRecursive(View v, boolean enabled) {
        v.setEnabled(enabled);
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                setEnabledRecursive(vg.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Filled in onViewCreated from the abstract getters; both stay null until the view exists.
     */
    public DockExtraBean dockExtra;
    public DockIconBean dockIcon;
    /**
     * Subclasses return views from their binding, so these getters may only be called after
     * onCreateView has built it.
     */
    public abstract LinearLayout getContentLayout();
    public abstract RectButton getActionButton();
    public abstract DockExtraBean getExtraBean();
    public abstract DockIconBean getIconBean();
    public abstract RectButton getResetButton();
    public abstract SingleSelectToggleGroup getEffectToggleGroup();
    public abstract TabLayout getTabLayout();
    public abstract ViewPager2 getViewPager();
    public abstract View getCollapsibleView();

    public BaseDockFragment() {}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unRegister in onDestroy so the bus holds this fragment only during its
        // lifetime.
        RxBus.getInstance().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unRegister(this);
        // Null when no subclass started a render thread.
        if(renderTask != null) {
            renderTask.stopAndJoin();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before initViews, which reads dockExtra.dockShadowEnable and the subclass's
        // dockIcon values.
        dockExtra = getExtraBean();
        dockIcon = getIconBean();
        initViews();
    }

    public void initViews() {
        effectHolder = ((EffectActivity) requireActivity()).wallpaperRenderer;

        // Listener code 1 handles the enable button; setupResetButton uses code 0 for the reset
        // button.
        getActionButton().setOnClickListener(new DockFragmentClickListener(this, 1));
        refreshState();
        TWPWallpaperServices.isRunning();
        getEffectToggleGroup().setOnCheckedChangeListener(new CallbackDispatcher(this, 0));
        // Pre-selects one of the two toggles from the saved dockShadowEnable flag.
        getEffectToggleGroup().check(dockExtra.dockShadowEnable ? 2131362169 : 2131362168);

        // Overridable hook; a subclass may add more reset buttons after calling super.
        setupResetButton();

        ArrayList<DockEffectBean> list = DockEffectBean.dockEffect;
        DockVPAdapter adapter = new DockVPAdapter((ABaseActivity) requireActivity(), list, 0);
        // Swiping is disabled, so the page changes only when a tab is selected.
        getViewPager().setUserInputEnabled(false);
        getViewPager().setAdapter(adapter);

        // The mediator makes one tab per adapter item, so tab i in the loop below matches list
        // item i.
        new TabLayoutMediator(getTabLayout(), getViewPager(), new TabTitleConfigurator(list, 0)).attach();
        dockEffectPos = AppStorage.getIdCache().getInt("dock_effect_pos", 1);

        // Gives every tab a custom view showing its bean's name; a null tab is skipped.
        for (int i = 0; i < getTabLayout().getTabCount(); i++) {
            TabLayout.Tab tab = getTabLayout().getTabAt(i);
            if (tab != null) {
                DockEffectBean bean = list.get(i);
                View customView = LayoutInflater.from(requireContext()).inflate(2131558660, null);
                TextView tvTitle = customView.findViewById(2131362750);
                tvTitle.setText(bean.name);
                tab.setCustomView(customView);
            }
        }


        int select = dockEffectPos;
        // If the stored position has no tab, getTabAt returns null and the highlight is skipped,
        // but the pager is still asked to move there.
        TabLayout.Tab tab = getTabLayout().getTabAt(select);
        if (tab != null) {
            View customView = tab.getCustomView();
            TextView tvTitle = customView.findViewById(2131362750);
            tvTitle.setTextColor(ContextCompat.getColor(requireContext(), 2131099685));
        }
        // false jumps straight to the page without a smooth scroll.
        getViewPager().setCurrentItem(select,false);
        // Attached last, after the tabs are built and the saved page is shown.
        getTabLayout().addOnTabSelectedListener(new DockTabListener(this, list));
    }

    public void setupResetButton() {
        getResetButton().setOnClickListener(new DockFragmentClickListener(this, 0));
    }

    /**
     * With dockEnabled true the button takes the first string and colour and the mask is GONE;
     * with false it takes the second pair and the mask covers the disabled content.
     */
    public final void refreshState() {
        getActionButton().setText(dockEnabled ? getString(2131951777) : getString(2131951832));
        int color = ContextCompat.getColor(requireContext(), dockEnabled ? 2131099666 : 2131099685);
        getActionButton().setCircle_border_color(color);
        getCollapsibleView().setVisibility(dockEnabled ? View.GONE : View.VISIBLE);
        getContentLayout().setEnabled(dockEnabled);
        // Needed in addition to the line above because the layout's own flag does not change its
        // children.
        setEnabledRecursive(getContentLayout(), dockEnabled);
    }
}
