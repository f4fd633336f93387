/*
 * Shows groups of colours, one group per item, each item holding its own nested RecyclerView of
 * ColorMultiTypeAdapter tiles laid out by a wrapping Flexbox. On each bind the group's beans are
 * first unmarked; then, only for the item at selectedPosition, the bean at selectedIndex is marked
 * chosen and a TaskRunnable tagged 15 is posted to the nested list. selectedIndex falls back to 0
 * when it does not fit the group, and a negative value leaves the group unmarked with no task
 * posted. Each item also receives a fresh tile adapter, a 3 dp spacing decoration added only once,
 * and an AttribBinder listener.
 */
package com.selvivex.belteza.adapter;

import app.helper.AppHelper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.helper.TaskRunnable;
import com.selvivex.belteza.bean.ColorBean;
import com.selvivex.belteza.dialog.DialogCallbackHandler;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

import render.glass.AttribBinder;

import app.ui5.ColorPagerViewHolder;

public class ColorVPAdapter extends RecyclerView.Adapter<ColorPagerViewHolder> {

    public final DialogCallbackHandler dialog;
    public final ArrayList<List<ColorBean>> groups;
    /**
     * Fixed at construction; only the group at this position can show a chosen colour.
     */
    public final int selectedPosition;
    /**
     * Mutable because binding resets it to 0 when it no longer fits the selected group.
     */
    public int selectedIndex;

    public ColorVPAdapter(int selectedPosition, int selectedIndex, ArrayList<List<ColorBean>> colorBeans, DialogCallbackHandler dialog) {
        this.selectedIndex = selectedIndex;
        this.selectedPosition = selectedPosition;
        this.groups = colorBeans;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public ColorPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_pager, parent, false);
        return new ColorPagerViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorPagerViewHolder holder, int position) {
        List<ColorBean> group = groups.get(position);
        for (ColorBean cb : group) {
            // Clears marks left by an earlier bind so at most one bean in the group ends up
            // chosen.
            cb.hasChoose = false;
        }
        if (this.selectedPosition == position) {
            int size = group.size();
            // Example: a group of 5 with selectedIndex 7, or 5, resets to 0 and the first colour
            // is marked; a negative index is not reset here.
            if (size <= this.selectedIndex) {
                this.selectedIndex = 0;
            }
            // With an empty group the index becomes 0 but nothing is marked, while the task below
            // is still posted.
            if (this.selectedIndex >= 0 && this.selectedIndex < size) {
                group.get(this.selectedIndex).hasChoose = true;
            }
            if (this.selectedIndex >= 0) {
                // Posted so it runs after this method has given the nested list its layout manager
                // and adapter below.
                holder.recyclerView.post(new TaskRunnable(15, this, holder));
            }
        }
        // 每页用 Flexbox 排列颜色项
        FlexboxLayoutManager manager = new FlexboxLayoutManager(holder.itemView.getContext());
        manager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
        manager.setJustifyContent(com.google.android.flexbox.JustifyContent.SPACE_EVENLY);
        manager.setAlignItems(com.google.android.flexbox.AlignItems.FLEX_START);
        manager.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
        RecyclerView recyclerView = holder.recyclerView;
        recyclerView.setLayoutManager(manager);
        // A new adapter on every bind, so a recycled item never keeps showing the previous group's
        // tiles.
        ColorMultiTypeAdapter adapter = new ColorMultiTypeAdapter(holder.itemView.getContext(), group);
        recyclerView.setAdapter(adapter);
        // 3 dp converted to pixels by the helper, used for the gap above and below each tile.
        int spacing = AppHelper.dpToPx(App.instance, 3);
        // Decorations accumulate on a RecyclerView, so adding one on every rebind would stack the
        // spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing));
        }
        adapter.listener = new AttribBinder(holder, 1);
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

}
