/*
 * Backs a pager in which each page is a three-column grid of one group's wallpapers. The pages and
 * groups lists are parallel: page n reads both groups.get(n) and pages.get(n), but the page count
 * comes from groups alone, so pages must be at least as long. Each bind builds a fresh grid
 * manager and LocalPicDialogAdapter, passing a TargetTask that carries the holder and the page
 * position.
 */
package com.selvivex.belteza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppHelper;
import app.model.PicType;
import app.model.WallpaperItem;
import app.ui5.PicPagerViewHolder;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.dialog.DialogCallbackHandler;
import com.google.android.material.sidesheet.TargetTask;

import java.util.ArrayList;
import java.util.List;

public class PicVPAdapter extends RecyclerView.Adapter<PicPagerViewHolder> {


    public final DialogCallbackHandler dialog;

    public final List<PicType> pages;

    public final ArrayList<List<WallpaperItem>> groups;


    public PicVPAdapter(List<PicType> pages, ArrayList<List<WallpaperItem>> groups, DialogCallbackHandler dialog) {
        this.pages = pages;
        this.groups = groups;
        this.dialog = dialog;
    }


    @NonNull
    @Override
    public PicPagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_dpvp, parent, false);
        return new PicPagerViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(@NonNull PicPagerViewHolder holder, int position) {

        List<WallpaperItem> currentGroup = groups.get(position);
        
        PicType currentPage = pages.get(position);
        
        GridLayoutManager layoutManager = new GridLayoutManager(holder.itemView.getContext(), 3);
        holder.recyclerView.setLayoutManager(layoutManager);

        LocalPicDialogAdapter adapter = new LocalPicDialogAdapter(
                holder.itemView.getContext(),
                currentGroup,
                new TargetTask(holder, position));

        holder.recyclerView.setAdapter(adapter);

        // Zero dp converts to zero pixels, so the decoration is given a spacing of 0.
        int space = AppHelper.dpToPx(App.instance, 0);

        // Holders are reused across pages, so old decorations are removed first. Without this,
        // each rebind would stack one more spacing decoration on the grid.
        while (holder.recyclerView.getItemDecorationCount() > 0) {
            holder.recyclerView.removeItemDecorationAt(0);
        }

        holder.recyclerView.addItemDecoration(new GridSpacingItemDecoration(space));
    }



    @Override
    public int getItemCount() {
        return groups.size();
    }
}
