/*
 * Caches the image view and overlay view of a preview row, looked up once at construction so
 * binding does not search the view tree again.
 */
package app.ui5;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivex.belteza.R;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final View overlayView;

    public PreviewViewHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.imageView);
        this.overlayView = view.findViewById(R.id.overlay_view);
    }
}
