package com.selvivex.belteza.adapter.online;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.ActionClickListener;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.helper.OnlinePicRefreshListener;

import java.util.ArrayList;

import app.model.RemoteWallpaper;
import transition.FadeTransition;

/**
 * Grid of online wallpapers (RemoteWallpaper) in the online sheet. Each cell shows the small
 * preview through Glide; a tap hands the wallpaper to ActionClickListener (default type), which
 * downloads and previews it. OnlinePicSheet fills the public fields before use.
 */
public class OnlinePicAdapter extends RecyclerView.Adapter<OnlinePicAdapter.PicHolder> {
    public EffectActivity context;
    public ArrayList dataList = new ArrayList();
    public ColorDrawable placeholder;
    public FadeTransition transition;
    /** The sheet's refresh listener; clicks reach the sheet through its owner. */
    public OnlinePicRefreshListener listener;

    @NonNull
    @Override
    public PicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_online_pic, parent, false);
        return new PicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PicHolder holder, int position) {
        RemoteWallpaper item = (RemoteWallpaper) dataList.get(position);
        String link = item.smallQualityLink != null ? item.smallQualityLink
                : (item.previewLink != null ? item.previewLink : item.midQualityLink);
        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(holder.image).load(link)
                .placeholder(placeholder).error(placeholder);
        if (transition != null) {
            request = request.transform(transition);
        }
        request.into(holder.image);
        holder.itemView.setOnClickListener(new ActionClickListener(5, this, item));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /** One grid cell: the preview image. */
    public static class PicHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public PicHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.onlinePicItemImage);
        }
    }
}
