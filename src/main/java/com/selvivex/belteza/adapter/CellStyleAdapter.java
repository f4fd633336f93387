/*
 * Lists cell style items in a RecyclerView, followed by one extra trailing "+" entry.
 * getItemViewType marks the position equal to items.size() as type 1 and every earlier position as
 * type 0, and getItemCount adds one for that entry. Style rows show the name, selection state and,
 * for styles that are not built in, an icon, and each is wired to a CellStyleClickListener; the
 * trailing entry gets a DockClickListener2 instead. items must be assigned before the list is laid
 * out, since counting, typing and binding all read it.
 */
package com.selvivex.belteza.adapter;

import app.belteza.listeners.DockClickListener2;

import app.home.callbacks.CellFragmentHolder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.R;
import com.selvivex.belteza.bean.home.HomeEffectCellBean;

import java.util.List;

import app.ui5.CellStyleClickListener;
import app.ui5.StyleViewHolder;

public class CellStyleAdapter extends RecyclerView.Adapter<StyleViewHolder> {

    /**
     * Must be non-null before layout; an empty list still yields one item, the trailing "+" entry.
     */
    public List<HomeEffectCellBean.CellStyleItem> items;
    public CellFragmentHolder fragmentHolder;

    @NonNull
    @Override
    public StyleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // One layout serves both view types; onBindViewHolder decides what each holder shows.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558572, parent, false);
        StyleViewHolder styleViewHolder = new StyleViewHolder(view);
        styleViewHolder.titleView = view.findViewById(2131362729);
        styleViewHolder.iconView = view.findViewById(2131362100);
        return styleViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull StyleViewHolder holder, int position) {
        // Example: with 3 items, positions 0 to 2 are style cards and position 3 is the "+" entry.
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            HomeEffectCellBean.CellStyleItem cell = items.get(position);
            holder.titleView.setText(cell.name);
            holder.itemView.setSelected(cell.isSelected);
            // Built-in styles hide the icon, so only other styles expose the second click target.
            holder.iconView.setVisibility(cell.isBuiltIn ? View.GONE : View.VISIBLE);

            // 设置样式卡片点击事件
            holder.itemView.setOnClickListener(new CellStyleClickListener(this, cell, holder, 0));

            // Same listener class as the card tap, told apart by the final argument 1 instead of
            // 0.
            holder.iconView.setOnClickListener(new CellStyleClickListener(this, cell, holder, 1));
        } else {
            // 创建按钮
            holder.titleView.setText("+");
            holder.itemView.setBackgroundResource(R.drawable.btn_no_radius_bg);
            // Selection and icon are set explicitly so the "+" entry never shows a selected state
            // or an icon.
            holder.itemView.setSelected(false);
            holder.iconView.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new DockClickListener2(this, 10));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return items.size() + 1;
    }
}
