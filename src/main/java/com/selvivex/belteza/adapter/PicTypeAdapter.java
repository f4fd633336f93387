/*
 * Shows each picture group (PicType) as a row titled with its name and current picture count,
 * followed by one extra "+" cell at the end of the list. Each row's selected state comes from the
 * PicType's selected flag, and its background comes from the group id, with two fixed ids getting
 * their own look. Taps on a row or its icon go to OptionClickListener with the bean and its
 * position. The "+" cell sends taps to DockClickListener2 with tag 11.
 */
package com.selvivex.belteza.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.belteza.listeners.DockClickListener2;
import app.belteza.listeners.TaggedCallback;
import app.model.PicType;
import app.model.WallpaperItem;
import app.ui5.OptionClickListener;

import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;

import java.util.List;

public class PicTypeAdapter extends RecyclerView.Adapter<PicTypeAdapter.ViewHolder> {

    public final TaggedCallback listener;
    public final List<PicType> items;
    public final EffectActivity activity;

    public PicTypeAdapter(EffectActivity activity, List<PicType> items, TaggedCallback listener) {
        super();
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // One extra slot holds the trailing "+" cell, so an empty list still shows one cell.
        return this.items.size() + 1;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;
        public final ImageView icon;
        public final View selectedMark;

        public ViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.lpt_title);
            icon = (ImageView) view.findViewById(R.id.lpt_icon);
            selectedMark = view.findViewById(R.id.selectedIndicator);
        }


    }
    
    @NonNull
    @Override
    public PicTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity).inflate(R.layout.item_pictype, parent,
                false);
        return new PicTypeAdapter.ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull PicTypeAdapter.ViewHolder holder, int position) {
        // The slot right after the last PicType is the "+" cell. With three groups, positions 0 to
        // 2 are groups and 3 is "+", so items.get is never called with items.size().
        if (position == this.items.size()) {
            holder.itemView.setBackgroundResource(R.drawable.bg_temp_control);
            holder.title.setText("+");

            // Holders are reused, so every property the group branch sets is reset here. Without
            // this, a "+" cell could keep an icon or a selection from a group it showed before.
            holder.icon.setVisibility(View.GONE);
            holder.itemView.setSelected(false);
            holder.selectedMark.setVisibility(View.GONE);

            holder.itemView.setOnClickListener(new DockClickListener2(PicTypeAdapter.this, 11));
        } 
        
        else {
            PicType bean = this.items.get(position);
            // The count comes from loading the whole group on every bind, giving titles like
            // "Travel (5)".
            int count = WallpaperItem.loadGroup(bean.typeId).size();
            holder.title.setText(bean.typeName + " (" + count + ")");

            holder.itemView.setSelected(bean.selected);
            // Built-in groups never show the icon, so the icon's click listener can only fire for
            // other groups.
            int iconVisibility = (bean.isBuiltIn) ? View.GONE : View.VISIBLE;
            holder.icon.setVisibility(iconVisibility);

            // The two special ids always get the selected background, whatever bean.selected says.
            // Only the online group shows the mark, and the mark carries the selection instead.
            if ("g_0".equals(bean.typeId)) {
                holder.itemView.setBackgroundResource(R.drawable.bg_temp_selected);
                holder.selectedMark.setVisibility(View.GONE);
            } 
            
            else if ("g_online".equals(bean.typeId)) {
                holder.itemView.setBackgroundResource(R.drawable.bg_temp_selected);
                holder.selectedMark.setVisibility(View.VISIBLE);
                holder.selectedMark.setSelected(bean.selected);
            } 
            
            else {
                holder.itemView.setBackgroundResource(2131230985);
                holder.selectedMark.setVisibility(View.GONE);
            }

            // Both listeners keep the position from bind time, so any change to items must be
            // followed by a notify call that rebinds the affected rows.
            holder.itemView.setOnClickListener(new OptionClickListener(this, position, bean, 0));
            holder.icon.setOnClickListener(new OptionClickListener(this, bean, position));
        }
    }

    
}
