/*
 * Renders a set of named colour tiles, each forced to itemWidth pixels wide. Binding paints the
 * tile from the bean's RGB parts, shows its name, draws a border when the bean is chosen and
 * attaches an ItemClickListener tagged 0. When the adapter is attached to a RecyclerView it posts
 * a TaskRunnable tagged 14 with the adapter and the list, so that task runs on a later turn of the
 * UI thread rather than during attachment. Every bound holder is recorded in checkedHolders.
 */
package com.selvivex.belteza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.helper.TaskRunnable;
import com.selvivex.belteza.bean.ColorBean;

import java.util.HashMap;
import java.util.List;

import render.glass.AttribBinder;

import app.ui5.ColorViewHolder;
import app.ui5.ItemClickListener;

public class ColorMultiTypeAdapter extends RecyclerView.Adapter<ColorViewHolder> {

    public final List<ColorBean> colors;
    public final Context context;
    /**
     * Starts at 0; each bind copies whatever value it holds at that moment into the tile's layout
     * params.
     */
    public int itemWidth;
    public final int spanCount = 3;

    /**
     * Every bind stores true for its holder, and nothing in this adapter removes entries.
     */
    public final HashMap<ColorViewHolder, Boolean> checkedHolders = new HashMap<>();

    public AttribBinder listener;

    public ColorMultiTypeAdapter(Context context, List<ColorBean> colors) {
        this.context = context;
        this.colors = colors;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {

        // The view was inflated against its parent, so it already carries layout params to change.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        lp.width = itemWidth; // 强制设置宽度
        // Setting the params back requests a new layout so the forced width takes effect.
        holder.itemView.setLayoutParams(lp);
        checkedHolders.put(holder, true);

        ColorBean cBean = colors.get(position);
        // Example: parts 0, 128, 255 give an opaque blue with a medium green share.
        int color = Color.rgb(cBean.getR(), cBean.getG(), cBean.getB());
        holder.imageView.setBackgroundColor(color);
        holder.titleView.setText(cBean.name);
        if (cBean.hasChoose) {
            holder.overlayView.setBackground(ResourcesCompat.getDrawable(App.instance.getResources(), R.drawable.border_bg, null));
        } else {
            holder.overlayView.setBackground(null);
        }

        holder.itemView.setOnClickListener(new ItemClickListener(this, cBean, holder, 0));
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // post defers the task until attachment has returned, handing it both this adapter and the
        // list.
        recyclerView.post(new TaskRunnable(14, this, recyclerView));
    }
}
