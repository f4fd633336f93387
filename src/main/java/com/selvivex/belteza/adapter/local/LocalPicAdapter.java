/*
 * Shows the pictures and videos of one group in a grid, followed by one add cell at the end.
 * Picture cells get a thumbnail that Glide loads into the holder's own target: the video thumbnail
 * for videos, or the center-cropped crop image otherwise. They also get a duration label for
 * videos and a check mark for chosen items. Both cell types share a height derived from the layout
 * width and ImageUtils' aspect ratio. Holders are tracked in boundHolders from bind to recycle,
 * and recycling clears their Glide request.
 */
package com.selvivex.belteza.adapter.local;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.constants.ImageUtils;
import app.queue.EffectQueue;
import app.helper.AppHelper;
import app.belteza.listeners.DockClickListener2;
import app.belteza.listeners.TaggedCallback;
import app.model.WallpaperItem;
import picture.ImageClickListener;
import picture.LongPressListener;
import picture.PicAdapterCallback;
import picture.PicViewHolder;
import transition.FadeTransition;
import app.ui5.ItemClickListener;

import com.selvivex.belteza.App;
import com.selvivex.belteza.R;
import com.selvivex.belteza.activity.EffectActivity;
import com.selvivex.belteza.activity.helper.ActivityHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.List;

public class LocalPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PicAdapterCallback {

    public ItemTouchHelper touchHelper;

    
    /**
     * One transformation instance is shared by every request this adapter starts.
     */
    public final FadeTransition fadeTransition = new FadeTransition(); 
    /**
     * This is built from App.instance at construction, so the application instance must exist
     * before the adapter is created.
     */
    public final ColorDrawable placeholder = new ColorDrawable(App.instance.getColor(R.color.gray));
    /**
     * Works as a set of holders that are bound and not yet recycled: each bind puts the holder
     * with the value true, and onViewRecycled removes it.
     */
    public final HashMap<PicViewHolder, Boolean> boundHolders = new HashMap<>();

    
    public final EffectActivity activity;
    /**
     * Kept by reference, not copied, so the drag callback's in-place swaps change the caller's
     * list too.
     */
    public final List<WallpaperItem> items;

    /**
     * Optional and null until set. While it is null, the drag callback skips its gallery refresh
     * and service notice.
     */
    public ActivityHolder selectionHelper;

    
    /**
     * Picture cells use RecyclerView.Adapter's default view type, which is 0, so 1 tells the add
     * cell apart.
     */
    public static final int TYPE_ADD = 1;

    public LocalPicAdapter(EffectActivity activity, List<WallpaperItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // One more than the list: the add cell comes last.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Negative positions, such as NO_POSITION from a detached holder, map to -1, which matches
        // neither cell type.
        if (position < 0) {
            return -1;
        }
        // With four items, positions 0 to 3 are pictures and position 4 is the add cell.
        return position == items.size() ? TYPE_ADD : super.getItemViewType(position);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof PicViewHolder) {
            PicViewHolder holder2 = (PicViewHolder) holder;

            boundHolders.put(holder2, true);


            WallpaperItem item = items.get(position);


            if (item.isVideo) {
                holder2.videoIcon.setVisibility(View.VISIBLE);

                if (item.videoDuration > 0) {
                    holder2.durationLabel.setVisibility(View.VISIBLE);
                    // Duration is in milliseconds and minutes are not capped. For example, 125000
                    // gives 125 s, shown as "02:05", and 3725000 gives "62:05".
                    int totalSeconds = (int) (item.videoDuration / 1000);
                    int minutes = totalSeconds / 60;
                    int seconds = totalSeconds % 60;
                    holder2.durationLabel.setText(String.format("%02d:%02d", minutes, seconds));
                } else {
                    holder2.durationLabel.setVisibility(View.GONE);
                }

                // Only picture cells get a long-press listener. Reused holders need it removed
                // here so a video cell does not keep one from an earlier picture.
                holder2.imageView.setOnLongClickListener(null);

                RequestBuilder<Bitmap> cropRequest = Glide.with(holder2.itemView.getContext())
                        .asBitmap()
                        .load(item.videoThumbnailPath)
                        .placeholder(placeholder)
                        .transform(fadeTransition);

                BitmapTransitionOptions transitionOptions = new BitmapTransitionOptions()
                        .transition(new TaggedCallback(new EffectQueue(29), 28));

                // SIZE_ORIGINAL makes Glide decode at the source size instead of the target view's
                // size. Unlike the picture branch, video thumbnails get no centerCrop.
                RequestBuilder<Bitmap> thumbRequest = cropRequest
                        .transition(transitionOptions)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                thumbRequest.into(holder2.target);


            }

            else {
                holder2.videoIcon.setVisibility(View.GONE);
                holder2.durationLabel.setVisibility(View.GONE);

                holder2.imageView.setOnLongClickListener(new LongPressListener(this, holder2));

                
                // Cancels any request this reused target may still hold before a new picture load
                // starts.
                Glide.with(holder2.itemView.getContext()).clear(holder2.target);
                
                
                RequestBuilder<Bitmap> cropRequest = Glide.with(holder2.itemView.getContext())
                        .asBitmap()
                        .load(item.cropPath)
                        .placeholder(placeholder)
                        .transform(fadeTransition);

                BitmapTransitionOptions transitionOptions = new BitmapTransitionOptions()
                        .transition(new TaggedCallback(new EffectQueue(29), 28));

                RequestBuilder<Bitmap> thumbRequest = cropRequest
                        .transition(transitionOptions)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

                thumbRequest.into(holder2.target);

            }


            // Show/hide checkmark based on chosen state
            if (item.chosen) {
                holder2.checkMark.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the mark's space, so the cell layout does not
                // shift when chosen changes.
                holder2.checkMark.setVisibility(View.INVISIBLE);
            }


            holder2.menuButton.setVisibility(View.VISIBLE);

            
            ImageClickListener imageClick = new ImageClickListener(this, holder2);
            holder2.imageView.setOnClickListener(imageClick);
            
            ItemClickListener clickListener = new ItemClickListener(this, holder2, item, 1);
            holder2.menuButton.setOnClickListener(clickListener);
           

        } 
        
        else if (holder instanceof AddImageViewHolder) {
            AddImageViewHolder holder2 = (AddImageViewHolder) holder;
            holder2.addImage.setOnClickListener(new DockClickListener2(this, 12));
        }
    }


    

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_ADD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_img_add, parent, false);
            // Height is the width divided by the ratio, plus 10 dp. A 300 px width with ratio 0.5
            // gives 600 px, plus 10 dp converted to pixels. This needs a fixed layout width, since
            // MATCH_PARENT (-1) or WRAP_CONTENT (-2) would give a negative height.
            float defaultRatio = ImageUtils.getAspectRatio(App.instance);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                int width = layoutParams.width;
                int baseHeight = (int) (width / defaultRatio);
                int extra = AppHelper.dpToPx(App.instance, 10);
                int height = baseHeight + extra;
                layoutParams.height = height;
            }
            return new AddImageViewHolder(view);
        } 
        
        else {
            // Uses the same sizing as the add cell, so both cell types line up with equal heights.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rv_img, parent, false);
            float defaultRatio = ImageUtils.getAspectRatio(App.instance);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                int width = layoutParams.width;
                int baseHeight = (int) (width / defaultRatio);
                int extra = AppHelper.dpToPx(App.instance, 10);
                int height = baseHeight + extra;
                layoutParams.height = height;
            }
            return new PicViewHolder(view);
        }
        
    }


    


    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);


        if (holder instanceof PicViewHolder) {
            PicViewHolder holder2 = (PicViewHolder) holder;

            boundHolders.remove(holder2);

            Context context = holder.itemView.getContext();
            
            
            // Glide.with throws for a destroyed Activity, so the request is cleared only while the
            // Activity is still alive.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    Glide.with(context).clear(holder2.target);
                }
            }
            
            else {
                Glide.with(context).clear(holder2.target);
            }
            
            


            // Drops the old bitmap from the view so a reused cell does not show the previous
            // picture before its next load.
            holder2.imageView.setImageDrawable(null);
        }

    }




    public static class AddImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView addImage;

        public AddImageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.addImage = (ImageView) itemView.findViewById(R.id.item_rv_add_img_view);
        }
    }


}
