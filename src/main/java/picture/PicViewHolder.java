package picture;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.Target;
import com.selvivex.belteza.R;

import app.belteza.listeners.DockImageTarget;

/**
 * One local picture or video in LocalPicAdapter (layout item_rv_img): the thumbnail, the video
 * mark with its duration, the chosen mark and the delete button. Glide loads the thumbnail
 * through {@link #target} (DockImageTarget mode 3), which puts the placeholder, the bitmap or
 * nothing into {@link #imageView}.
 */
public class PicViewHolder extends RecyclerView.ViewHolder {
    public final AppCompatImageView imageView;
    public final ImageView videoIcon;
    public final TextView durationLabel;
    public final ImageView checkMark;
    public final ImageView menuButton;
    /** The Glide target of this cell; kept for the cell's life so a new load replaces the old one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final Target<Bitmap> target = (Target) new DockImageTarget(this, 3);

    public PicViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imageView);
        videoIcon = itemView.findViewById(R.id.item_video_icon);
        durationLabel = itemView.findViewById(R.id.item_duration_label);
        checkMark = itemView.findViewById(R.id.item_check_mark);
        menuButton = itemView.findViewById(R.id.item_menu_button);
    }
}
