/*
 * Shows local wallpapers in a dialog list, one thumbnail per WallpaperItem. Each item view is
 * sized once at creation to a fixed height derived from the smaller screen dimension, so every
 * bind only has to load an image. Binding picks the video thumbnail or the cropped image path,
 * loads it through Glide with a grey placeholder and centre crop, and attaches an
 * OptionClickListener tagged 2 carrying the adapter, position and item.
 */
package com.selvivex.belteza.adapter;

import app.helper.AppHelper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.sidesheet.TargetTask;

import java.util.List;

import app.constants.ImageUtils;
import app.model.WallpaperItem;
import app.ui5.OptionClickListener;

public class LocalPicDialogAdapter extends RecyclerView.Adapter<LocalPicDialogAdapter.ViewHolder> {
    public final List<WallpaperItem> items;
    public final Context context;
    /**
     * Starts at -1, outside any valid position.
     */
    public int selectedPosition;

    public final TargetTask listener;

    public LocalPicDialogAdapter(Context context, List<WallpaperItem> items, TargetTask listener) {
        this.context = context;
        this.items = items;
        this.selectedPosition = -1;
        this.listener = listener;
    }

    @NonNull
    @Override
    public LocalPicDialogAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pic_grid, parent, false);

        // 按三列计算的尺寸设置item高度，宽度铺满
        int itemWidth = (ImageUtils.getMinScreenDimension(App.instance) - AppHelper.dpToPx(App.instance, 10) - AppHelper.dpToPx(App.instance, 2) * 2) / 3;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Without layout params the sizing is skipped and the view keeps its inflated size.
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = itemWidth;
            view.setLayoutParams(params);
        }

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        WallpaperItem item = items.get(position);
        // Video items show their thumbnail file, other items their cropped copy.
        String path = item.isVideo ? item.videoThumbnailPath : item.cropPath;
        ColorDrawable draw = new ColorDrawable(App.instance.getColor(R.color.grey_200));
        RequestBuilder<Drawable> load = Glide.with(App.instance).load(path);
        RequestBuilder<Drawable> request = load.placeholder(draw);
        // AUTOMATIC lets Glide choose what to keep in its disk cache; centerCrop fills the
        // fixed-height cell and trims the overflow.
        request.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC).centerCrop().into(holder.imageView);
        // Passes both the bind position and the item to the shared listener class, distinguished
        // by the tag 2.
        holder.itemView.setOnClickListener(new OptionClickListener(this, position, item, 2));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the preview image view once per holder so binds avoid repeated findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_preview);
        }
    }
}
