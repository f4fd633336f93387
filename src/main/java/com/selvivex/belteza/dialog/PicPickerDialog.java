/*
 * A tabbed wallpaper picker. createView inflates the layout and stores the pager and the tab
 * strip, and setupViews depends on those fields, so createView must run first. setupViews loads
 * every picture type, loads each type's wallpaper group into a list at the same index, picks the
 * starting page and builds one tab per type. PageChangeListener and TabSelectListener then keep
 * pager and tabs in step, each moving the other to the same position. The starting index lives in
 * a static field shared by all instances.
 */
package com.selvivex.belteza.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.adapter.PicVPAdapter;
import com.google.android.material.tabs.TabLayout;

import app.helper.AppHelper;
import app.model.PicType;
import app.model.WallpaperItem;
import graphics.DrawableUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PicPickerDialog extends BaseDialog {
    public ItemSelectCallback pickCallback;
    public final EffectActivity activity;
    /**
     * Parallel to items: entry i is the wallpaper group loaded for the type at position i.
     */
    public ArrayList itemLists;
    public List items;
    public ViewPager2 pager;
    public TabLayout tabLayout;
    /**
     * This field is static, so every instance shares it and each setupViews call overwrites it.
     */
    public static int selectedIndex = 0;

    public PicPickerDialog(EffectActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override // com.selvivex.belteza.dialog.BaseDialog
    public final View createView() {
        this.widthRatio = 0.9f;
        if (getWindow() != null) {
            View decorView = getWindow().getDecorView();
            AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(250L);
            decorView.startAnimation(animation);
        }

        View inflate = View.inflate(App.appContext, R.layout.dialog_pic_picker, null);
        int color = App.appContext.getColor(R.color.bg);
        inflate.setBackground(DrawableUtils.createBackground(AppHelper.dpToPx(App.appContext, 1), color));

        this.pager = (ViewPager2) inflate.findViewById(R.id.viewPager);
        this.tabLayout = (TabLayout) inflate.findViewById(R.id.tabLayout);
        // A touch outside the dialog closes this picker.
        setCanceledOnTouchOutside(true);
        return inflate;
    }

    @Override // com.selvivex.belteza.dialog.BaseDialog
    public final void setupViews() {
        this.items = PicType.loadTypes();
        ArrayList arrayList = new ArrayList();
        this.itemLists = arrayList;
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            PicType picType = (PicType) it.next();
            List<WallpaperItem> items = WallpaperItem.loadGroup(picType.typeId);
            arrayList.add(items);
        }

        // The starting page is the first type flagged selected. With types [A, B(selected),
        // C(selected)] it is 1; with no flagged type or an empty list it stays 0.
        List list = this.items;
        int i = 0;
        if (list != null && !list.isEmpty()) {
            int i2 = 0;
            while (true) {
                if (i2 >= list.size()) {
                    break;
                }
                if (((PicType) list.get(i2)).selected) {
                    i = i2;
                    break;
                }
                i2++;
            }
        }
        selectedIndex = i;
        // The adapter gets the types, their parallel item lists, and a DialogCallbackHandler built
        // with this dialog and code 4.
        PicVPAdapter adapter = new PicVPAdapter(this.items, this.itemLists, new DialogCallbackHandler(this, 4));
        this.pager.setAdapter(adapter);
        for (PicType type : (List<PicType>) this.items) {
            TabLayout.Tab newTab = this.tabLayout.newTab();
            String typeName = type.typeName;
            // Each tab is inflated with no parent, so it gets its own detached view holding the
            // textTabTitle label that both listeners later recolor.
            View inflate = LayoutInflater.from(this.activity).inflate(R.layout.item_tab, (ViewGroup) null);
            ((TextView) inflate.findViewById(R.id.textTabTitle)).setText(typeName);
            newTab.setCustomView(inflate);
            this.tabLayout.addTab(newTab);
        }
        // The listeners are added only after all tabs exist, so TabLayout's automatic selection of
        // the first added tab does not reach TabSelectListener. The starting tab is therefore
        // highlighted by hand below.
        this.tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
        this.pager.registerOnPageChangeCallback(new PageChangeListener(this));
        int i3 = selectedIndex;
        TabLayout tabLayout = this.tabLayout;
        TabLayout.Tab tabAt = tabLayout.getTabAt(i3);
        // getTabAt returns null when the type list is empty, and then no tab is highlighted.
        if (tabAt != null && tabAt.getCustomView() != null) {
            ((TextView) tabAt.getCustomView().findViewById(R.id.textTabTitle)).setTextColor(ContextCompat.getColor(App.appContext, R.color.text_checked));
        }
        // Jumps without animation. A change of page reaches PageChangeListener, which selects the
        // matching tab.
        this.pager.setCurrentItem(selectedIndex, false);
    }
}
