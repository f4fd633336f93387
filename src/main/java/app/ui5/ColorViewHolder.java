/*
 * Caches the name text, image and overlay views of a color row, looked up once at construction.
 * ItemClickListener uses the overlay's background to show which color is chosen.
 */
package app.ui5;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.R;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView imageView;
    public final View overlayView;

    public ColorViewHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.tv_color_name);
        this.imageView = view.findViewById(R.id.imageView);
        this.overlayView = view.findViewById(R.id.overlay_view);
    }
}
